package com.melvolio.song.mobile.view;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import app.common.AppInfo;
import app.ads.manager.AdManager;
import app.main.core.ads.callback.AdCallback;
import app.ads.callback.AdCodeProvider;
import app.ads.callback.AdResult;
import app.ads.callback.EventReporter;
import app.ui.widget.TipsView;
import app.callback2.UserSession;
import app.risk.AdRewardTracker;
import app.risk.AppUtils;
import lib.game.sdk.util.RewardSaver;
import lib.game.sdk.util.RewardState;
import app.risk.RiskChecker;
import app.main.core.risk.report.StatsReporter;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATAdStatusInfo;
import com.anythink.core.api.AdError;
import com.anythink.rewardvideo.api.ATRewardVideoAutoAd;
import com.anythink.rewardvideo.api.ATRewardVideoAutoEventListener;
import com.anythink.rewardvideo.api.ATRewardVideoAutoLoadListener;
import com.baidu.mobads.sdk.api.MobRewardVideoActivity;
import com.bytedance.pangle.activity.GenerateProxyActivity;
import com.kwad.sdk.api.proxy.BaseProxyActivity;
import com.qq.e.ads.ADActivity;
import com.melvolio.song.Game;
import com.melvolio.song.R;
import com.melvolio.song.bean.Tips;
import com.melvolio.song.ui.dialog.BaseDialog;

import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.json.JSONObject;

/**
 * Reward video dialog. It shows a progress screen, plays an auto-loaded reward ad and hands one
 * AdResult to callback on dismiss. Its lifecycle callbacks record the ad network's player activity
 * so tips can be drawn over it.
 */
public class VideoPlayerDialog extends BaseDialog implements View.OnClickListener, Application.ActivityLifecycleCallbacks {
    public static final int DEFAULT_CODE = 0;
    public AdCallback callback;
    public boolean playClicked; // 是否点击跳转了商店或浏览器
    public boolean requested;
    public double ecpm;
    public String errorMessage;
    public String showId;
    public String userCode;
    public int networkFirmId;
    public int watchSeconds;
    public Activity activity;
    public Activity proxyActivity;

    public VideoPlayerDialog(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_reward_player;
    }

    @Override
    public void initViews() {
        // Back and outside taps do nothing; the dialog ends only through the close view shown by
        // showError, or when the ad closes.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        setFullScreen(0.0F);
        findViewById(R.id.q4).setOnClickListener(this);
    }

    @Override
    public void dismiss() {
        // Values are copied before the fields are reset. In the result, status is the network firm
        // id, success means the ad was clicked, errorCode carries the watched seconds, detail the
        // user code and message the show id.
        super.dismiss();
        double price = ecpm;
        boolean clicked = playClicked;
        String id = showId;
        String code = userCode;
        int status = networkFirmId;
        int delay = watchSeconds;
        ecpm = 0.0;
        errorMessage = null;
        networkFirmId = 0;
        watchSeconds = 0;
        playClicked = false;
        showId = null;
        userCode = null;
        requested = false;
        if (callback != null) {
            AdResult result = new AdResult();
            result.status = status;
            result.success = clicked;
            result.ecpm = price;
            result.errorCode = delay;
            result.detail = code;
            result.message = id;
            // ready is true only when onReward supplied a show id.
            result.ready = !TextUtils.isEmpty(id);
            // callback is cleared before it is invoked, so a re-entrant dismiss cannot deliver
            // twice.
            AdCallback temp = callback;
            callback = null;
            temp.onResult(result);
        }
    }


