/*
 * Has the same fields as a `GoodsListBean` row plus `content`, but the two are not related by
 * inheritance, so values must be copied field by field.
 */
package com.beltevio.jflm.bean;

/** One item of the shop, with its description. */
public class GoosDetailBean extends Basebean {
    private int id;
    private String goodsName;
    private String subTitle;
    private String price;
    private String topicImgUrl;
    /**
     * The description, returned by `getContent` as received, or null if absent.
     */
    private String content;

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

    public String getContent() {
        return content;
    }
}
