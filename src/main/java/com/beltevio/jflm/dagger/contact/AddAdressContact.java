/*
 * Contract for one address screen: the presenter loads an address by int id, saves an
 * AddAddressReq, or deletes by id, and each answer returns through its own view setter.
 */
package com.beltevio.jflm.dagger.contact;

import com.beltevio.jflm.base.BasePresenter;
import com.beltevio.jflm.base.BaseView;
import com.beltevio.jflm.bean.AddressBean;
import com.beltevio.jflm.bean.AddressListBean;
import com.beltevio.jflm.bean.NoDataBean;
import com.beltevio.jflm.req.AddAddressReq;

public interface AddAdressContact {
    interface IView extends BaseView {
        void setDetail(AddressBean bean);

        /**
         * A save answers with a single list entry rather than the whole list.
         */
        void setSave(AddressListBean.ListBean bean);

        void setDelete(NoDataBean bean);
    }

    interface Presenter extends BasePresenter<IView> {
        void detail(int id);

        void save(AddAddressReq req);

        void delete(int id);
    }
}
