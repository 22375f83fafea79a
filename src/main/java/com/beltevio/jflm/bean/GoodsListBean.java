/*
 * Wraps one page of goods rows, each with an int id plus a name, subtitle, price string and image
 * address. Nothing inside the class sets them.
 */
package com.beltevio.jflm.bean;

import java.util.List;

/** One page of the shop's goods. */
public class GoodsListBean extends Basebean {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        /**
         * As an int, an absent id reads as 0, which callers cannot tell apart from a real 0.
         */
        private int id;
        private String goodsName;
        private String subTitle;
        private String price;
        private String topicImgUrl;

        public int getId() {
            return id;
        }

        public String getGoodsName() {
            return goodsName;
        }

        public String getSubTitle() {
            return subTitle;
        }

        public String getPrice() {
            return price;
        }

        public String getTopicImgUrl() {
            return topicImgUrl;
        }
    }
}
