/*
 * Contract for resetting the pay password: resetPayPsd sends the old and new values, and the
 * answer reaches setPayPsd.
 */
package com.beltevio.jflm.dagger.contact;

import com.beltevio.jflm.base.BasePresenter;
import com.beltevio.jflm.base.BaseView;
import com.beltevio.jflm.bean.NoDataBean;

public interface PayPsdContact {
    interface IView extends BaseView {
        void setPayPsd(NoDataBean bean);
    }

    interface Presenter extends BasePresenter<IView> {
        void resetPayPsd(String oldPayPwd, String payPwd);
    }
}
