/*
 * Holds a page count and a list of items through public fields with no accessors. Each item
 * carries text fields and three nested cost objects, and each cost object holds one
 * standardString.
 */
package com.brinetor.qijubang.Bean;

import java.io.Serializable;
import java.util.List;

public class ShopCouponListData extends DataClass {

    public int totalpage;
    public List<Item> list;

    /**
     * Item and its three nested cost classes implement Serializable, so Java serialization of an
     * Item can include its non-null cost objects.
     */
    public static class Item implements Serializable{
        public String cardId;
        public String cardType;
        public String discount;
        public ReduceCost reduceCost;
        public LeastCost leastCost;
        public LeastMoneyToUseBonus leastMoneyToUseBonus;
        public String title;
        public String dataInfoType;
        public String beginTimeStamp;
        public String endTimeStamp;
        public String fixedTerm;
        public String fixBeginTerm;

        public static class ReduceCost implements Serializable{
            public String standardString;
        }

        public static class LeastCost implements Serializable{
            public String standardString;
        }

        public static class LeastMoneyToUseBonus implements Serializable{
            public String standardString;
        }
    }
}
