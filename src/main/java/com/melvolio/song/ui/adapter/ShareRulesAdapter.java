/*
 * Binds one reward-rule row per item with its level, condition and award text. The award is parsed
 * as HTML so its markup renders, while an empty or null award shows an empty string without being
 * parsed.
 */
package com.melvolio.song.ui.adapter;

import android.text.Html;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.melvolio.song.R;
import com.melvolio.song.bean.SharePageBean;

import org.jetbrains.annotations.NotNull;

public class ShareRulesAdapter extends BaseQuickAdapter<SharePageBean.RewardRuleBean, BaseViewHolder> {

    public ShareRulesAdapter() {
        super(R.layout.item_share_rule, null);
    }

    @Override
    public void convert(@NotNull BaseViewHolder baseViewHolder, SharePageBean.RewardRuleBean rewardRuleBean) {
        baseViewHolder.setText(R.id.rule_level, rewardRuleBean.getLevel())
                .setText(R.id.rule_condition, rewardRuleBean.getCondition())
                .setText(R.id.rule_award, TextUtils.isEmpty(rewardRuleBean.getAward()) ? "" : Html.fromHtml(rewardRuleBean.getAward()));

    }
}
