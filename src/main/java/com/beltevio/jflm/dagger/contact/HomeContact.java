/*
 * Contract for the home screen, whose presenter has four independent requests, loadData, adList,
 * up and shareImgs, each answered by its own setter; loadFail is documented only for a failed home
 * request.
 */
package com.beltevio.jflm.dagger.contact;

import com.beltevio.jflm.base.BasePresenter;
import com.beltevio.jflm.base.BaseView;
import com.beltevio.jflm.bean.HomeBean;
import com.beltevio.jflm.bean.MyAdListBean;
import com.beltevio.jflm.bean.StrListBean;
import com.beltevio.jflm.bean.UpGradeBean;

public interface HomeContact {
    interface IView extends BaseView {
        void setHome(HomeBean bean);

        void setAdList(MyAdListBean bean);

        void setUp(UpGradeBean bean);

        void setShareImgs(StrListBean bean);

        /** The home request failed. */
        void loadFail();
    }

    interface Presenter extends BasePresenter<IView> {
        void loadData();

        void adList();

        void up();

        void shareImgs();
    }
}
