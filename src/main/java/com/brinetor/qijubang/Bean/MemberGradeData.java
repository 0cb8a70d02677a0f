/*
 * Lists grade rules, each pairing a level code with its display name; ruleInfos stays null until
 * filled.
 */
package com.brinetor.qijubang.Bean;

import java.io.Serializable;
import java.util.List;

public class MemberGradeData extends DataClass {

    public List<Item> ruleInfos;

    public static class Item implements Serializable {

        public String userLevel; // 等级
        public String userLevelName; // 等级名称
    }
}
