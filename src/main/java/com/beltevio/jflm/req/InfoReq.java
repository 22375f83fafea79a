package com.beltevio.jflm.req;

/**
 * The body of calls that only need the user, who is known from the token header.
 */
public class InfoReq {
}
