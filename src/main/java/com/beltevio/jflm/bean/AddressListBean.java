/*
 * Gson fills list from the answer body. Each row is a short form of AddressBean, with the region
 * and street already joined in content.
 */
package com.beltevio.jflm.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/** The user's delivery addresses; content is the whole address in one line. */
public class AddressListBean extends Basebean {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean extends Basebean {
        private int id;
        private String receiveName;
        private String mobile;
        private String content;
        /**
         * Maps the JSON key "default", which is a Java keyword and cannot be used as the field
         * name.
         */
        @SerializedName("default")
        private boolean defaultX;

        public int getId() {
            return id;
        }

        public String getReceiveName() {
            return receiveName;
        }

        public String getMobile() {
            return mobile;
        }

        public String getContent() {
            return content;
        }

        public boolean isDefaultX() {
            return defaultX;
        }
    }
}
