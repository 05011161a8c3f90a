/*
 * Exercises the home screen's game page, its popups and the float box reward against GameServer.
 * The tests feed the page bridge the config's action strings, send synthetic touches and advance
 * the main looper's clock to pass countdowns. They also destroy activities while requests are in
 * flight. Shared state lives in statics such as UserSession, GameServer's counters and AppInfo's
 * Retrofit, so tests read a baseline such as the coin count first and put back what they swap.
 */
package com.melvolio.song;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;
import app.common.AppInfo;
import app.callback2.UserSession;
import app.net.HttpClient;
import app.risk.AppSettings;
import app.risk.AppUtils;
import com.melvolio.song.bean.StringJson;
import com.melvolio.song.server.GameServer;
import com.melvolio.song.ui.activity.MainActivity;
import com.melvolio.song.ui.dialog.NewPeopleReceiveDialog;
import com.melvolio.song.ui.dialog.NoticeDialog;
import com.melvolio.song.ui.dialog.TestInviteDialog;
import com.melvolio.song.ui.fragment.GameFragment;
import com.melvolio.song.ui.view.FloatBoxView;
import com.melvolio.song.ui.view.FloatWindow;
import com.melvolio.song.ui.view.GradientTextView;
import com.qq.e.ads.ADActivity;
import io.reactivex.plugins.RxJavaPlugins;
import java.io.InterruptedIOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import retrofit2.Retrofit;

public class GameTest extends AppTest {

