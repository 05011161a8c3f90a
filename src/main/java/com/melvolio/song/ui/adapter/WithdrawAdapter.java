package com.melvolio.song.ui.adapter;

import android.graphics.Color;
import android.view.View;

import app.api2.ValueCallback2;
import app.risk.AppUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.melvolio.song.bean.WithdrawGold;

/**
 * Withdrawal amount options. At most one row is marked selected, tracked by its position.
 */
public class WithdrawAdapter extends BaseQuickAdapter<WithdrawGold, BaseViewHolder> implements OnItemClickListener {

    public ValueCallback2<WithdrawGold> callback;
    /**
     * -1 means nothing is selected. The value is compared with the layout position, so it must
     * change whenever rows move.
     */
    public int selectedPosition = -1;

    public WithdrawAdapter() {
        super(2131427506, null);
        setOnItemClickListener(this);
    }

    @Override
    public void convert(BaseViewHolder baseViewHolder, WithdrawGold withdrawGold) {
        baseViewHolder.setText(2131231276, withdrawGold.getMoney())
                .setText(2131231290, AppUtils.getConfig().getWithdraw_label())
                .setText(2131231277, withdrawGold.getDescribe());
        View root = baseViewHolder.getView(2131231280);
        if (withdrawGold.isPossible()) {
            root.setBackgroundResource(2131165785);
            // Only rows where isPossible() is true can appear selected. An impossible row is never
            // drawn as selected, even if selectedPosition points at it.
            root.setSelected(selectedPosition == baseViewHolder.getLayoutPosition());
            baseViewHolder.setTextColor(2131231277, Color.parseColor("#666666"));
            String color = "#000000";
            if (selectedPosition == baseViewHolder.getLayoutPosition()) {
                baseViewHolder.getView(2131231282).setVisibility(View.VISIBLE);
                color = "#FF0000";
            } else
                baseViewHolder.getView(2131231282).setVisibility(View.INVISIBLE);
            baseViewHolder.setTextColor(2131231276, Color.parseColor(color));
            baseViewHolder.setTextColor(2131231290, Color.parseColor(color));
        } else {
            root.setBackgroundResource(2131165784);
            root.setSelected(false);
            baseViewHolder.getView(2131231282).setVisibility(View.INVISIBLE);
            baseViewHolder.setTextColor(2131231276, Color.parseColor("#333333"));
            baseViewHolder.setTextColor(2131231290, Color.parseColor("#333333"));
            baseViewHolder.setTextColor(2131231277, Color.parseColor("#666666"));
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        WithdrawGold withdrawGold = data.get(position);
        // Only a possible row can be selected; any tapped row still goes to callback for its tips.
        if (withdrawGold.isPossible()) {
            selectedPosition = position;
            notifyDataSetChanged();
        }
        if (callback != null) {
            callback.accept(withdrawGold);
        }
    }
}
