package com.beltevio.jflm.req;

/** Declared by HttpApi for a call no screen makes. */
public class MesReq {
}
