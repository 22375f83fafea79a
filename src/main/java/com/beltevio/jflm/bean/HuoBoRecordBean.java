/*
 * Holds one page of terminal transfer records. Each record gives the serial, a type, both the
 * current and the old organization name, the operator and the time, all strings read as received.
 */
package com.beltevio.jflm.bean;

import java.util.List;

/** A page of terminal transfer records. */
public class HuoBoRecordBean extends Basebean {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private String serialNo;
        /**
         * Kept as a raw string. Nothing here maps it to a fixed set of values.
         */
        private String type;
        private String organName;
        private String oldOrganName;
        private String operationName;
        private String createTime;

        public String getSerialNo() {
            return serialNo;
        }

        public String getType() {
            return type;
        }

        public String getOrganName() {
            return organName;
        }

        public String getOldOrganName() {
            return oldOrganName;
        }

        public String getOperationName() {
            return operationName;
        }

        public String getCreateTime() {
            return createTime;
        }
    }
}
