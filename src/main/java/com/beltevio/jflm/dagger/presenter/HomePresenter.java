/*
 * Backs the home screen with four independent requests: home data, the ad list, the upgrade check
 * and share images, each answered through its own view setter. They share nothing but mHttpApi and
 * mView, and this class imposes no order among them.
 */
package com.beltevio.jflm.dagger.presenter;

import com.beltevio.jflm.api.HttpApi;
import com.beltevio.jflm.base.RxPresenter;
import com.beltevio.jflm.dagger.contact.HomeContact;
import com.beltevio.jflm.req.InfoReq;
import com.beltevio.jflm.req.UpGradeReq;

import javax.inject.Inject;

public class HomePresenter extends RxPresenter<HomeContact.IView> implements HomeContact.Presenter {
    @Inject
    public HomePresenter(HttpApi httpApi) {
        super(httpApi);
    }

    @Override
    public void loadData() {
        // Only the home request also gives the view loadFail.
        call(mHttpApi.home(new InfoReq()), bean -> mView.setHome(bean), () -> mView.loadFail());
    }

    @Override
    public void adList() {
        call(mHttpApi.adList(new InfoReq()), bean -> mView.setAdList(bean));
    }

    @Override
    public void up() {
        // The platform sent to the upgrade check is fixed to "android".
        call(mHttpApi.upGrade(new UpGradeReq("android")), bean -> mView.setUp(bean));
    }

    @Override
    public void shareImgs() {
        call(mHttpApi.shareImgs(new InfoReq()), bean -> mView.setShareImgs(bean));
    }
}
