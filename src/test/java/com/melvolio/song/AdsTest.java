/*
 * Tests interstitial, splash, banner and native feed ads, and the reporting of ad events and
 * clicks, on top of the AppTest setup. Each test gathers ad outcomes in results and asserts how
 * many answers have arrived, while served counts how often GameServer handled a path, so reports
 * can be checked to happen exactly once. Idling the main looper drives posted work, and waitFor
 * and settle give io threads time to reach the server.
 */
package com.melvolio.song;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.ViewGroup;
import androidx.appcompat.app.AppCompatActivity;
import app.ads.callback.AdResult;
import app.ads.callback.EventReporter;
import app.ads.callback.InterstitialEventListener;
import app.ads.callback.NativeExpressLoader;
import app.ads.manager.AdManager;
import app.callback2.UserSession;
import app.common.AppInfo;
import app.risk.RiskChecker;
import com.anythink.banner.api.ATBannerView;
import com.anythink.nativead.api.ATNativeAdView;
import com.melvolio.song.mobile.view.AdSplash;
import com.melvolio.song.mobile.view.BannerView;
import com.melvolio.song.mobile.view.ExpressView;
import com.melvolio.song.server.GameServer;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import org.junit.Test;

public class AdsTest extends AppTest {

    /**
     * Shared by every call in a test, so each expected size includes the earlier answers.
     */
    public final List<AdResult> results = new ArrayList<>();

    public int served(String path) {
        // GameServer.paths records every path served; frequency counts exact string matches.
        return Collections.frequency(GameServer.paths, path);
    }

    @Test
    public void interstitialShowsALoadedCodeAndAnswersOnClose() throws Exception {
        Activity activity = start(AppCompatActivity.class);
        // no insert code: answered at once
        new InterstitialEventListener(results::add).showInterstitial(activity, 0);
        assertEquals(1, results.size());

        loadConfig();
        InterstitialEventListener listener = new InterstitialEventListener(results::add);
        // nothing loaded yet: it loads and waits
        listener.showInterstitial(activity, 0);
        shadowOf(Looper.getMainLooper()).idle();
        // Still 1: this listener's first call only started loading and did not answer.
        assertEquals(1, results.size());
        listener.showInterstitial(activity, 0);
        shadowOf(Looper.getMainLooper()).idle();
        // The second call finds the ad loaded and shows it, and once the looper idles its answer
        // brings the count to 2.
        assertEquals(2, results.size());
        // Showing the ad leads to exactly one media report.
        waitFor(() -> served("coin_video/report_media_ad") == 1);

        // videos off or a risky device: answered at once, nothing shown
        UserSession.getInstance().notificationsEnabled = false;
        new InterstitialEventListener(results::add).showInterstitial(activity, 0);
        // Restored before the risk case, so the fourth answer is caused by the risk flag alone.
        UserSession.getInstance().notificationsEnabled = true;
        RiskChecker.riskDetected = true;
        new InterstitialEventListener(results::add).showInterstitial(activity, 0);
        // Each refusal adds one answer at once, so 2 + 2 = 4.
        assertEquals(4, results.size());
        settle();
        // settle gives any stray report time to arrive, so the unchanged count shows the refused
        // calls sent none.
        assertEquals(1, served("coin_video/report_media_ad"));
    }

    @Test
    public void splashAnswersOnceAndBannerAndFeedAdsShow() throws Exception {
        Activity activity = start(AppCompatActivity.class);
        AdSplash splash = new AdSplash(activity, null);
        splash.loadSplash(activity, results::add);
        // Without config the splash answers synchronously.
        assertEquals(1, results.size());

        loadConfig();
        splash.loadSplash(activity, results::add);
        // Advances the main looper's clock by 11 s so timed splash work runs, after which exactly
        // one more answer must have arrived.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11));
        assertEquals(2, results.size());

        BannerView banner = new BannerView(activity, null);
        banner.loadBanner();
        shadowOf(Looper.getMainLooper()).idle();
        ViewGroup slot = banner.findViewById(R.id.feed_ad_container_id);
        // The banner slot's first child must be the ad network's banner view.
        assertTrue(slot.getChildAt(0) instanceof ATBannerView);
        RiskChecker.riskDetected = true;
        banner.loadBanner();
        // With risk detected, loadBanner empties the slot at once, with no idling needed.
        assertEquals(0, slot.getChildCount());
        // Reset so the feed part below is not refused.
        RiskChecker.riskDetected = false;

        // Clearing the loader's static instance makes the feed load from scratch in this test.
        NativeExpressLoader.instance = null;
        ExpressView feed = new ExpressView(activity, null);
        feed.loadExpress();
        shadowOf(Looper.getMainLooper()).idle();
        ViewGroup box = feed.findViewById(R.id.feed_ad_container_id);
        ATNativeAdView adView = (ATNativeAdView) box.getChildAt(0);
        assertNotNull(feed.nativeAd);
        // the ad's close button: the dislike releases the ad and empties the slot
        adView.getChildAt(0).performClick();
        assertNull(feed.nativeAd);
        assertEquals(0, box.getChildCount());
    }

    @Test
    public void adEventsAndClicksReachTheServer() throws Exception {
        loadConfig();
        // This first report is made before a user id is stored; the wait and the final count below
        // show that only the second one reaches qhbupadlogs.json.
        EventReporter.getInstance().reportAdEvent("b_reward_1", 1, 0, null);
        AppInfo.putString("uid", GameServer.USER_ID);
        // Dropping the session makes the next report use the uid just stored.
        UserSession.instance = null;
        EventReporter.getInstance().reportAdEvent("b_reward_1", 1, 0, null);
        waitFor(() -> served("qhbupadlogs.json") == 1);

        Activity activity = start(AppCompatActivity.class);
        BannerView banner = new BannerView(activity, null);
        banner.loadBanner();
        shadowOf(Looper.getMainLooper()).idle();
        // Clicking the loaded banner sends a visit report.
        banner.bannerView.performClick();
        waitFor(() -> served("statistics/report_visit") == 1);
        settle();
        // The click must not add another ad-event log.
        assertEquals(1, served("qhbupadlogs.json"));
    }
}
