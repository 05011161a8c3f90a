// Stand-in for one loaded TopOn native ad.
package com.anythink.nativead.api;

import android.view.View;
import android.widget.TextView;

import com.anythink.core.api.ATAdInfo;

/**
 * An express ad renders as a bare close button; prepare reports the impression, and a tap on the
 * ad view reports a click.
 */
public class NativeAd {
    public final ATAdInfo adInfo;
    public ATNativeEventListener eventListener;
    public ATNativeDislikeListener dislikeListener;
    public boolean impressed;
    public boolean destroyed;

    NativeAd(ATAdInfo adInfo) {
        this.adInfo = adInfo;
    }

    public boolean isNativeExpress() {
        // Always true here, whereas in TopOn it depends on the ad that was loaded.
        return true;
    }

    public void setNativeEventListener(ATNativeEventListener listener) {
        this.eventListener = listener;
    }

    public void setDislikeCallbackListener(ATNativeDislikeListener listener) {
        this.dislikeListener = listener;
    }

    /**
     * The impression is reported once, by prepare.
     */
    public void manualImpressionTrack() {
    }

    public void renderAdContainer(final ATNativeAdView view, View selfRenderView) {
        view.removeAllViews();
        if (selfRenderView != null) {
            view.addView(selfRenderView);
            return;
        }
        TextView close = new TextView(view.getContext());
        close.setText("×");
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!destroyed && dislikeListener != null) {
                    dislikeListener.onAdCloseButtonClick(view, adInfo);
                }
            }
        });
        view.addView(close);
    }

    public void prepare(final ATNativeAdView view, ATNativePrepareExInfo info) {
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!destroyed && eventListener != null) {
                    eventListener.onAdClicked(view, adInfo);
                }
            }
        });
        if (!impressed && eventListener != null) {
            impressed = true;
            eventListener.onAdImpressed(view, adInfo);
        }
    }

    public void destory() {
        destroyed = true;
        eventListener = null;
        dislikeListener = null;
    }
}
