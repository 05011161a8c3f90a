/*
 * Tests the share tab and the two invite lists against the GameServer fixtures: counters,
 * clipboard copy, an error title shown in place when the server answers with an error envelope, QR
 * image saving with storage permissions, and search filters with match highlighting and empty
 * views. openSharePage opens home, switches to the share tab and waits for downloadPath, which the
 * tests treat as the sign that share data has arrived. Error answers come from swapping
 * AppInfo.retrofit for a copy whose OkHttp client returns a fixed envelope; a finally block puts
 * the real one back so later requests reach the test server.
 */
package com.melvolio.song;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Environment;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import app.common.AppInfo;
import com.melvolio.song.server.GameServer;
import com.melvolio.song.ui.activity.InviteIncomeActivity;
import com.melvolio.song.ui.activity.InviteUsersActivity;
import com.melvolio.song.ui.activity.MainActivity;
import com.melvolio.song.ui.fragment.ShareFragment;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Response;
import okhttp3.ResponseBody;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;
import retrofit2.Retrofit;

public class ShareTest extends AppTest {

    /**
     * fragments[1] is taken as the share fragment after the tab click; a non-null downloadPath
     * marks its data as loaded, so callers can read counters right away.
     */
    private ShareFragment openSharePage() throws Exception {
        MainActivity main = home();
        main.findViewById(R.id.tab_share).performClick();
        ShareFragment fragment = (ShareFragment) main.fragments[1];
        waitFor(() -> fragment.downloadPath != null);
        return fragment;
    }

    /**
     * Reads the text of a TextView found under root, as a plain String.
     */
    private String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void sharePageShowsCountersCopiesIdAndReloadsOnTap() throws Exception {
        ShareFragment fragment = openSharePage();
        View page = fragment.getView();
        assertEquals("我的邀请码：" + GameServer.USER_ID, text(page, R.id.share_invite_code_text));
        // Expected values come from the GameServer fixtures; money shows two decimals, for example
        // 12.50, and counts show as plain integers.
        assertEquals("12.50", text(page, R.id.share_total_income));
        assertEquals("41.00", text(page, R.id.share_total_friend_income));
        assertEquals("5", text(page, R.id.share_total_invite_num));
        assertEquals("3", text(page, R.id.share_total_apply_num));
        assertEquals("2", text(page, R.id.share_total_confirm_num));
        // The rules list must hold three entries from the loaded data.
        assertEquals(3, fragment.rulesAdapter.getItemCount());

        page.findViewById(R.id.copy_id_btn).performClick();
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(GameServer.USER_ID, clipboard.getText().toString());
        assertEquals("复制成功", ShadowToast.getTextOfLatestToast());

        // the server reports an error twice: the page shows the last in place, a tap on it loads again
        ViewGroup frame = page.findViewById(R.id.layout_frame_title);
        // The child count is recorded before the error so the end of the test can prove the error
        // view was removed, not merely hidden.
        int views = frame.getChildCount();
        Retrofit real = AppInfo.getRetrofit();
        // Every request through this client gets code 0 with the message, which the page shows as
        // an error title.
        AppInfo.retrofit = real.newBuilder().client(answering(0, "服务繁忙")).build();
        try {
            fragment.loadShareData(false);
            waitFor(() -> fragment.titleView != null);
            TextView first = fragment.titleView;
            // A second failed load must replace the first title view with a new one and detach the
            // old one, so only one error view stays in the frame.
            fragment.loadShareData(false);
            waitFor(() -> fragment.titleView != first);
            assertNull(first.getParent());
        } finally {
            // Restored in finally so a failed assert cannot leave later requests on the fake
            // client.
            AppInfo.retrofit = real;
        }
        TextView error = fragment.titleView;
        assertEquals("服务繁忙", error.getText().toString());
        // Tapping the error reloads through the real client; on success titleView goes back to
        // null and the frame regains its original child count.
        error.performClick();
        waitFor(() -> fragment.titleView == null);
        assertEquals(views, frame.getChildCount());
    }

