package com.beltevio.jflm.bean;

/** The balance left after a withdrawal. */
public class GoTixianBean extends Basebean {
    private String balance;

    public String getBalance() {
        return balance;
    }
}
