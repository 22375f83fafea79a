package com.beltevio.jflm.dagger.contact;

import com.beltevio.jflm.base.BasePresenter;
import com.beltevio.jflm.base.BaseView;
import com.beltevio.jflm.bean.AddressListBean;

public interface AdressListContact {
    interface IView extends BaseView {
        void setList(AddressListBean listBean);
    }

    interface Presenter extends BasePresenter<IView> {
        void loadData();
    }
}
