package app.ads.callback;

import app.risk.AppUtils;

import com.anythink.core.api.AdError;
import com.anythink.nativead.api.ATNativeNetworkListener;
import com.anythink.nativead.api.NativeAd;

/**
 * 功能：服务于NativeExpressLoader类的广告监听器，负责广告加载的回调与渲染触发
 * <p>
 * 设计目的：
 * 1. 接收广告的加载成功/失败事件，并传递给NativeExpressLoader处理
 * 2. 触发广告视图的渲染流程，使广告内容展示给用户
 */
public class NativeAdListener implements ATNativeNetworkListener {

    // 关联的加载器
    public final NativeExpressLoader expressLoader;

    public NativeAdListener(NativeExpressLoader loader) {
        this.expressLoader = loader;
    }

    /**
     * 功能：广告加载成功回调
     * <p>
     * 逻辑：
     * 1. 检查外部回调接口是否存在，避免空指针
     * 2. 获取广告源对象，若为空则回调加载失败
     * 3. 从广告源中提取NativeAd对象，若为空则回调加载失败
     * 4. 调用渲染方法展示广告
     */
    @Override
    public void onNativeAdLoaded() {
        // 检查回调接口和广告源是否有效
        if (expressLoader.callback == null || expressLoader.nativeAdSource == null) {
            // failLoad only acts when a callback is present, so a missing source with a missing
            // callback ends here quietly.
            NativeExpressLoader.failLoad(expressLoader, 0, "null"); // 回调加载失败
            return;
        }

        // 获取广告对象
        NativeAd nativeAd = expressLoader.nativeAdSource.getNativeAd();

        // 广告为空则回调加载失败，否则渲染广告
        if (nativeAd == null) {
            // A load event without an ad object is treated as a failure, which releases the
            // waiting view.
            NativeExpressLoader.failLoad(expressLoader, 0, "null");
        } else {
            expressLoader.renderNativeAd(nativeAd); // 渲染广告
        }
    }

    /**
     * 功能：广告加载失败回调
     * <p>
     * 逻辑：解析错误码，交给加载器的失败流程处理
     */
    @Override
    public void onNativeAdLoadFail(AdError adError) {
        // 传递错误码和详细信息
        NativeExpressLoader.failLoad(expressLoader,
                AppUtils.parseIntOrZero(adError.getCode()),
            adError.getFullErrorInfo());
    }
}
