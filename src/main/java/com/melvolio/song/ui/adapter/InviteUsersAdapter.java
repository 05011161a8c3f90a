/*
 * Binds invited-user rows: the user id with the same first-match keyword highlight as the income
 * list, the join time, and a validity tag, on alternating light backgrounds. The tag's text and
 * background are both set on every bind, so a recycled row never keeps the previous user's tag.
 */
package com.melvolio.song.ui.adapter;

import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.melvolio.song.R;
import com.melvolio.song.bean.InviteUsersBean;

import org.jetbrains.annotations.NotNull;

public class InviteUsersAdapter extends BaseQuickAdapter<InviteUsersBean.ListBean, BaseViewHolder> {

    public InviteUsersAdapter() {
        super(R.layout.item_invite_users, null);
    }

    /**
     * Empty or null shows plain ids; any other value is searched for in each id at bind time.
     */
    public String keyword;

    @Override
    public void convert(@NotNull BaseViewHolder baseViewHolder, InviteUsersBean.ListBean listBean) {
        String userid = listBean.getUserid();
        if (TextUtils.isEmpty(keyword))
            baseViewHolder.setText(R.id.user_id, userid);
        else {
            if (userid.contains(keyword)) {
                int start = userid.indexOf(keyword);
                int end = start + keyword.length();
                SpannableString spannableString = new SpannableString(userid);
                ForegroundColorSpan span = new ForegroundColorSpan(Color.parseColor("#FF5032"));
                spannableString.setSpan(span, start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                baseViewHolder.setText(R.id.user_id, spannableString);
            } else
                baseViewHolder.setText(R.id.user_id, userid);
        }
        baseViewHolder.setText(R.id.users_time, listBean.getAddtime());
        TextView isWithdraw = baseViewHolder.getView(R.id.users_valid);
        int bg;
        // Only the exact string "0" shows "无效" on tag_invalid; any other value, null included,
        // shows "有效" on tag_valid.
        if ("0".equals(listBean.getIs_withdraw())) {
            isWithdraw.setText("无效");
            bg = R.drawable.tag_invalid;
        } else {
            isWithdraw.setText("有效");
            bg = R.drawable.tag_valid;
        }
        isWithdraw.setBackgroundResource(bg);
        // Even layout positions are light gray and odd ones white.
        String color = baseViewHolder.getLayoutPosition() % 2 == 0 ? "#FAFAFA" : "#FFFFFF";
        baseViewHolder.itemView.setBackgroundColor(Color.parseColor(color));
    }
}
