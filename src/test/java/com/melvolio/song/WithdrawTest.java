/*
 * Robolectric tests of withdrawing from the mine tab and of the withdrawal-records screen. They
 * tap views by id and check view text, toasts, the latest dialog, and the static coins and records
 * of GameServer. Steps that finish later are awaited with waitFor and settle before any assertion.
 * The tests change GameServer's shared state, so the test that needs known records resets it
 * itself.
 */
package com.melvolio.song;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import app.callback2.UserSession;
import com.melvolio.song.server.GameServer;
import com.melvolio.song.ui.activity.MainActivity;
import com.melvolio.song.ui.activity.WithdrawNotesActivity;
import com.melvolio.song.ui.dialog.QQDialog;
import com.melvolio.song.ui.dialog.WithdrawDialog;
import com.melvolio.song.ui.fragment.MineFragment;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class WithdrawTest extends AppTest {

    /**
     * Returns the mine fragment only after its options list holds four entries, so callers can tap
     * rows 0 and 2 by child index.
     */
    private MineFragment openMinePage() throws Exception {
        MainActivity main = home();
        main.findViewById(R.id.tab_mine).performClick();
        MineFragment fragment = (MineFragment) main.fragments[2];
        waitFor(() -> fragment.adapter.data.size() == 4);
        settle();
        return fragment;
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void groupOptionShowsQqDialogFirstThenWithdraws() throws Exception {
        MineFragment fragment = openMinePage();
        View page = fragment.getView();
        RecyclerView options = page.findViewById(R.id.recyclerView);
        // Position 2 is the group option, and its tip asks the user to join the customer-service
        // group first.
        options.getChildAt(2).performClick();
        assertEquals(2, fragment.adapter.selectedPosition);
        assertEquals("需先加入客服群", text(page, R.id.tipsCash));
        // 0.30 yuan of coins cannot buy 5 yuan
        page.findViewById(R.id.btn_confirmed).performClick();
        assertEquals("余额不足，无法提现", ShadowToast.getTextOfLatestToast());

        // 60000 coins read back as a 6.00 limit, so 10000 coins make one yuan; the 5-yuan
        // withdrawal below leaves 60000 - 50000 = 10000.
        GameServer.coins = 60000;
        loadConfig();
        waitFor(() -> "6.00".equals(UserSession.getInstance().limitAmount));
        page.findViewById(R.id.btn_confirmed).performClick();
        // On this option the first confirm only opens the QQDialog, and closing it leaves the
        // coins untouched; the second confirm does the withdrawal.
        Dialog qq = ShadowDialog.getLatestDialog();
        assertTrue(qq instanceof QQDialog);
        assertEquals("加入QQ群", text(qq.getWindow().getDecorView(), R.id.dialog_title));
        qq.findViewById(R.id.dialog_close).performClick();
        assertFalse(qq.isShowing());
        assertEquals(60000, GameServer.coins);

        page.findViewById(R.id.btn_confirmed).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof WithdrawDialog);
        View done = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertEquals("提现申请已提交", text(done, R.id.dialog_title));
        assertEquals("5", text(done, R.id.dialog_amount));
        assertEquals(10000, GameServer.coins);
        // The request just made is at index 0, with its money written to two decimals.
        assertEquals("5.00", GameServer.records.get(0).get("money"));
    }

    @Test
    public void cellWithdrawalShowsTheNewTotals() throws Exception {
        MineFragment fragment = openMinePage();
        View page = fragment.getView();
        ((RecyclerView) page.findViewById(R.id.recyclerView)).getChildAt(0).performClick();
        page.findViewById(R.id.btn_confirmed).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof WithdrawDialog);
        assertEquals("0", text(fragment.getActivity().getWindow().getDecorView(), R.id.coin));
        assertEquals("0", text(page, R.id.limitCoin));
        page.findViewById(R.id.btn_confirmed).performClick();
        assertEquals("余额不足，无法提现", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void withdrawByAmountChecksTheField() throws Exception {
        MineFragment fragment = openMinePage();
        View page = fragment.getView();
        EditText amount = page.findViewById(R.id.ed_amount);
        View button = page.findViewById(R.id.withdraw_button);
        assertEquals("12.50", text(page, R.id.withdrawCount));

        // Whitespace alone counts as no amount.
        amount.setText("  ");
        button.performClick();
        assertEquals("请输入提现金额", ShadowToast.getTextOfLatestToast());

        // 20 is above the 12.50 balance, so it gives a toast plus an inline error, and editing the
        // field hides that error again.
        amount.setText("20");
        button.performClick();
        assertEquals("余额不足", ShadowToast.getTextOfLatestToast());
        assertEquals("* 金额错误：余额不足", text(page, R.id.tv_error_hint));
        assertTrue(fragment.errorView.isShown());
        amount.setText("2.5");
        assertFalse(fragment.errorView.isShown());

        // 2.5 passes, and the shown balance drops from 12.50 to 10.00.
        button.performClick();
        waitFor(() -> "10.00".equals(text(page, R.id.withdrawCount)));
        assertEquals("提现成功", ShadowToast.getTextOfLatestToast());
        assertEquals("2.50", GameServer.records.get(0).get("money"));
        assertEquals("16", GameServer.records.get(0).get("withdraw_type"));
    }

    @Test
    public void recordsShowMonthHeadersAndRows() throws Exception {
        // With no records, the empty view is the adapter's only row.
        GameServer.records.clear();
        WithdrawNotesActivity empty = start(WithdrawNotesActivity.class);
        settle();
        assertTrue(empty.adapter.showsEmptyView());
        assertEquals("暂无提现记录", text(empty.emptyView, R.id.empty_text));

        // After reset there is one record in each of two months, so the list holds four entries: a
        // month header before each record, with the later month first.
        GameServer.reset();
        WithdrawNotesActivity activity = start(WithdrawNotesActivity.class);
        waitFor(() -> activity.adapter.data.size() == 4);
        settle();
        RecyclerView list = activity.findViewById(R.id.records_list);
        assertEquals("2024年05月", text(list.getChildAt(0), R.id.record_header));
        // Row 1 is the record under the first header: a ¥-prefixed amount with two decimals, an
        // approved status and a game-income tag.
        View may = list.getChildAt(1);
        assertEquals("¥ 0.30", text(may, R.id.record_amount));
        assertEquals("审核通过", text(may, R.id.record_status));
        assertEquals("游戏收入", text(may, R.id.record_tag));
        assertEquals("2024年04月", text(list.getChildAt(2), R.id.record_header));
        assertEquals("邀请收入", text(list.getChildAt(3), R.id.record_tag));
    }
}
