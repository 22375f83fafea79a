/*
 * Answer body of the cart list. ListBean rows are Parcelable, so a row can be put in an Intent or
 * Bundle and read back on another screen. Their setters let a screen build a row in code or change
 * fields such as quantity and selection locally.
 */
package com.beltevio.jflm.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/** The cart's rows; a row also carries a direct purchase to the cashier. */
public class CartDataBean extends Basebean {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    /**
     * Parcelable is added next to Basebean's Serializable. The parcel holds only the nine fields
     * below, so the inherited msg is not carried.
     */
    public static class ListBean extends Basebean implements Parcelable {
        private int cartId;
        private int goodsId;
        private String goodsName;
        private String subTitle;
        private String price;
        private String topicImgUrl;
        private int quantity;
        private String totalAmount;
        private boolean selected;

        /**
         * Builds an empty row to be filled through the setters.
         */
        public ListBean() {
        }

        /**
         * Reads fields in exactly the order writeToParcel writes them; changing one side alone
         * shifts every later field.
         */
        protected ListBean(Parcel in) {
            cartId = in.readInt();
            goodsId = in.readInt();
            goodsName = in.readString();
            subTitle = in.readString();
            price = in.readString();
            topicImgUrl = in.readString();
            quantity = in.readInt();
            totalAmount = in.readString();
            // The boolean travels as a byte: 1 is written for true, and any nonzero byte reads
            // back as true.
            selected = in.readByte() != 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(cartId);
            dest.writeInt(goodsId);
            dest.writeString(goodsName);
            dest.writeString(subTitle);
            dest.writeString(price);
            dest.writeString(topicImgUrl);
            dest.writeInt(quantity);
            dest.writeString(totalAmount);
            dest.writeByte((byte) (selected ? 1 : 0));
        }

        @Override
        public int describeContents() {
            // The row holds no file descriptors, so no content flags are reported.
            return 0;
        }

        /**
         * Parcelable requires this CREATOR to rebuild rows; newArray lets arrays of rows be read
         * back.
         */
        public static final Creator<ListBean> CREATOR = new Creator<ListBean>() {
            @Override
            public ListBean createFromParcel(Parcel in) {
                return new ListBean(in);
            }

            @Override
            public ListBean[] newArray(int size) {
                return new ListBean[size];
            }
        };

        public int getCartId() {
            return cartId;
        }

        public int getGoodsId() {
            return goodsId;
        }

        public void setGoodsId(int goodsId) {
            this.goodsId = goodsId;
        }

        public String getGoodsName() {
            return goodsName;
        }

        public void setGoodsName(String goodsName) {
            this.goodsName = goodsName;
        }

        public String getSubTitle() {
            return subTitle;
        }

        public void setSubTitle(String subTitle) {
            this.subTitle = subTitle;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getTopicImgUrl() {
            return topicImgUrl;
        }

        public void setTopicImgUrl(String topicImgUrl) {
            this.topicImgUrl = topicImgUrl;
        }

        public int getQuantity() {
            return quantity;
        }

        public void setQuantity(int quantity) {
            this.quantity = quantity;
        }

        public String getTotalAmount() {
            return totalAmount;
        }

        public void setTotalAmount(String totalAmount) {
            this.totalAmount = totalAmount;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }
    }
}
