/*
 * Holds the amount TixianPresenter.goTixian sends, kept as a String.
 */
package com.beltevio.jflm.req;

public class GoTixianReq {
    private String amount;

    public GoTixianReq(String amount) {
        this.amount = amount;
    }
}
