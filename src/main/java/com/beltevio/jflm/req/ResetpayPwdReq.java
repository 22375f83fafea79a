package com.beltevio.jflm.req;

/** oldPayPwd is empty when a payment password is set for the first time. */
public class ResetpayPwdReq {
    private String oldPayPwd;
    private String payPwd;

    public ResetpayPwdReq(String oldPayPwd, String payPwd) {
        this.oldPayPwd = oldPayPwd;
        this.payPwd = payPwd;
    }
}
