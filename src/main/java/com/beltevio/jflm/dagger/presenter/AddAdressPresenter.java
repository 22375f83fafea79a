/*
 * Turns each address action into an HttpApi request and sends the answer to the matching view
 * setter through RxPresenter's call helper; none of the three passes a failure callback.
 */
package com.beltevio.jflm.dagger.presenter;

import com.beltevio.jflm.api.HttpApi;
import com.beltevio.jflm.base.RxPresenter;
import com.beltevio.jflm.dagger.contact.AddAdressContact;
import com.beltevio.jflm.req.AddAddressReq;
import com.beltevio.jflm.req.AddressReq;
import com.beltevio.jflm.req.IdReq;

import javax.inject.Inject;

public class AddAdressPresenter extends RxPresenter<AddAdressContact.IView> implements AddAdressContact.Presenter {
    @Inject
    public AddAdressPresenter(HttpApi httpApi) {
        super(httpApi);
    }

    @Override
    public void detail(int id) {
        call(mHttpApi.addressDetail(new AddressReq(id)), bean -> mView.setDetail(bean));
    }

    @Override
    public void save(AddAddressReq req) {
        call(mHttpApi.addAddress(req), bean -> mView.setSave(bean));
    }

    @Override
    public void delete(int id) {
        // The int id is sent as its decimal string, so 12 becomes "12", because IdReq takes a
        // string while detail passes its int straight into AddressReq.
        call(mHttpApi.deleteAddress(new IdReq(id + "")), bean -> mView.setDelete(bean));
    }
}
