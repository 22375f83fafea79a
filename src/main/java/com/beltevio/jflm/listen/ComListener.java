package com.beltevio.jflm.listen;

/** A row picked in MyDialogView: its code and description. */
public interface ComListener {
    void clickCom(String type, String typeDes);
}
