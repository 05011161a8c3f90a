/*
 * Reward-receipt dialog that runs in stages. showReward shows the coin amount, spins the shine
 * icon, loads the banner and express views, and starts a countdown of AppSettings
 * countdownSeconds. While the countdown runs, both receive and close are disabled. After it ends,
 * a tap on either one reaches onClick. Without a targetPosition the tap only dismisses. With one,
 * the tap starts a RainHbView rain that flies from the receive button to the target, and
 * onAnimationEnd hides the rain and dismisses. Every dismiss stops the rain and posts "add" on
 * EventBus.
 */
package com.melvolio.song.ui.dialog;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.os.CountDownTimer;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import app.common.AppInfo;
import app.api2.AnimationEndListener;
import app.risk.AppSettings;
import app.ui.widget.RainSpawnTask;

import com.melvolio.song.R;
import com.melvolio.song.bean.RewardCoin;
import com.melvolio.song.mobile.view.BannerView;
import com.melvolio.song.mobile.view.ExpressView;
import com.melvolio.song.ui.view.RainHbView;

import java.util.Timer;

import org.greenrobot.eventbus.EventBus;

public class NewPeopleReceiveDialog extends BaseDialog implements View.OnClickListener, AnimationEndListener {

    public TextView countdownText;
    public CountDownTimer countDownTimer;
    public RainHbView rainView;
    /**
     * Screen coordinates {x, y} that the rain flies to. They are set by showReward and stay null
     * until then.
     */
    public int[] targetPosition;
    public ObjectAnimator rotateAnimator;

    public FrameLayout receiveLayout;

    public NewPeopleReceiveDialog(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_new_people_receive;
    }

    @Override
    public void initViews() {
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        setFullScreen(0.65f);
        findViewById(R.id.reward_close).setOnClickListener(this);

        receiveLayout = findViewById(R.id.receive_layout);
        receiveLayout.setOnClickListener(this);
        // The receive button is disabled until the countdown finishes and gets its active
        // background.
        receiveLayout.setEnabled(false);
    }

    @Override
    public void dismiss() {
        // The rain is cancelled and its points cleared before closing, so a dismiss in the middle
        // of the rain leaves no spawn state behind.
        if (rainView != null) {
            rainView.cancelRain();
            rainView.startPoint = null;
            rainView.endPoint = null;
            rainView.removeAllViews();
        }
        super.dismiss();
        // Posted on every dismiss, whether it follows the rain or a plain close.
        EventBus.getDefault().post("add");
    }

    public void showReward(RewardCoin rewardCoin, int[] targetPosition) {
        super.show();
        this.targetPosition = targetPosition;
        TextView amountView = findViewById(R.id.reward_amount);
        amountView.setText(new StringBuilder("+").append(rewardCoin.getReward_coin()).toString());

        countdownText = findViewById(R.id.countdown_text);
        findViewById(R.id.reward_close).setEnabled(false);
        // The countdown length comes from settings. For example, 5 seconds gives a 5000ms timer,
        // whose first tick shows "(5s)".
        countDownTimer = new CountDownTimer(AppSettings.getInstance().countdownSeconds * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                countdownText.setText(String.format("(%ss)", (millisUntilFinished / 1000) + 1));
            }

            @Override
            public void onFinish() {
                countdownText.setVisibility(View.GONE);
                // Receive and close are enabled at the same moment.
                receiveLayout.setEnabled(true);
                receiveLayout.setBackgroundResource(R.mipmap.bg_receive);
                findViewById(R.id.reward_close).setVisibility(View.VISIBLE);
                findViewById(R.id.reward_close).setEnabled(true);
            }
        }.start();
        ImageView iconView = findViewById(R.id.shine_icon);
        // One full turn every 1800ms at a constant speed, repeating until onDetachedFromWindow
        // cancels it.
        rotateAnimator = ObjectAnimator.ofFloat(iconView, "rotation", 0f, 360f);
        rotateAnimator.setDuration(1800);
        rotateAnimator.setInterpolator(new LinearInterpolator());
        rotateAnimator.setRepeatCount(ValueAnimator.INFINITE);
        rotateAnimator.start();

        BannerView bannerView = findViewById(R.id.bannerView);
        bannerView.loadBanner();
        ExpressView expressView = findViewById(R.id.b_container2);
        expressView.loadExpress();
    }

    @Override
    public void onClick(View v) {
        // Receive and close share this handler. Without a target there is nowhere to fly, so the
        // tap just closes.
        if (targetPosition == null) {
            dismiss();
            return;
        }
        int[] receiveLocation = new int[2];
        View receiveViewRoot = findViewById(R.id.receive_root);
        int width = receiveViewRoot.getMeasuredWidth();
        receiveViewRoot.getLocationOnScreen(receiveLocation);
        rainView = findViewById(R.id.hb_rain);
        // The start point is offset from the receive root's top-left by half its width on both
        // axes, minus 12dp. For example, location (100,500) with width 200 and 12dp = 36px gives
        // (164,564).
        int x = receiveLocation[0] + width / 2 - AppInfo.dpToPx(12.0F);
        int y = receiveLocation[1] + width / 2 - AppInfo.dpToPx(12.0F);
        int margin = AppInfo.dpToPx(3.0F);
        rainView.setRainAnimationListener(this);
        int[] startPoint = {x, y};
        // The end point sits 3dp up and left of the target position.
        int[] endPoint = {targetPosition[0] - margin, targetPosition[1] - margin};
        // restart the rain from the receive button towards the target position
        rainView.cancelRain();
        // Any running rain is cancelled and the count reset before the new task is scheduled, so a
        // repeated tap restarts the rain instead of layering two timers.
        rainView.rainCount = 0;
        rainView.startPoint = startPoint;
        rainView.endPoint = endPoint;
        // The spawn task runs at once and then every 100ms on the Timer's own thread.
        rainView.rainTask = new RainSpawnTask(rainView);
        (rainView.rainTimer = new Timer()).schedule(rainView.rainTask, 0L, 100L);
    }

    @Override
    public void onAnimationEnd(View origin) {
        // Called by the rain view when its animation ends. It hides the rain and closes the
        // dialog, which triggers the "add" event.
        rainView.setVisibility(View.GONE);
        dismiss();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (rotateAnimator != null) {
            // Stops the infinite rotation once the window is gone.
            rotateAnimator.cancel();
        }
    }
}
