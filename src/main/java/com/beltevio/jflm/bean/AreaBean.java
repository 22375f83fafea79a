package com.beltevio.jflm.bean;

import java.util.List;

/** The regions under one parent; a region without children is a leaf. */
public class AreaBean extends Basebean {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private String code;
        private String name;
        private boolean hasChild;

        public String getCode() {
            return code;
        }

        public String getName() {
            return name;
        }

        public boolean isHasChild() {
            return hasChild;
        }
    }
}
