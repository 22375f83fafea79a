package com.beltevio.jflm.req;

/**
 * Asks for all the dictionaries.
 */
public class ZiReq {
}
