package com.mbridge.msdk.foundation.entity;

/** A bid result of a request (db.b): its flag (1: the bid macros are replaced) and the value they take. */
public class d {
    private final int flag;
    private final String value;

    public d(int flag, String value) {
        this.flag = flag;
        this.value = value;
    }

    public int c() {
        return flag;
    }

    public String b() {
        return value;
    }
}
