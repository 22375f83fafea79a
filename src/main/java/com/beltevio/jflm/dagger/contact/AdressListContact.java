/*
 * Contract for the address list: loadData fetches the whole list, which reaches setList, while a
 * failed request is reported through loadFail instead.
 */
package com.beltevio.jflm.dagger.contact;

import com.beltevio.jflm.base.BasePresenter;
import com.beltevio.jflm.base.BaseView;
import com.beltevio.jflm.bean.AddressListBean;

public interface AdressListContact {
    interface IView extends BaseView {
        void setList(AddressListBean listBean);

        /** The list request failed. */
        void loadFail();
    }

    interface Presenter extends BasePresenter<IView> {
        void loadData();
    }
}
