package com.qq.e.ads.nativ;

import android.content.Context;

import com.qq.e.ads.cfg.DownAPPConfirmPolicy;
import com.qq.e.comm.util.AdError;

import java.util.List;

/**
 * Stand-in for the GDT ad SDK's native ad manager. The SDK is not rebuilt: loading always answers
 * onNoAD, on another thread.
 */
public class NativeAD {

    private final NativeAdListener listener;

    /**
     * The context, appId and placementId are ignored here, whereas the GDT SDK uses the app and
     * placement ids to request ads.
     */
    public NativeAD(Context context, String appId, String placementId, NativeAdListener listener) {
        this.listener = listener;
    }

    /** Sets the download confirmation policy. */
    public void setDownAPPConfirmPolicy(DownAPPConfirmPolicy policy) {
    }

    /** Loads count ads. */
    public void loadAD(int count) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                listener.onNoAD(new AdError(501, "no ad"));
            }
        }).start();
    }

    /** The native ad listener. */
    public interface NativeAdListener {

        void onADLoaded(List<NativeADDataRef> ads);

        void onNoAD(AdError error);

        void onADStatusChanged(NativeADDataRef ad);

        void onADError(NativeADDataRef ad, AdError error);
    }
}
