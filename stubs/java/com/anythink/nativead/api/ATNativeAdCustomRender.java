// Stand-in for TopOn's custom render: gives the view that shows an ad (null: none).
package com.anythink.nativead.api;

import android.view.View;

import com.anythink.core.api.ATAdInfo;

public interface ATNativeAdCustomRender {
    View getMediationViewFromNativeAd(ATAdInfo atAdInfo);
}
