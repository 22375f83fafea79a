/*
 * Contract for a paged goods list filtered by channel, with a separate dictionary fetch; goods
 * pages reach setData, dictionary data reaches setDict, and list failures reach loadFail.
 */
package com.beltevio.jflm.dagger.contact;

import com.beltevio.jflm.base.BasePresenter;
import com.beltevio.jflm.base.BaseView;
import com.beltevio.jflm.bean.DictBean;
import com.beltevio.jflm.bean.GoodsListBean;

public interface BuyListContact {
    interface IView extends BaseView {
        void setData(GoodsListBean listBean);

        void setDict(DictBean listBean);

        /** The list request failed. */
        void loadFail();
    }

    interface Presenter extends BasePresenter<IView> {
        void loadData(String channel, int page, int pageSize);

        void dict();
    }
}
