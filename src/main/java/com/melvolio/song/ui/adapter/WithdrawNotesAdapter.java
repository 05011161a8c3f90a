/*
 * Binds a sectioned withdrawal list in which header items use the header layout and show their
 * header text, while other items use the record layout. A record row shows the amount after a yuan
 * sign, the account, the date, the review status and an optional income-type tag.
 */
package com.melvolio.song.ui.adapter;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.melvolio.song.R;
import com.melvolio.song.bean.WithdrawRecordItem;

public class WithdrawNotesAdapter extends BaseSectionQuickAdapter<WithdrawRecordItem, BaseViewHolder> {

    public WithdrawNotesAdapter() {
        super(R.layout.item_withdraw_record_header, R.layout.item_withdraw_record, null);
    }

    @Override
    public void convert(BaseViewHolder holder, WithdrawRecordItem item) {
        // bind child views
        if (item != null) {
            // An amount of 10 shows as "¥ 10".
            holder.setText(R.id.record_amount, new StringBuilder("¥ ").append(item.getAmount()).toString())
                    .setText(R.id.record_account, item.getAccount())
                    .setText(R.id.record_date, item.getDate());
            TextView status = holder.getView(R.id.record_status);
            // Passed records read "审核通过" in dark grey; all others read "审核中" in green.
            status.setText(item.isPass() ? "审核通过" : "审核中");
            status.setTextColor(Color.parseColor(item.isPass() ? "#333333" : "#28C445"));

            TextView tags = holder.getView(R.id.record_tag);
            // Type "15" gets the game-income tag and "16" the invite-income tag; any other type
            // sets GONE, so a recycled row drops a stale tag.
            if ("15".equals(item.getWithdraw_type())){
                tags.setVisibility(View.VISIBLE);
                tags.setText("游戏收入");
                tags.setBackgroundResource(R.drawable.tag_game_income);
            }else if ("16".equals(item.getWithdraw_type())){
                tags.setVisibility(View.VISIBLE);
                tags.setText("邀请收入");
                tags.setBackgroundResource(R.drawable.tag_invite_income);
            } else {
                tags.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void convertHeader(BaseViewHolder holder, WithdrawRecordItem item) {
        // bind header view
        holder.setText(R.id.record_header, item.getHeader());
    }
}
