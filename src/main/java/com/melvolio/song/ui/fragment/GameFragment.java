/*
 * Hosts the game page. initViews tries to start a local HTTP server on the configured port and,
 * whether or not that succeeds, sets up a WebView that loads the game from that port, gives page
 * script a JsBridge object, wires two floating windows and requests the index config. Page script
 * calls setJsContent with an action name, and the bridge compares it with names from the app
 * config to show a video or interstitial ad or to exit. The index config answer comes back to
 * onSuccess, which sets the windows' visibility and may show one dialog. onDestroy cancels the
 * floating boxes' countdown timers.
 */
package com.melvolio.song.ui.fragment;

import android.os.CountDownTimer;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;

import app.common.AppInfo;
import app.ads.callback.InterstitialEventListener;
import app.ads.callback.VideoAdLoader;
import app.api2.ResultCallback;
import app.callback2.UserSession;
import app.ui.listener.ConditionalContinueCallback;
import app.ui.listener.ContinueCallback;
import app.ui.listener.JsEvaluateRunnable;
import app.ui.listener.RewardVideoCallback;
import app.risk.AppSettings;
import app.risk.AppUtils;
import app.risk.LocalServer;

import com.melvolio.song.R;
import com.melvolio.song.bean.IndexConfig;
import com.melvolio.song.bean.StringJson;
import com.melvolio.song.mobile.view.BannerView;
import com.melvolio.song.ui.dialog.NoticeDialog;
import com.melvolio.song.ui.dialog.TestInviteDialog;
import com.melvolio.song.ui.view.FloatBoxView;
import com.melvolio.song.ui.view.FloatWindow;

public class GameFragment extends BaseFragment implements FloatWindow.OnBoxClickListener, ResultCallback {

    public WebView webView;
    public FloatBoxView[] floatBoxes;
    public boolean noticeShown;

    /**
     * Runs script in the page. On the main thread it loads a javascript: URL at once; on any other
     * thread it posts a JsEvaluateRunnable to the UI thread instead. With no WebView yet it does
     * nothing, and if posting fails because the activity is gone, the error is swallowed.
     */
    public static void evaluateJs(GameFragment gameFragment, final String js) {
        if (gameFragment.webView == null) {
            return;
        }
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            gameFragment.webView.loadUrl("javascript:" + js);
            return;
        }
        JsEvaluateRunnable jsEvaluateRunnable = new JsEvaluateRunnable(gameFragment, js);
        try {
            gameFragment.getActivity().runOnUiThread(jsEvaluateRunnable);
        } catch (Throwable unused) {
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // floatBoxes is set only in initViews, so it is still null if the view was never built.
        // Cancelling each timer stops it from ticking after the page is gone.
        FloatBoxView[] boxes = this.floatBoxes;
        if (boxes != null) {
            for (FloatBoxView floatBoxView : boxes) {
                CountDownTimer countDownTimer = floatBoxView.countDownTimer;
                if (countDownTimer != null) {
                    countDownTimer.cancel();
                }
            }
        }
    }

    @Override
    public void onSuccess(Object result) {
        // The answer may arrive after the page's view is gone.
        if (getView() == null) {
            return;
        }
        IndexConfig indexConfig = (IndexConfig) result;
        boolean shouldInvite = false;
        // Both floating windows are visible only while the session's notificationsEnabled flag is
        // set.
        findChildView(R.id.worldWx).setVisibility(UserSession.getInstance().notificationsEnabled ? View.VISIBLE : View.GONE);
        findChildView(R.id.worldQQ).setVisibility(UserSession.getInstance().notificationsEnabled ? View.VISIBLE : View.GONE);
        // Each answer shows at most one dialog. The ad-config tip comes first, but only once per
        // fragment instance (guarded by noticeShown), only while notificationsEnabled is false and
        // only when the tip text is not empty. Otherwise the test invite may be shown.
        if (!this.noticeShown && AppSettings.getInstance().getAdConfig() != null && !UserSession.getInstance().notificationsEnabled && !TextUtils.isEmpty(AppSettings.getInstance().getAdConfig().getAd_code_config_tips())) {
            this.noticeShown = true;
            new NoticeDialog(getContext()).showNotice(AppSettings.getInstance().getAdConfig().getAd_code_config_tips());
        } else if (indexConfig.getInternal_testing_popup() != null && !TextUtils.isEmpty(indexConfig.getInternal_testing_popup().getContent())) {
            // The stored test_invite flag is set right after the invite is shown, so later answers
            // skip it for as long as that flag stays true.
            if (!AppInfo.getBoolean("test_invite", false)) {
                shouldInvite = true;
            }
            if (shouldInvite) {
                new TestInviteDialog(getActivity()).showInvite(indexConfig.getInternal_testing_popup());
                AppInfo.putBoolean("test_invite", true);
            }
        }
    }

