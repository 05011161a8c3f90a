/*
 * Gives every test the same starting point: startApp runs before each test, starts GameServer once
 * per process and resets it, clears static instances and flags left by earlier tests, and
 * registers a handler for a dial intent. The helpers then drive asynchronous work: waitFor polls a
 * condition while idling the main looper, and settle waits a fixed time. loadConfig, signIn and
 * home build up, in that order, to a signed-in home screen.
 */
package com.melvolio.song;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.content.pm.ResolveInfo;
import androidx.core.content.FileProvider;
import app.ads.callback.AdCodeProvider;
import app.ads.callback.VideoAdLoader;
import app.callback2.AppConfigCallback;
import app.callback2.UserSession;
import app.common.AppInfo;
import app.api2.ApiService;
import app.risk.AppSettings;
import app.risk.RiskChecker;
import com.anythink.interstitial.api.ATInterstitialAutoAd;
import com.anythink.rewardvideo.api.ATRewardVideoAutoAd;
import com.melvolio.song.server.GameServer;
import com.melvolio.song.ui.activity.MainActivity;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import java.lang.reflect.Field;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Base of the tests: the game-server stand-in, a phone that passes the risk check, and the app's
 * process-wide state cleared as a fresh start would have it. Every test class uses this one config,
 * so all run in one Robolectric sandbox with one server.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    public Game app;

    @Before
    public void startApp() {
        // The server lives for the whole process, while reset clears what it recorded, such as the
        // served paths, for each test.
        GameServer.ensureStarted();
        GameServer.reset();
        app = (Game) RuntimeEnvironment.getApplication();
        // Nulling these static instances removes state the previous test left in the same process.
        UserSession.instance = null;
        AppSettings.instance = null;
        AdCodeProvider.instance = null;
        VideoAdLoader.instance = null;
        RiskChecker.riskDetected = false;
        // null restores RxJava's default handling of undeliverable errors, dropping any handler an
        // earlier test installed.
        RxJavaPlugins.setErrorHandler(null);
        RiskChecker.riskCode = "0";
        // These ad classes keep static loaded sets, and clearing them makes every test start with
        // no ad loaded.
        ATRewardVideoAutoAd.loaded.clear();
        ATInterstitialAutoAd.loaded.clear();
        Intent dial = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:121"));
        // Registers a match for this dial intent so that a lookup for an activity handling it
        // finds one.
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(dial, new ResolveInfo());
        clearFileProviderRoots();
    }

    /** FileProvider keeps its roots per process, but each test has new storage folders. */
    public static void clearFileProviderRoots() {
        try {
            // sCache is a private static field, so it is reached by reflection; if it is missing,
            // setup fails with an exception rather than keeping stale roots.
            Field cache = FileProvider.class.getDeclaredField("sCache");
            cache.setAccessible(true);
            ((Map<?, ?>) cache.get(null)).clear();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Runs the main looper (and its timers) until the condition holds, waiting for io threads; 10 s at most. */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        // 200 rounds of 50 ms idling plus a 50 ms sleep advance the looper clock by 10 s while at
        // least 10 s of real time pass.
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(50, TimeUnit.MILLISECONDS);
            if (condition.call()) {
                return;
            }
            // The real sleep lets io threads, which looper idling does not run, make progress.
            Thread.sleep(50);
        }
        throw new AssertionError("condition not reached");
    }

    /** Lets pending requests answer and the main looper run, for a fixed short while. */
    public static void settle() throws Exception {
        // 10 rounds give 500 ms of looper time and about 500 ms of real time; unlike waitFor, this
        // method never fails.
        for (int i = 0; i < 10; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(50, TimeUnit.MILLISECONDS);
            Thread.sleep(50);
        }
    }

    /** The config as the splash loads it: user/get_config through AppConfigCallback. */
    public void loadConfig() throws Exception {
        AppInfo.getRetrofit().create(ApiService.class).getConfig()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AppConfigCallback(app, null));
        // A non-zero server port shows that AppConfigCallback has stored the config.
        waitFor(() -> AppSettings.getInstance().getServerPort() != 0);
    }

    /** The bound user of the server, as a WeChat bind left it in prefs. */
    public void signIn() {
        AppInfo.putString("token", GameServer.TOKEN);
        AppInfo.putString("uid", GameServer.USER_ID);
        // Cleared so the session is built again from the token and uid just written.
        UserSession.instance = null;
    }

    /** A bound user's home screen, with the config and the user id the splash's login left. */
    public MainActivity home() throws Exception {
        signIn();
        loadConfig();
        MainActivity activity = start(MainActivity.class);
        // Lets the home screen's startup requests answer before the test inspects it.
        settle();
        return activity;
    }

    public static <T extends Activity> T start(Class<T> cls) {
        // setup moves the activity through create, start and resume and makes it visible.
        return Robolectric.buildActivity(cls).setup().get();
    }

    public Intent nextStarted() {
        // Returns the next recorded activity start, or null when there is none; each call consumes
        // one.
        return shadowOf(app).getNextStartedActivity();
    }

    /** Waits for the next activity the app starts. */
    public Intent waitForNext() throws Exception {
        Intent[] next = new Intent[1];
        // The array lets the lambda store the intent it found, because a local variable captured
        // by a lambda must be effectively final.
        waitFor(() -> (next[0] = nextStarted()) != null);
        return next[0];
    }
}
