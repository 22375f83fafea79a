package com.beltevio.jflm.bean;

/** Only a list element type in the cart and cashier screens; nothing fills it. */
public class CartBean extends Basebean {
}