    @Test
    public void qrShareSavesPngAndOffersIt() throws Exception {
        ShareFragment fragment = openSharePage();
        View shareButton = fragment.getView().findViewById(R.id.share_btn);
        // without storage permissions it asks, and a refusal only tells
        shareButton.performClick();
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                shadowOf(fragment.getActivity()).getLastRequestedPermission().requestedPermissions[0]);
        // The permission result is fed in directly with request code 100 and a denial; the
        // fragment must only toast and start no chooser.
        fragment.onRequestPermissionsResult(100, new String[0], new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("请打开存储权限", ShadowToast.getTextOfLatestToast());
        assertNull(nextStartedChooser());

        // Both write and read storage are granted so the next tap can save the image.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        shareButton.performClick();
        assertEquals("图片保存成功", ShadowToast.getTextOfLatestToast());
        Intent chooser = nextStartedChooser();
        assertNotNull(chooser);
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("com.default.package.provider", uri.getAuthority());
        byte[] head = new byte[4];
        // The saved file is looked up under Pictures by the last path segment of the shared URI,
        // so the saved name and the URI's name must match.
        File saved = new File(Environment.getExternalStorageDirectory(), "Pictures/" + uri.getLastPathSegment());
        try (InputStream in = new FileInputStream(saved)) {
            assertEquals(4, in.read(head));
        }
        // A PNG file starts with one signature byte and then the ASCII letters PNG, so bytes 1 to
        // 3 are compared.
        assertEquals("PNG", new String(head, 1, 3));
    }

    /**
     * Drains started intents until one is a chooser; any other intents are dropped, and null means
     * no chooser was started.
     */
    private Intent nextStartedChooser() {
        Intent next;
        while ((next = nextStarted()) != null) {
            if (Intent.ACTION_CHOOSER.equals(next.getAction())) {
                return next;
            }
        }
        return null;
    }

    @Test
    public void incomeSearchHighlightsTheMatch() throws Exception {
        InviteIncomeActivity activity = start(InviteIncomeActivity.class);
        waitFor(() -> activity.adapter.data.size() == GameServer.INCOME.size());
        ((EditText) activity.findViewById(R.id.input_search)).setText("381");
        // Searching 381 leaves one row whose id, 100381, holds the query at index 3, so the
        // highlight span runs from 3 to 6 with an exclusive end.
        waitFor(() -> activity.adapter.data.size() == 1);
        // settle lets the RecyclerView lay out its rows before getChildAt is used.
        settle();
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        CharSequence id = ((TextView) list.getChildAt(0).findViewById(R.id.user_id)).getText();
        assertEquals("100381", id.toString());
        Spanned spanned = (Spanned) id;
        ForegroundColorSpan span = spanned.getSpans(0, id.length(), ForegroundColorSpan.class)[0];
        assertEquals(3, spanned.getSpanStart(span));
        assertEquals(6, spanned.getSpanEnd(span));
        // the one friend found has withdrawn nothing: the tip says to guide them
        assertEquals("* 该用户提现金额为0，可进行引导", ((TextView) activity.findViewById(R.id.count)).getText().toString());

        ((EditText) activity.findViewById(R.id.input_search)).setText("999");
        // 999 matches nothing: the adapter shows one empty-view row with the error text, and the
        // income header is hidden.
        waitFor(() -> activity.adapter.showsEmptyView());
        settle();
        assertEquals("该用户不存在你的粉丝明细中", text(list.getChildAt(0), R.id.error_message));
        assertEquals(View.GONE, activity.findViewById(R.id.income_header).getVisibility());
    }

    @Test
    public void inviteUsersListThenEmptyViewLeadsBackToInvite() throws Exception {
        InviteUsersActivity activity = start(InviteUsersActivity.class);
        waitFor(() -> activity.adapter.data.size() == GameServer.PRENTICES.size());
        settle();
        RecyclerView list = activity.findViewById(R.id.users_recycler_view);
        // The first two fixture users must show the valid and the invalid label respectively.
        assertEquals("有效", text(list.getChildAt(0), R.id.users_valid));
        assertEquals("无效", text(list.getChildAt(1), R.id.users_valid));

        ((EditText) activity.findViewById(R.id.input_search)).setText("999");
        waitFor(() -> activity.adapter.showsEmptyView());
        settle();
        View empty = list.getChildAt(0);
        assertEquals("暂无粉丝，快去邀请吧", text(empty, R.id.error_message));
        assertEquals(View.GONE, activity.findViewById(R.id.layout_header).getVisibility());
        View toInvite = empty.findViewById(R.id.to_invite);
        assertEquals(View.VISIBLE, toInvite.getVisibility());
        // The invite action in the empty view must finish the activity.
        toInvite.performClick();
        assertTrue(activity.isFinishing());
    }

    /** A client whose every answer is the server's envelope with this code and message. */
    private static OkHttpClient answering(int code, String message) {
        return new OkHttpClient.Builder().addInterceptor(chain -> new Response.Builder()
                .request(chain.request()).protocol(Protocol.HTTP_1_1).code(200).message("OK")
                .body(ResponseBody.create(MediaType.get("application/json"),
                        "{\"code\":" + code + ",\"message\":\"" + message + "\",\"data\":null}"))
                .build()).build();
    }
}
