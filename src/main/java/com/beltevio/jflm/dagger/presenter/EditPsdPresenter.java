/*
 * Sends the old and the new password in one EditPsdReq to editPsd and hands the reply to
 * setEditPsd. No failure callback is given to call.
 */
package com.beltevio.jflm.dagger.presenter;

import com.beltevio.jflm.api.HttpApi;
import com.beltevio.jflm.base.RxPresenter;
import com.beltevio.jflm.dagger.contact.EditPsdContact;
import com.beltevio.jflm.req.EditPsdReq;

import javax.inject.Inject;

public class EditPsdPresenter extends RxPresenter<EditPsdContact.IView> implements EditPsdContact.Presenter {
    @Inject
    public EditPsdPresenter(HttpApi httpApi) {
        super(httpApi);
    }

    @Override
    public void editPsd(String oldPwd, String newPwd) {
        call(mHttpApi.editPsd(new EditPsdReq(oldPwd, newPwd)), bean -> mView.setEditPsd(bean));
    }
}
