/*
 * Each row has the same four strings as `HomeBean.AdListBean`, but only getters. Rows are
 * `Serializable`, so one can travel in an Intent extra.
 */
package com.beltevio.jflm.bean;

import java.io.Serializable;
import java.util.List;

/** The ads shown to a logged-out user. */
public class MyAdListBean extends Basebean {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean implements Serializable {
        private String imgUrl;
        private String linkUrl;
        private String title;
        private String content;

        public String getImgUrl() {
            return imgUrl;
        }

        public String getLinkUrl() {
            return linkUrl;
        }

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }
    }
}
