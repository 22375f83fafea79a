package com.beltevio.jflm.bean;

/** The withdrawable balance and the total withdrawn. */
public class TixianBean extends Basebean {
    private String balance;
    private String withdrawnAmount;

    public String getBalance() {
        return balance;
    }

    public String getWithdrawnAmount() {
        return withdrawnAmount;
    }
}
