package com.qq.e.comm.g;

/**
 * Stand-in for the GDT ad SDK's ad error (obfuscated name a_2, as the app calls it).
 */
public class a_2 {

    private final int code;

    private final String msg;

    public a_2(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    /** Error code. */
    public int a() {
        return code;
    }

    /** Error message. */
    public String b() {
        return msg;
    }
}
