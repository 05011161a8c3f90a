/*
 * Drives the app's dialogs under Robolectric. Each test opens a dialog, either from a host
 * activity or directly, then reads its text views by id and clicks its buttons. It checks
 * visibility, toasts, clipboard contents and the next started intent. The splash test depends on
 * order: the age dialog is opened before the splash's background checks finish, and a next
 * activity is expected only after the confirm click.
 */
package com.melvolio.song;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;
import com.google.gson.Gson;
import com.melvolio.song.bean.InternalTestingBean;
import com.melvolio.song.ui.activity.LoginActivity;
import com.melvolio.song.ui.activity.SplashActivity;
import com.melvolio.song.ui.dialog.AgeDialog;
import com.melvolio.song.ui.dialog.NoticeDialog;
import com.melvolio.song.ui.dialog.QQDialog;
import com.melvolio.song.ui.dialog.TestInviteDialog;
import com.melvolio.song.ui.dialog.WithdrawDialog;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class DialogsTest extends AppTest {

    /**
     * A wrong id fails the test loudly: findViewById returning null gives a NullPointerException,
     * and a view that is not a TextView gives a ClassCastException.
     */
    private static String text(android.app.Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    @Test
    public void ageNoticeHoldsTheSplashUntilClosed() throws Exception {
        SplashActivity activity = start(SplashActivity.class);
        activity.findViewById(R.id.splashAgeBtn).performClick();
        AgeDialog dialog = (AgeDialog) ShadowDialog.getLatestDialog();
        assertEquals("适龄提示", text(dialog, R.id.age_title));
        assertFalse(shadowOf(dialog).isCancelable());
        // Both readiness flags must be set before the assertion that nothing started; otherwise a
        // null would only mean the splash had not got that far yet, not that the dialog holds it
        // back.
        waitFor(() -> activity.configReady && activity.tokenChecked);
        settle();
        assertNull(nextStarted());

        // Only after confirm may the splash move on, and the intent it then starts must name
        // LoginActivity.
        dialog.findViewById(R.id.age_confirm).performClick();
        assertFalse(dialog.isShowing());
        assertEquals(LoginActivity.class.getName(), waitForNext().getComponent().getClassName());
    }

    @Test
    public void gamePopupsShowTheirTextAndClose() {
        Activity host = start(LoginActivity.class);
        NoticeDialog notice = new NoticeDialog(host);
        notice.showNotice("今日视频奖励已达上限<br>明天再来吧");
        // The br markup in the input must come back as a newline, so showNotice renders markup
        // instead of setting the raw string.
        assertEquals("今日视频奖励已达上限\n明天再来吧", text(notice, R.id.notice_content));
        notice.findViewById(R.id.notice_close).performClick();
        assertFalse(notice.isShowing());

        TestInviteDialog invite = new TestInviteDialog(host);
        invite.showInvite(new Gson().fromJson("{\"title\":\"内测邀请\",\"content\":\"加入内测群\","
                + "\"btn_text\":\"复制群号\",\"account\":\"100200300\"}", InternalTestingBean.class));
        assertEquals("内测邀请", text(invite, R.id.test_title));
        assertEquals("复制群号", text(invite, R.id.test_join));
        // copying keeps the dialog open
        invite.findViewById(R.id.test_join).performClick();
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("100200300", clipboard.getText().toString());
        assertEquals("复制成功", ShadowToast.getTextOfLatestToast());
        assertTrue(invite.isShowing());
        // The invite layout reuses the notice_close id for its own close button.
        invite.findViewById(R.id.notice_close).performClick();
        assertFalse(invite.isShowing());
    }

    @Test
    public void withdrawDialogsShowConfigTextsAndJoinTheGroup() {
        Activity host = start(LoginActivity.class);
        QQDialog qq = new QQDialog(host);
        qq.showGroup("100200300");
        assertEquals("加入QQ群", text(qq, R.id.dialog_title));
        assertEquals("一键加群", text(qq, R.id.dialog_btn));
        qq.findViewById(R.id.dialog_btn).performClick();
        // One click both fires a view intent whose data URI ends with the group number and
        // dismisses the dialog.
        Intent join = nextStarted();
        assertEquals("mqqapi://card/show_pslcard?src_type=internal&version=1&card_type=group&uin=100200300",
                join.getDataString());
        assertFalse(qq.isShowing());

        WithdrawDialog success = new WithdrawDialog(host);
        success.showSuccess("提现申请已提交", "0.3");
        assertEquals("提现申请已提交", text(success, R.id.dialog_title));
        assertEquals("0.3", text(success, R.id.dialog_amount));
        // The subtitle is the title passed in plus a fixed suffix, while the amount is shown
        // exactly as given, with no number formatting.
        assertEquals("提现申请已提交，预计24小时内到账", text(success, R.id.dialog_subtitle));
        assertEquals("我知道了", text(success, R.id.dialog_btn));
        success.findViewById(R.id.dialog_btn).performClick();
        assertFalse(success.isShowing());
    }
}
