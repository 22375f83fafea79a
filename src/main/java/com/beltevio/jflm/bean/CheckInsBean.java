package com.beltevio.jflm.bean;

/** Declared by HttpApi for a call no screen makes. */
public class CheckInsBean extends Basebean {
}
