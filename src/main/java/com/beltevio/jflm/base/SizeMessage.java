package com.beltevio.jflm.base;

/**
 * EventBus message: "login", "logout", "err", "cart", "init", "initData", "9000", "20008".
 */
public class SizeMessage {
    private final String message;

    public SizeMessage(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
