/*
 * Tests the web host and agreement screens. With config loaded, WebActivity opens an
 * AttestationDialog first, sets app.attesting and holds off reward-ad preload until the dialog
 * succeeds; submit checks the name, then the ID number, before the request is sent. The agreement
 * dialog's two link spans each start HtmlActivity with a title and url extra, and the last of
 * these intents then opens the viewer, which loads that url and finishes on back.
 */
package com.melvolio.song;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.EditText;
import android.widget.TextView;
import app.common.AppInfo;
import com.anythink.rewardvideo.api.ATRewardVideoAutoAd;
import com.melvolio.song.ui.activity.HtmlActivity;
import com.melvolio.song.ui.activity.LoginActivity;
import com.melvolio.song.ui.activity.WebActivity;
import com.melvolio.song.ui.dialog.AgrDialog;
import com.melvolio.song.ui.dialog.AttestationDialog;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class WebHostTest extends AppTest {

    @Test
    public void webHostAsksForRealNameBeforeAds() throws Exception {
        loadConfig();
        start(WebActivity.class);
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AttestationDialog);
        AttestationDialog dialog = (AttestationDialog) ShadowDialog.getLatestDialog();
        // While attesting, no reward ad has been preloaded.
        assertTrue(app.attesting);
        assertTrue(ATRewardVideoAutoAd.loaded.isEmpty());

        // Submit validates the name first and the ID second, one toast each, so each field is
        // filled only after its error has been seen.
        dialog.findViewById(R.id.att_submit).performClick();
        assertEquals("请输入真实姓名", ShadowToast.getTextOfLatestToast());
        ((EditText) dialog.findViewById(R.id.att_name)).setText("张三");
        dialog.findViewById(R.id.att_submit).performClick();
        assertEquals("请输入身份证号", ShadowToast.getTextOfLatestToast());
        ((EditText) dialog.findViewById(R.id.att_code)).setText("110101199003071234");
        dialog.findViewById(R.id.att_submit).performClick();
        // Success arrives asynchronously; after its toast the dialog is closed, the flag cleared
        // and the attestation stored.
        waitFor(() -> "实名认证成功".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(dialog.isShowing());
        assertFalse(app.attesting);
        assertTrue(AppInfo.getBoolean("attestation"));
        // ads load once the dialog has closed
        assertTrue(ATRewardVideoAutoAd.loaded.contains("b_reward_1"));
    }

    @Test
    public void agreementLinksOpenTheHtmlViewer() throws Exception {
        AgrDialog dialog = new AgrDialog(start(LoginActivity.class));
        dialog.show();
        Spanned content = (Spanned) ((TextView) dialog.findViewById(R.id.agr_content)).getText();
        ClickableSpan[] links = content.getSpans(0, content.length(), ClickableSpan.class);
        // Exactly two links are expected, in the order given by titles.
        assertEquals(2, links.length);
        String[] titles = {"服务协议", "隐私政策"};
        Intent intent = null;
        for (int i = 0; i < 2; i++) {
            CharSequence link = content.subSequence(content.getSpanStart(links[i]), content.getSpanEnd(links[i]));
            assertEquals("《" + titles[i] + "》", link.toString());
            // Each span's click must start HtmlActivity with the matching title extra.
            links[i].onClick(null);
            intent = nextStarted();
            assertEquals(HtmlActivity.class.getName(), intent.getComponent().getClassName());
            assertEquals(titles[i], intent.getStringExtra("title"));
        }
        // Agree leaves the dialog open in this state; only cancel dismisses it.
        dialog.findViewById(R.id.agr_agree).performClick();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.agr_cancel).performClick();
        assertFalse(dialog.isShowing());

        // intent holds the last link from the loop, the privacy policy, so the viewer's title and
        // loaded url both come from it.
        HtmlActivity html = Robolectric.buildActivity(HtmlActivity.class, intent).setup().get();
        assertEquals("隐私政策", ((TextView) html.findViewById(R.id.html_title)).getText().toString());
        assertEquals(intent.getStringExtra("url"), shadowOf(html.webView).getLastLoadedUrl());
        html.findViewById(R.id.html_back).performClick();
        assertTrue(html.isFinishing());
    }
}
