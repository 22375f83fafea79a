/*
 * Contract for area lookup: area fetches the entries under one parent code and hands them to
 * setArea.
 */
package com.beltevio.jflm.dagger.contact;

import com.beltevio.jflm.base.BasePresenter;
import com.beltevio.jflm.base.BaseView;
import com.beltevio.jflm.bean.AreaBean;

public interface CityContact {
    interface IView extends BaseView {
        void setArea(AreaBean areaBean);
    }

    interface Presenter extends BasePresenter<IView> {
        void area(String parentCode);
    }
}
