package com.qq.e.ads.nativ;

import android.content.Context;

import com.qq.e.ads.cfg.DownAPPConfirmPolicy;

import java.util.List;

/**
 * Stand-in for the GDT ad SDK's native ad manager (obfuscated name a_2, as the app calls it). The
 * SDK is not rebuilt: loading always answers onNoAD, on another thread.
 */
public class a_2 {

    private final c_2 listener;

    public a_2(Context context, String appId, String placementId, c_2 listener) {
        this.listener = listener;
    }

    /** Sets the download confirmation policy. */
    public void i(DownAPPConfirmPolicy policy) {
    }

    /** Loads count ads. */
    public void g(int count) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                listener.onNoAD(new com.qq.e.comm.g.a_2(501, "no ad"));
            }
        }).start();
    }

    /** The native ad listener. */
    public interface c_2 {

        void onADLoaded(List<b_2> ads);

        void onNoAD(com.qq.e.comm.g.a_2 error);

        void onADStatusChanged(b_2 ad);

        void onADError(b_2 ad, com.qq.e.comm.g.a_2 error);
    }
}
