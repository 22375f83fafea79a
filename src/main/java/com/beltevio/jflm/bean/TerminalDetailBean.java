package com.beltevio.jflm.bean;

import java.util.List;

/** A page of terminals; select is the row's check state in the transfer list. */
public class TerminalDetailBean extends Basebean {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private String serialNo;
        private String channelName;
        private String organName;
        /** Shown as is: "已激活" or "未激活". */
        private String activeStatus;
        private boolean select;

        public String getSerialNo() {
            return serialNo;
        }

        public String getChannelName() {
            return channelName;
        }

        public String getOrganName() {
            return organName;
        }

        public String getActiveStatus() {
            return activeStatus;
        }

        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }
    }
}
