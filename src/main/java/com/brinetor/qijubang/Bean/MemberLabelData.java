/*
 * Holds the available member labels, each an id and a display name; the id is a String, not a
 * number.
 */
package com.brinetor.qijubang.Bean;

import java.io.Serializable;
import java.util.List;

public class MemberLabelData extends DataClass {

    public List<Item> list;

    public static class Item implements Serializable {
        public String id;
        public String labelName; // 标签名称
    }
}