    /** A finger down and up on the view, as a tap reaches it. */
    public static void tap(View view) {
        // Both events share one down time, with the up stamped 60 ms later, at (5, 5) inside the
        // view. The view sees a complete short gesture, so touch listeners run, which a plain
        // performClick would not reach.
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, 5, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 60, MotionEvent.ACTION_UP, 5, 5, 0));
    }

    /** The first started activity of that class, passing over the others. */
    public Intent started(Class<?> cls) {
        // Drains the started-intent queue in order until a match. Intents passed over are consumed
        // and lost, and null means none matched.
        for (Intent i = nextStarted(); i != null; i = nextStarted()) {
            if (i.getComponent() != null && cls.getName().equals(i.getComponent().getClassName())) {
                return i;
            }
        }
        return null;
    }

    @Test
    public void pageBridgeVideoThenInsertTellsThePageToContinue() throws Exception {
        MainActivity activity = home();
        GameFragment game = (GameFragment) activity.fragments[0];
        StringJson config = AppUtils.getConfig();
        // The continue script is the config's format string with 1 filled in; after each action
        // the bridge must load it as a javascript: URL.
        String next = "javascript:" + String.format(config.getJs_continue(), 1);
        // JsBridge is an inner class, so it is created through the fragment instance; its
        // constructor argument is null here.
        GameFragment.JsBridge bridge = game.new JsBridge(null);

        bridge.setJsContent(config.getJs_video(), "");
        waitFor(() -> next.equals(shadowOf(game.webView).getLastLoadedUrl()));
        assertNotNull(started(ADActivity.class));
        // the play turned the flag off; the continue turns it on and preloads the interstitial
        assertTrue(UserSession.getInstance().notificationsEnabled);

        // Blanking the page first means the wait below can only succeed on a fresh load made by
        // the insert action.
        game.webView.loadUrl("about:blank");
        bridge.setJsContent(config.getJs_insert(), "");
        waitFor(() -> next.equals(shadowOf(game.webView).getLastLoadedUrl()));

        // unknown and home actions leave the page as it is
        game.webView.loadUrl("about:blank");
        // Both the home action and an unknown string must leave about:blank as the last loaded
        // URL.
        bridge.setJsContent(config.getJs_home(), "");
        bridge.setJsContent("nothing", "");
        settle();
        assertEquals("about:blank", shadowOf(game.webView).getLastLoadedUrl());
    }

    @Test
    public void homeShowsTheTestInviteOnceAndTheNoticeWhenVideosAreOff() throws Exception {
        MainActivity activity = home();
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof TestInviteDialog);
        TestInviteDialog invite = (TestInviteDialog) ShadowDialog.getLatestDialog();
        assertEquals("内测邀请", ((TextView) invite.findViewById(R.id.test_title)).getText().toString());
        // The shown invite is recorded under test_invite, which is what keeps the second start
        // below from showing it again.
        assertTrue(AppInfo.getBoolean("test_invite", false));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.worldWx).getVisibility());

        // Resetting clears the latest dialog, so any dialog found afterwards came from the new
        // start.
        ShadowDialog.reset();
        start(MainActivity.class);
        settle();
        assertFalse(ShadowDialog.getLatestDialog() instanceof TestInviteDialog);

        // With videos off, the home must show the limit notice and hide both float windows.
        UserSession.getInstance().notificationsEnabled = false;
        MainActivity off = start(MainActivity.class);
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof NoticeDialog);
        TextView content = ShadowDialog.getLatestDialog().findViewById(R.id.notice_content);
        assertEquals("今日视频奖励已达上限，明天再来吧", content.getText().toString());
        assertEquals(View.GONE, off.findViewById(R.id.worldWx).getVisibility());
        assertEquals(View.GONE, off.findViewById(R.id.worldQQ).getVisibility());
    }

    @Test
    public void floatBoxRewardAddsCoinsCoolsDownAndTheRainClosesTheDialog() throws Exception {
        // frames wait for the clock, so the dialog's endless spin does not run the timers ahead
        ShadowChoreographer.setPaused(true);
        MainActivity activity = home();
        ShadowDialog.reset();
        FloatBoxView box = ((FloatWindow) activity.findViewById(R.id.worldWx)).getFloatBoxView();
        // The coin count is read before the tap because earlier tests may have changed the static
        // total.
        int coins = GameServer.coins;

        tap(box);
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof NewPeopleReceiveDialog);
        assertEquals(coins + GameServer.REWARD_COIN, GameServer.coins);
        NewPeopleReceiveDialog dialog = (NewPeopleReceiveDialog) ShadowDialog.getLatestDialog();
        GradientTextView amount = dialog.findViewById(R.id.reward_amount);
        assertEquals("+" + GameServer.REWARD_COIN, amount.getText().toString());
        // The reward amount's gradient must start at the accent color.
        assertEquals(app.getColor(R.color.colorAccent), amount.startColor);

        // the box waits out its cooldown: a tap now plays nothing
        assertFalse(box.isEnabled());
        assertEquals(View.VISIBLE, box.countText.getVisibility());
        tap(box);
        // Idling runs every posted task; the latest dialog staying the same object proves the
        // disabled box opened nothing.
        shadowOf(Looper.getMainLooper()).idle();
        assertSame(dialog, ShadowDialog.getLatestDialog());

        // receive unlocks after the countdown; the coins fly to the coin view and the dialog closes
        assertFalse(dialog.receiveLayout.isEnabled());
        // Advances the clock past the longer of the receive countdown and the box cooldown, plus
        // one second. For example, 5 and 10 give 11 s, so both unlock in a single step.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1 + Math.max(AppSettings.getInstance().countdownSeconds, AppSettings.getInstance().floatBoxCooldown)));
        assertTrue(dialog.receiveLayout.isEnabled());
        assertTrue(box.isEnabled());
        dialog.receiveLayout.performClick();
        waitFor(() -> !dialog.isShowing());
        // The coin view must show the server's new total once the dialog has closed.
        assertEquals(String.valueOf(GameServer.coins), ((TextView) activity.findViewById(R.id.coin)).getText().toString());
    }

    @Test
    public void answersAfterTheHomeScreenClosedKeepTheRewardAndTouchNoView() throws Exception {
        // an error thrown in an answer's handler ends on the main thread's uncaught handler: a crash
        List<Throwable> crashes = new ArrayList<>();
        // Collecting RxJava errors into the list lets the last assertion report them instead of
        // the run dying.
        RxJavaPlugins.setErrorHandler(crashes::add);
        signIn();
        loadConfig();
        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class).setup();
        settle();
        ShadowDialog.reset();
        int coins = GameServer.coins;
        // the ad ends, and the screen closes during the second before the reward is asked for
        tap(((FloatWindow) home.get().findViewById(R.id.worldWx)).getFloatBoxView());
        waitFor(() -> started(ADActivity.class) != null);
        shadowOf(Looper.getMainLooper()).idle();
        // The activity is destroyed after the ad result is handled but before the reward answer
        // arrives. The coins must still be credited, and no reward dialog may appear.
        home.pause().stop().destroy();
        waitFor(() -> GameServer.coins == coins + GameServer.REWARD_COIN);
        settle();
        assertFalse(ShadowDialog.getLatestDialog() instanceof NewPeopleReceiveDialog);

        // the pages' answers arrive after their views are gone
        CountDownLatch screenClosed = new CountDownLatch(1);
        Retrofit real = AppInfo.getRetrofit();
        // Every request through this client blocks on the latch, so the tab pages send their
        // requests but no answer can return until the screen is destroyed. An interrupted wait is
        // rethrown as InterruptedIOException so OkHttp sees an I/O failure.
        AppInfo.retrofit = real.newBuilder().client(HttpClient.getInstance().client.newBuilder().addInterceptor(chain -> {
            try {
                screenClosed.await();
            } catch (InterruptedException e) {
                throw new InterruptedIOException();
            }
            return chain.proceed(chain.request());
        }).build()).build();
        ActivityController<MainActivity> closing = Robolectric.buildActivity(MainActivity.class).setup();
        closing.get().findViewById(R.id.tab_share).performClick();
        closing.get().findViewById(R.id.tab_mine).performClick();
        // The real Retrofit is put back before the destroy so later screens are not blocked;
        // requests already made keep the blocking client.
        AppInfo.retrofit = real;
        closing.pause().stop().destroy();
        screenClosed.countDown();
        settle();
        assertEquals(2, Collections.frequency(GameServer.paths, "guess_song/index"));
        assertEquals(1, Collections.frequency(GameServer.paths, "share/index_new"));
        // The crash list is used as the failure message, so any handler that touched a gone view
        // is named in the report.
        assertTrue(crashes.toString(), crashes.isEmpty());
    }
}