    @Override
    public void show() {
        super.show();
        Objects.requireNonNull(AdCodeProvider.getInstance());
        AdCodeProvider adProvider = AdCodeProvider.getInstance();
        String adCode = adProvider.getRewardCode();
        if (TextUtils.isEmpty(adCode)) {
            showError("id empty");
            return;
        }
        if (RiskChecker.currentRisk().first) {
            String errMessage = AppUtils.getConfig().getRisk_player_error1();
            showError(errMessage);
            return;
        }
        UserSession session = UserSession.getInstance();
        // showRewardVideo turns this flag off, so after one play this branch shows the share url
        // or the config text until the flag is set true again.
        if (!session.notificationsEnabled) {
            String shareUrl = session.shareUrl;
            String errMessage = TextUtils.isEmpty(shareUrl) ? AppUtils.getConfig().getRisk_player_error2() : shareUrl;
            showError(errMessage);
            return;
        }
        AdManager.setRewardUserData(adCode);
        ATAdStatusInfo adStatusInfo = ATRewardVideoAutoAd.checkAdStatus(adCode);
        // A cached ad plays at once, but auto-load is still registered; the requested flag turns
        // its later loaded callback into a no-op.
        if (adStatusInfo != null && adStatusInfo.isReady()) {
            showRewardVideo(adCode);
        }
        String[] ids = new String[1];
        ids[0] = adCode;
        ATRewardVideoAutoAd.init(activity, ids, new ATRewardVideoAutoLoadListener() {
            @Override
            public void onRewardVideoAutoLoadFail(String s, AdError adError) {
                String code = adError.getCode();
                EventReporter reporter = EventReporter.getInstance();
                reporter.reportAdEvent(s, 2, AppUtils.parseIntOrZero(code), adError.getFullErrorInfo());
                showError(adError.getFullErrorInfo());
                AdManager.reportError(adError);
            }

            @Override
            public void onRewardVideoAutoLoaded(String s) {
                AdManager.setRewardUserData(s);
                AdRewardTracker tracker = new AdRewardTracker();
                tracker.track(s);
                showRewardVideo(s);
            }
        });
    }

    public final void showRewardVideo(String adCode) {
        // Guard so the cached path and the auto-load callback cannot both start playback.
        if (requested) {
            return;
        }
        EventReporter reporter = EventReporter.getInstance();
        reporter.reportAdEvent(adCode, 1, 0, null);
        // Needs a live host activity and a showing dialog; otherwise an empty error is shown so
        // the close view appears.
        boolean valid = activity != null && !activity.isFinishing();
        if (!valid || !isShowing()) {
            showError("");
            return;
        }
        requested = true;
        UserSession session = UserSession.getInstance();
        session.notificationsEnabled = false;
        ATRewardVideoAutoAd.show(activity, adCode, rewardListener);
    }

    /**
     * Error state: hides the spinner, reveals the close view and keeps the text in errorMessage,
     * which dismiss clears.
     */
    public final void showError(String error) {
        this.errorMessage = error;
        ProgressBar bar = findViewById(R.id.r6);
        bar.setIndeterminate(false);
        bar.setVisibility(View.GONE);
        View closeView = findViewById(R.id.q4);
        closeView.setVisibility(View.VISIBLE);
        TextView message = findViewById(R.id.qg);
        message.setText(error);
    }

    @Override
    public void onClick(View v) {
        dismiss();
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        // Player activities of the ad SDKs; the last one created is kept as the target for the
        // tips overlay.
        if (activity instanceof BaseProxyActivity ||activity instanceof ADActivity
                || activity instanceof MobRewardVideoActivity
                || activity instanceof GenerateProxyActivity
        ) {
            proxyActivity = activity;
        }
    }

