package com.qq.e.ads.nativ;

/**
 * Stand-in for the GDT ad SDK's native ad data (obfuscated name b_2 and members, as the app calls
 * them).
 */
public interface b_2 {

    String getTitle();

    /** Description. */
    String f();

    /** Icon URL. */
    String d();

    /** Image URL. */
    String h();

    /** Whether the ad is an app. */
    boolean e();

    /** App status. */
    int a();

    int getProgress();

    /** Download count. */
    long g();

    /** App score. */
    int j();

    /** App price. */
    double c();
}
