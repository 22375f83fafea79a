/*
 * Each notice holds a title, content and time as strings. Rows are `Serializable`, so a single
 * notice can be passed between screens as an extra.
 */
package com.beltevio.jflm.bean;

import java.io.Serializable;
import java.util.List;

/** One page of the user's notices. */
public class NoticesBean extends Basebean {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean implements Serializable {
        private String title;
        private String content;
        private String addTime;

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public String getAddTime() {
            return addTime;
        }
    }
}