    /**
     * A failed config request leaves the page as it was.
     */
    @Override
    public void onError(int code, String msg) {
    }

    public int getLayoutId() {
        return R.layout.fragment_game;
    }

    public LocalServer localServer;

    public void initViews() {

        try {
            // If creating or starting the server fails, the error is printed and set-up goes on.
            localServer = new LocalServer(getContext(), AppSettings.getInstance().getServerPort());
            localServer.start();
        } catch (Throwable e) {
            e.printStackTrace();
        } finally {
            // The game page is set up whether or not the local server could be started
            initWebView();
            // The bridge's script name comes from the app config, so the page must call it by that
            // same name.
            webView.addJavascriptInterface(new JsBridge(null), AppUtils.getConfig().getJs_name());
            // The page comes from a local server on the port it was started on.
            webView.loadUrl(String.format("http://127.0.0.1:%s/web-mobile/index.html", AppSettings.getInstance().getServerPort()));
            FloatWindow floatWindow1 = findChildView(R.id.worldWx);
            FloatWindow floatWindow2 = findChildView(R.id.worldQQ);
            // The two windows differ only in their alignment flag and an index of 0 or 1. Each
            // window's box gets the same index below.
            floatWindow1.setBoxAlignment(false);
            floatWindow2.setBoxAlignment(true);
            floatWindow1.setIndex(0);
            floatWindow2.setIndex(1);
            floatWindow1.setClickListener(GameFragment.this);
            floatWindow2.setClickListener(GameFragment.this);
            FloatBoxView floatBoxView1 = floatWindow1.getFloatBoxView();
            FloatBoxView floatBoxView2 = floatWindow2.getFloatBoxView();
            floatBoxView1.setIndex(0);
            floatBoxView2.setIndex(1);
            // Kept so onDestroy can cancel the boxes' timers.
            floatBoxes = new FloatBoxView[]{floatBoxView1, floatBoxView2};
            // The answer comes back to this fragment's onSuccess or onError.
            AppInfo.requestIndexConfig(getContext(), true, this);
            BannerView bannerView = findChildView(R.id.bannerView);
            bannerView.loadBanner();
        }
    }


    /**
     * Must run before the bridge is added or a URL is loaded, because it assigns webView. Pages
     * loaded from file URLs may not read other files or other origins. Media may play without a
     * tap.
     */
    public void initWebView() {
        webView = findChildView(R.id.webView);
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setAllowFileAccess(true);
        settings.setPluginState(WebSettings.PluginState.ON);
        settings.setAllowContentAccess(true);
        settings.setAllowFileAccessFromFileURLs(false);
        settings.setAllowUniversalAccessFromFileURLs(false);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setMediaPlaybackRequiresUserGesture(false);
    }

    public class JsBridge {
        public JsBridge(RewardVideoCallback rewardVideoCallback) {
        }

        @JavascriptInterface
        public void setJsContent(final String action, final String data) {
            Runnable runnable = new Runnable() {

                public void run() {
                    StringJson config = AppUtils.getConfig();
                    // Actions are compared by calling equals on the config names, so a null action
                    // matches none of them and does nothing. Home and age actions are accepted but
                    // ignored.
                    if (config.getJs_home().equals(action)) {
                        return;
                    }
                    if (config.getJs_age().equals(action)) {
                        return;
                    }
                    if (config.getJs_video().equals(action)) {

                        VideoAdLoader.getInstance().showVideo(getActivity(), new ContinueCallback(GameFragment.this));
                    } else if (config.getJs_insert().equals(action)) {
                        new InterstitialEventListener(new ConditionalContinueCallback(GameFragment.this, true)).showInterstitial(getActivity(), 0);
                    } else {
                        // Any action that matches no configured name falls through with no effect;
                        // only the close name exits the app.
                        if (config.getJs_close().equals(action)) {
                            AppUtils.exitApp();
                        }
                    }
                }
            };
            try {
                getActivity().runOnUiThread(runnable);
            } catch (Throwable unused) {
            }
        }
    }

}
