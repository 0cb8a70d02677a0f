/*
 * Answer listing the stores open to the signed-in user, each with a display name and a supplier
 * id, on top of DataClass's code and message.
 */
package com.brinetor.qijubang.Bean;

import java.util.List;

/**
 * The stores the signed-in user may see.
 */
public class StoreData extends DataClass {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    /**
     * One store. Unlike the other beans it also has setters, so entries can be changed or built
     * locally.
     */
    public static class ListBean {

        private String storeName;
        private String supplierId;

        public String getStoreName() {
            return storeName;
        }

        public void setStoreName(String storeName) {
            this.storeName = storeName;
        }

        public String getSupplierId() {
            return supplierId;
        }

        public void setSupplierId(String supplierId) {
            this.supplierId = supplierId;
        }
    }
}
