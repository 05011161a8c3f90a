/*
 * Binds invite-income rows with the user id, time, money and reward on alternating light
 * backgrounds. When keyword is set, the first place it appears in the user id is drawn in a
 * red-orange color; otherwise the id is plain text.
 */
package com.melvolio.song.ui.adapter;

import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.melvolio.song.R;
import com.melvolio.song.bean.InviteIncomeBean;

import org.jetbrains.annotations.NotNull;

public class InviteIncomeAdapter extends BaseQuickAdapter<InviteIncomeBean.ListBean, BaseViewHolder> {

    public InviteIncomeAdapter() {
        super(R.layout.item_invite_income, null);
    }

    /**
     * Read on each bind, so a new value shows only on rows bound after it is set.
     */
    public String keyword;

    @Override
    public void convert(@NotNull BaseViewHolder baseViewHolder, InviteIncomeBean.ListBean listBean) {
        String userid = listBean.getUserid();
        if (TextUtils.isEmpty(keyword))
            baseViewHolder.setText(R.id.user_id, userid);
        else {
            if (userid.contains(keyword)) {
                // For userid "123456" and keyword "34", start is 2 and end is 4, so only "34" is
                // colored; later repeats stay plain.
                int start = userid.indexOf(keyword);
                int end = start + keyword.length();
                SpannableString spannableString = new SpannableString(userid);
                ForegroundColorSpan span = new ForegroundColorSpan(Color.parseColor("#FF5032"));
                spannableString.setSpan(span, start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                baseViewHolder.setText(R.id.user_id, spannableString);
            } else
                baseViewHolder.setText(R.id.user_id, userid);
        }

        baseViewHolder.setText(R.id.income_time, listBean.getAddtime())
                .setText(R.id.income_money, listBean.getMoney())
                .setText(R.id.income_reward, listBean.getReward_money());
        // Even layout positions get light gray and odd ones white, so row 0 is gray and row 1
        // white.
        String color = baseViewHolder.getLayoutPosition() % 2 == 0 ? "#FAFAFA" : "#FFFFFF";
        baseViewHolder.itemView.setBackgroundColor(Color.parseColor(color));
    }
}