    @Override
    public void onActivityStarted(Activity activity) {

    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {

    }

    @Override
    public void onActivityStopped(Activity activity) {

    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {

    }


    public ATRewardVideoAutoEventListener rewardListener = new ATRewardVideoAutoEventListener() {
        private long playStartTime;
        @Override
        public void onRewardedVideoAdPlayStart(ATAdInfo atAdInfo) {
            EventReporter reporter = EventReporter.getInstance();
            String adCode = atAdInfo.getTopOnPlacementId();
            reporter.reportAdEvent(adCode, 3, 0, null);
            playStartTime = System.currentTimeMillis();
            EventReporter.getInstance().reportShowInfo(atAdInfo);
            AdCodeProvider provider = AdCodeProvider.getInstance();
            Activity playerActivity = proxyActivity;
            Objects.requireNonNull(provider);
            if (playerActivity != null && !playerActivity.isFinishing()) {
                Tips tips = provider.tips;
                // show the pending tips once on top of the ad's activity
                if (tips != null && !TextUtils.isEmpty(tips.getActivity_txt())) {
                    ViewGroup decorView = (ViewGroup) playerActivity.getWindow().getDecorView();
                    // The fixed view id marks an overlay already added, so a repeated play-start
                    // adds nothing. provider.tips is also nulled at the end, so each tips object
                    // is shown once.
                    if (decorView.findViewById(R.id.tips_overlay) == null) {
                        // Full width with wrap height at the bottom. It sits 108 dp above the
                        // bottom edge with 18 dp side margins.
                        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
                        params.gravity = Gravity.BOTTOM;
                        int bottomPadding = AppInfo.dpToPx(16.0F);
                        int sideMargin = AppInfo.dpToPx(18.0F);
                        params.setMargins(sideMargin, 0, sideMargin, AppInfo.dpToPx(108.0F));
                        // Tips without a code render as plain HTML text; tips with a code use a
                        // TipsView.
                        if (TextUtils.isEmpty(provider.tips.getCode())) {
                            TextView tipsText = new TextView(playerActivity);
                            tipsText.setBackgroundResource(R.mipmap.bg_tips);
                            tipsText.setTextColor(Color.parseColor("#FFFFFF"));
                            tipsText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15.0F);
                            tipsText.setGravity(Gravity.CENTER);
                            tipsText.setPadding(0, 0, 0, bottomPadding);
                            tipsText.setText(Html.fromHtml(provider.tips.getActivity_txt()));
                            tipsText.setId(R.id.tips_overlay);
                            decorView.addView(tipsText, params);
                            AppUtils.startPulseAnimation(tipsText, 350L);
                        } else {
                            TipsView tipsView = new TipsView(playerActivity);
                            tipsView.setId(R.id.tips_overlay);
                            decorView.addView(tipsView, params);
                            tipsView.setTips(provider.tips);
                            AppUtils.startPulseAnimation(tipsView, 600L);
                        }
                        // Starts a fresh reward-tracking window and refills currentRewards from
                        // the saved list.
                        RewardState state = RewardState.getInstance();
                        state.active = true;
                        state.played = false;
                        state.elapsedTime = 0L;
                        state.currentRewards.clear();
                        state.startTime = System.currentTimeMillis();
                        List<String> rewards = state.loadRewards(Game.instance.getContext());
                        state.currentRewards.clear();
                        state.currentRewards.addAll(rewards);
                        provider.tips = null;
                    }
                }
            }
        }

        @Override
        public void onRewardedVideoAdPlayEnd(ATAdInfo atAdInfo) {

        }

        @Override
        public void onRewardedVideoAdPlayFailed(AdError adError, ATAdInfo atAdInfo) {
            String code = adError.getCode();
            EventReporter reporter = EventReporter.getInstance();
            String adCode = atAdInfo.getTopOnPlacementId();
            reporter.reportAdEvent(adCode, 4, AppUtils.parseIntOrZero(code), adError.getFullErrorInfo());
            showError(adError.getFullErrorInfo());
        }

        @Override
        public void onRewardedVideoAdClosed(ATAdInfo atAdInfo) {
            RewardState state = RewardState.getInstance();
            // Saving runs only when a tips overlay started tracking in this play.
            if (state.active) {
                RewardSaver agent = new RewardSaver(state);
                agent.start();
            }
            try {
                // Whole seconds since play start; for example, 45,800 ms gives 45. If play start
                // never fired, playStartTime is 0 and this becomes seconds since the epoch.
                long duration = System.currentTimeMillis() - playStartTime;
                watchSeconds = (int) (duration / 1000L);
            } catch (Throwable ignore) {
            }
            dismiss();
        }

        @Override
        public void onReward(ATAdInfo atAdInfo) {
            // These fields fill the result at dismiss; a non-empty showId is what makes ready
            // true.
            ecpm = atAdInfo.getEcpm();
            showId = atAdInfo.getShowId();
            networkFirmId = atAdInfo.getNetworkFirmId();
            Map<String, Object> extra = atAdInfo.getLocalExtra();
            if (extra != null) {
                // user_custom_data must be JSON holding "code". A missing value or a parse error
                // is caught and leaves userCode unchanged.
                String customData = (String) extra.get("user_custom_data");
                try {
                    JSONObject object = new JSONObject(customData);
                    userCode = object.getString("code");
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
        }

        @Override
        public void onRewardedVideoAdPlayClicked(ATAdInfo atAdInfo) {
            // Marks the result as success; for callers, success means clicked, not rewarded.
            playClicked = true;
            RewardState state = RewardState.getInstance();
            if (state.active) {
                state.played = true;
            }
            StatsReporter.getInstance().report(true, false, "1");
        }
    };
}
