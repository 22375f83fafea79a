package com.beltevio.jflm.bean;

/** Declared by HttpApi for a call no screen makes. */
public class BankInfoBean extends Basebean {
}
