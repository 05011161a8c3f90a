package app.ads.callback;

import com.anythink.nativead.api.ATNative;
import com.anythink.nativead.api.ATNativeAdView;
import com.anythink.nativead.api.ATNativePrepareExInfo;
import com.anythink.nativead.api.NativeAd;
import com.melvolio.song.mobile.view.ExpressView;

import app.main.core.ads.nativead.DislikeListener;
import app.main.core.ads.nativead.NativeEventListener;

/**
 * 自定义模板广告加载器
 * <p>
 * 核心功能：
 * 1. 广告加载结果处理（成功/失败）
 * 2. 广告视图渲染与释放
 * 3. 广告反馈事件（关闭、不喜欢）监听绑定
 */
public class NativeExpressLoader {

    // 单例实例（volatile确保多线程可见性）
    public volatile static NativeExpressLoader instance;
    // 原生广告源对象（Topon广告API）
    public ATNative nativeAdSource;
    // 加载回调接口
    public ExpressCallback callback;

    /**
     * 模板广告加载回调接口
     */
    public interface ExpressCallback {
    }

    /**
     * The callback is cleared before release so any later failure or load for the same request
     * does nothing. The callback must be an ExpressView, or the cast throws.
     */
    public static void failLoad(NativeExpressLoader loader, int code, String msg) {
        ExpressCallback current = loader.callback;
        if (null != current) {
            loader.callback = null; // 清空回调
            ((ExpressView) current).releaseAd();
        }
    }

    /**
     * 广告加载失败处理
     */
    public final void onLoadFailed(int code, String msg) {
        ExpressCallback current = callback;
        if (null != current) {
            callback = null;
            ((ExpressView) current).releaseAd();
        }

    }

    /**
     * 广告渲染流程
     * <p>
     * 逻辑：
     * 1. 检查回调接口有效性，避免无效操作
     * 2. 释放之前加载的广告资源
     * 3. 绑定广告事件监听器（反馈按钮、横幅事件）
     * 4. 创建广告视图容器并添加到广告容器中
     * 5. 调用广告API执行渲染逻辑
     * 6. 异常捕获与资源释放
     */
    public final void renderNativeAd(NativeAd nativeAd) {
        // Taking the callback and clearing it first means only one result is rendered per request.
        ExpressCallback current = callback;
        if (null != current) {
            callback = null; // 清空回调
            ExpressView expressView = ((ExpressView) current);
            // The previous ad is released before the new one is stored, so the view never holds
            // two ads.
            expressView.releaseAd();
            expressView.nativeAd = nativeAd;
            if (null != nativeAd && null != expressView.adContainer) {
                try {
                    nativeAd.manualImpressionTrack(); // 手动触发曝光统计
                    nativeAd.setNativeEventListener(new NativeEventListener(expressView)); // 设置广告事件监听器
                    nativeAd.setDislikeCallbackListener(new DislikeListener(expressView)); // 设置反馈事件监听器
                    ATNativeAdView mTopNativeView = new ATNativeAdView(expressView.getContext());
                    ATNativePrepareExInfo prepareInfo = new ATNativePrepareExInfo();
                    // The ad view is added to the container before express rendering and prepare,
                    // which both draw into it.
                    expressView.adContainer.addView(mTopNativeView);
                    // 渲染逻辑（针对模板广告）
                    if (nativeAd.isNativeExpress()) {
                        nativeAd.renderAdContainer(mTopNativeView, null);
                    }
                    // Runs for both express and self-rendered ads. Express ads are rendered just
                    // before it.
                    nativeAd.prepare(mTopNativeView, prepareInfo);
                } catch (Throwable e) {
                    e.printStackTrace();
                    // Any failure during setup releases the view so it does not keep a half-bound
                    // ad.
                    expressView.releaseAd();
                }
            } else {
                expressView.releaseAd();
            }
        }
    }
}
