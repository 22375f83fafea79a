/*
 * Contract for changing the login password: editPsd sends the old and new values, and the
 * NoDataBean answer reaches setEditPsd.
 */
package com.beltevio.jflm.dagger.contact;

import com.beltevio.jflm.base.BasePresenter;
import com.beltevio.jflm.base.BaseView;
import com.beltevio.jflm.bean.NoDataBean;

public interface EditPsdContact {
    interface IView extends BaseView {
        void setEditPsd(NoDataBean bean);
    }

    interface Presenter extends BasePresenter<IView> {
        void editPsd(String oldPwd, String newPwd);
    }
}
