/*
 * Contract for one product: detail loads it by a string id, while addCart takes an int goods id;
 * each answer reaches its own setter.
 */
package com.beltevio.jflm.dagger.contact;

import com.beltevio.jflm.base.BasePresenter;
import com.beltevio.jflm.base.BaseView;
import com.beltevio.jflm.bean.AddCartBean;
import com.beltevio.jflm.bean.GoosDetailBean;

public interface ProductDetailContact {
    interface IView extends BaseView {
        void setDetail(GoosDetailBean bean);

        void setAddCart(AddCartBean bean);
    }

    interface Presenter extends BasePresenter<IView> {
        void detail(String id);

        void addCart(int goodsId);
    }
}
