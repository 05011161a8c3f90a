/*
 * Tests the rewarded-video path: VideoAdLoader.showVideo opens a VideoPlayerDialog that either
 * plays, reporting result.ready as true, or shows an error text chosen from config, risk and
 * session state and reports no reward when it ends. The public result field is the single sink
 * every callback writes into, so each scenario sets it to null before playing.
 * RiskChecker.riskDetected and the UserSession fields are shared state that carries from one play
 * to the next, so the order of steps inside each test decides which text appears.
 */
package com.melvolio.song;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import androidx.appcompat.app.AppCompatActivity;
import app.ads.callback.AdCodeProvider;
import app.ads.callback.AdResult;
import app.ads.callback.VideoAdLoader;
import app.ads.manager.AdManager;
import app.callback2.UserSession;
import app.common.AppInfo;
import app.risk.AppUtils;
import app.risk.RiskChecker;
import com.melvolio.song.mobile.view.VideoPlayerDialog;
import com.melvolio.song.server.GameServer;
import com.melvolio.song.ui.dialog.NewPeopleDialog;
import com.qq.e.ads.ADActivity;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class RewardVideoTest extends AppTest {

    /**
     * Written by every callback lambda in this class; set to null before each play so an assert
     * never reads the result of an earlier run.
     */
    public AdResult result;

    /** Plays into an error state: the text it shows, then its close view ends it with no reward. */
    public String playError(Activity activity) {
        // Cleared first so the final assert can only pass on a result from this play.
        result = null;
        VideoAdLoader.getInstance().showVideo(activity, r -> result = r);
        VideoPlayerDialog dialog = (VideoPlayerDialog) ShadowDialog.getLatestDialog();
        assertEquals(View.GONE, dialog.findViewById(R.id.r6).getVisibility());
        // The text is read before the click, because that click must dismiss the dialog and
        // deliver a result with no reward.
        String text = ((TextView) dialog.findViewById(R.id.qg)).getText().toString();
        dialog.findViewById(R.id.q4).performClick();
        assertFalse(dialog.isShowing());
        assertFalse(result.ready);
        return text;
    }

    @Test
    public void playerErrorsForNoIdRiskAndVideosOff() throws Exception {
        Activity activity = start(AppCompatActivity.class);
        // With no config loaded there is no ad id, which gives the fixed text.
        assertEquals("id empty", playError(activity));

        loadConfig();
        RiskChecker.riskDetected = true;
        // The checks run in order of precedence: a detected risk picks error1; clearing the risk
        // with notifications off picks error2; once shareUrl is set, the shown text is that URL
        // itself, overriding error2.
        assertEquals(AppUtils.getConfig().getRisk_player_error1(), playError(activity));

        RiskChecker.riskDetected = false;
        UserSession.getInstance().notificationsEnabled = false;
        assertEquals(AppUtils.getConfig().getRisk_player_error2(), playError(activity));
        UserSession.getInstance().shareUrl = "http://127.0.0.1/share";
        assertEquals("http://127.0.0.1/share", playError(activity));
    }

    @Test
    public void preloadedTipsShowOverThePlayerOnce() throws Exception {
        loadConfig();
        Activity activity = start(AppCompatActivity.class);
        AdManager.loadAds(activity);
        // Preload must have filled the tips first, or the overlay would have nothing to show.
        waitFor(() -> AdCodeProvider.getInstance().tips != null);

        VideoAdLoader.getInstance().showVideo(activity, r -> result = r);
        Intent player = null;
        // Other intents may be started before the ad screen; the loop drains them until it finds
        // the ADActivity intent or the queue is empty.
        for (Intent i = nextStarted(); player == null && i != null; i = nextStarted()) {
            player = ADActivity.class.getName().equals(i.getComponent().getClassName()) ? i : null;
        }
        assertNotNull(player);
        ADActivity ad = Robolectric.buildActivity(ADActivity.class, player).create().get();
        // Idling the main looper runs posted work, so the tips overlay is in place before the view
        // lookup.
        shadowOf(Looper.getMainLooper()).idle();

        View tips = ad.getWindow().getDecorView().findViewById(R.id.tips_overlay);
        assertEquals("完整观看视频即可领取金币", ((TextView) tips).getText().toString());
        assertTrue(result.ready);
    }

    @Test
    public void playerDialogShownAgainPlaysAgainAndKeepsNoOldResult() throws Exception {
        loadConfig();
        Activity activity = start(AppCompatActivity.class);
        AdManager.loadAds(activity);
        // The dialog is built directly, with its activity and callback fields set by hand, so that
        // show() can be called again on the same instance.
        VideoPlayerDialog dialog = new VideoPlayerDialog(activity);
        dialog.activity = activity;
        dialog.callback = r -> result = r;
        dialog.show();
        waitFor(() -> result != null);
        assertTrue(result.ready);

        // again, videos on: it plays and is rewarded again
        UserSession.getInstance().notificationsEnabled = true;
        result = null;
        // The callback is set again on every round, next to the reset of result, so each round's
        // assert only sees that round's outcome.
        dialog.callback = r -> result = r;
        dialog.show();
        waitFor(() -> result != null);
        assertTrue(result.ready);

        // again, on a risky device: the close view ends it with no reward
        RiskChecker.riskDetected = true;
        result = null;
        dialog.callback = r -> result = r;
        dialog.show();
        // The click comes straight after show, with no wait; on a risky device it must end the
        // play with no reward and a null message.
        dialog.findViewById(R.id.q4).performClick();
        assertFalse(result.ready);
        assertNull(result.message);
    }

    @Test
    public void newUserGiftTapRewardsThenAskedAgainGetsTheTip() throws Exception {
        // Storing the uid makes this device the GameServer test user, so the server's coin count
        // is this user's.
        AppInfo.putString("uid", GameServer.USER_ID);
        loadConfig();
        Activity activity = start(AppCompatActivity.class);
        // Coins are taken before the tap so the reward is checked as a difference: starting from
        // 100, the total must become 100 + REWARD_COIN, granted exactly once.
        int coins = GameServer.coins;
        NewPeopleDialog gift = new NewPeopleDialog(activity);
        gift.show();

        GameTest.tap(gift.findViewById(R.id.bottom_touch));
        waitFor(() -> !gift.isShowing());
        assertEquals(coins + GameServer.REWARD_COIN, GameServer.coins);
        // The session's limitCoin string must follow the server total after the reward.
        assertEquals(String.valueOf(GameServer.coins), UserSession.getInstance().limitCoin);

        // the play turned videos off: the next gift tap ends in the player's error and the tip
        NewPeopleDialog again = new NewPeopleDialog(activity);
        again.show();
        GameTest.tap(again.findViewById(R.id.bottom_touch));
        // The second play ends through the latest dialog's click, which must give the video-error
        // tip; the coin total still holds only the first reward and the gift dialog stays open.
        ShadowDialog.getLatestDialog().findViewById(R.id.q4).performClick();
        assertEquals(AppUtils.getConfig().getTips_video_error(), ShadowToast.getTextOfLatestToast());
        settle();
        assertEquals(coins + GameServer.REWARD_COIN, GameServer.coins);
        assertTrue(again.isShowing());
    }
}
