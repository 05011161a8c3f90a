package app.ads.callback;

import android.app.Activity;

import app.main.core.ads.callback.AdCallback;

import com.melvolio.song.mobile.view.VideoPlayerDialog;

/**
 * 激励视频广告控制器（单例模式）
 * 用于管理广告展示逻辑，封装回调处理和对话框唤起操作
 */
public class VideoAdLoader implements AdCallback {

    // 单例实例（volatile确保多线程可见性）
    public volatile static VideoAdLoader instance;

    // 广告结果回调接口
    public AdCallback callback;

    /**
     * 单例获取方法（双重检查锁定）
     * 确保线程安全的单例模式实现
     * @return 控制器实例
     */
    public static VideoAdLoader getInstance() {
        if (instance == null) {
            synchronized (VideoAdLoader.class) {
                if (instance == null) {
                    instance = new VideoAdLoader();
                }
            }
        }
        return instance;
    }

    /**
     * 显示激励视频广告
     * 包含广告对话框的创建、生命周期监听注册和异常处理
     * @param activity 当前页面Activity
     * @param adListener 广告结果回调
     */
    public void showVideo(Activity activity, AdCallback adListener) {
        // Stored before the dialog is built so construction failures can still be reported. A new
        // call replaces any pending callback, which then never fires.
        this.callback = adListener;
        try {
            // 创建广告对话框并绑定生命周期监听器
            VideoPlayerDialog dialog = new VideoPlayerDialog(activity);
            dialog.activity = activity;
            // 注册Activity生命周期监听
            activity.getApplication().registerActivityLifecycleCallbacks(dialog);
            // 设置回调接口，用于接收对话框返回的广告结果
            dialog.callback = this;
            dialog.show();
        } catch (Throwable e) {
            // 异常捕获，通知调用方广告加载失败
            String msg = e.getMessage();
            if (null != this.callback) {
                final AdCallback x = this.callback;
                this.callback = null;
                x.onResult(new AdResult(msg));
            }
        }
    }

    @Override
    public void onResult(AdResult adResult) {
        if (null != this.callback) {
            final AdCallback x = this.callback;
            this.callback = null;
            x.onResult(adResult);
        }
    }
}
