/*
 * Contract for one order's detail, looked up by its order number string and delivered through
 * setDetail.
 */
package com.beltevio.jflm.dagger.contact;

import com.beltevio.jflm.base.BasePresenter;
import com.beltevio.jflm.base.BaseView;
import com.beltevio.jflm.bean.OrderDetailBean;

public interface OrderDetailContact {
    interface IView extends BaseView {
        void setDetail(OrderDetailBean bean);
    }

    interface Presenter extends BasePresenter<IView> {
        void detail(String orderNo);
    }
}
