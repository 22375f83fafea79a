package com.beltevio.jflm.bean;

import java.io.Serializable;
import java.util.List;

/** A page of organizations; a row travels back to the caller as a Serializable extra. */
public class QueInsBean extends Basebean {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean implements Serializable {
        private String sid;
        private String organNum;
        private String organName;

        public String getSid() {
            return sid;
        }

        public String getOrganNum() {
            return organNum;
        }

        public String getOrganName() {
            return organName;
        }
    }
}
