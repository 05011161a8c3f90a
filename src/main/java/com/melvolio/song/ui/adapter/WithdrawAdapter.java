/*
 * Shows the withdrawal amount cells and keeps at most one selected, and only among cells that are
 * possible. A tap on a possible cell moves the selection and redraws every row; every tap,
 * possible or not, is passed to callback. Selected cells draw red with the marker shown, other
 * possible cells black, and impossible cells grey with no marker.
 */
package com.melvolio.song.ui.adapter;

import android.graphics.Color;
import android.view.View;

import app.api2.ValueCallback2;
import app.risk.AppUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.melvolio.song.R;
import com.melvolio.song.bean.WithdrawGold;

public class WithdrawAdapter extends BaseQuickAdapter<WithdrawGold, BaseViewHolder> implements OnItemClickListener {

    /**
     * Receives each tapped item; while null, taps only change the selection.
     */
    public ValueCallback2<WithdrawGold> callback;
    /**
     * Layout position of the selected cell; -1 means none is selected.
     */
    public int selectedPosition = -1;

    public WithdrawAdapter() {
        super(R.layout.item_withdraw_amount, null);
        // The adapter is its own click listener, so setting another item click listener replaces
        // this one and stops selection.
        setOnItemClickListener(this);
    }

    @Override
    public void convert(BaseViewHolder baseViewHolder, WithdrawGold withdrawGold) {
        baseViewHolder.setText(R.id.withdraw_money, withdrawGold.getMoney())
                .setText(R.id.withdraw_label, AppUtils.getConfig().getWithdraw_label())
                .setText(R.id.withdraw_describe, withdrawGold.getDescribe());
        View root = baseViewHolder.getView(R.id.withdraw_root);
        // Each branch resets the background, selected state, marker and every text color, because
        // recycled views still hold the previous row's values.
        if (withdrawGold.isPossible()) {
            root.setBackgroundResource(R.drawable.withdraw_cell_possible);
            root.setSelected(selectedPosition == baseViewHolder.getLayoutPosition());
            baseViewHolder.setTextColor(R.id.withdraw_describe, Color.parseColor("#666666"));
            String color = "#000000";
            if (selectedPosition == baseViewHolder.getLayoutPosition()) {
                baseViewHolder.getView(R.id.withdraw_selected).setVisibility(View.VISIBLE);
                color = "#FF0000";
            } else
                baseViewHolder.getView(R.id.withdraw_selected).setVisibility(View.INVISIBLE);
            baseViewHolder.setTextColor(R.id.withdraw_money, Color.parseColor(color));
            baseViewHolder.setTextColor(R.id.withdraw_label, Color.parseColor(color));
        } else {
            root.setBackgroundResource(R.drawable.withdraw_cell_impossible);
            root.setSelected(false);
            baseViewHolder.getView(R.id.withdraw_selected).setVisibility(View.INVISIBLE);
            baseViewHolder.setTextColor(R.id.withdraw_money, Color.parseColor("#333333"));
            baseViewHolder.setTextColor(R.id.withdraw_label, Color.parseColor("#333333"));
            baseViewHolder.setTextColor(R.id.withdraw_describe, Color.parseColor("#666666"));
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        WithdrawGold withdrawGold = data.get(position);
        // Only a possible row can be selected; any tapped row still goes to callback for its tips.
        if (withdrawGold.isPossible()) {
            selectedPosition = position;
            // Rebinds all rows so the old choice is cleared: with 1 selected, tapping 3 sets
            // selectedPosition to 3, row 1 turns black with its marker hidden, and row 3 turns
            // red.
            notifyDataSetChanged();
        }
        if (callback != null) {
            callback.accept(withdrawGold);
        }
    }
}
