/*
 * Carries the old and the new password that EditPsdPresenter.editPsd sends.
 */
package com.beltevio.jflm.req;

public class EditPsdReq {
    private String oldPwd;
    private String newPwd;

    public EditPsdReq(String oldPwd, String newPwd) {
        this.oldPwd = oldPwd;
        this.newPwd = newPwd;
    }
}
