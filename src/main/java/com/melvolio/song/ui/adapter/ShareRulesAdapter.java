package com.melvolio.song.ui.adapter;

import android.text.Html;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.melvolio.song.bean.SharePageBean;

import org.jetbrains.annotations.NotNull;

/**
 * Reward rule rows: level, condition and award.
 */
public class ShareRulesAdapter extends BaseQuickAdapter<SharePageBean.RewardRuleBean, BaseViewHolder> {

    public ShareRulesAdapter() {
        super(2131427505, null);
    }

    @Override
    public void convert(@NotNull BaseViewHolder baseViewHolder, SharePageBean.RewardRuleBean rewardRuleBean) {
        baseViewHolder.setText(2131231278, rewardRuleBean.getLevel())
                .setText(2131231281, rewardRuleBean.getCondition())
                .setText(2131231279, TextUtils.isEmpty(rewardRuleBean.getAward()) ? "" : Html.fromHtml(rewardRuleBean.getAward()));

    }
}
