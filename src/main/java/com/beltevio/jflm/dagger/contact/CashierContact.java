/*
 * Contract for checkout: the presenter fetches the default address and submits a whole
 * SubOrderReq, and the answers come back through setDefAddress and setSubOrder respectively.
 * Neither request takes paging arguments.
 */
package com.beltevio.jflm.dagger.contact;

import com.beltevio.jflm.base.BasePresenter;
import com.beltevio.jflm.base.BaseView;
import com.beltevio.jflm.bean.AddressListBean;
import com.beltevio.jflm.bean.CartDataBean;
import com.beltevio.jflm.bean.SubOrderBean;
import com.beltevio.jflm.req.SubOrderReq;

public interface CashierContact {
    interface IView extends BaseView {
        void setDefAddress(AddressListBean.ListBean listBean);

        void setModify(CartDataBean.ListBean item);

        void setSubOrder(SubOrderBean subOrderBean);

        void setSubInOrder(SubOrderBean subOrderBean);
    }

    interface Presenter extends BasePresenter<IView> {
        void defAddress();

        void subOrder(SubOrderReq req);
    }
}
