/*
 * Binds each level withdraw rule into a row with a progress bar toward its required level, a
 * description, an amount tip and a status button. The withdraw_status code chooses the button's
 * text, stroke colour, background and enabled state. The rule itself is stored on the button as a
 * tag, so WithdrawClickListener can act on it.
 */
package com.garrilix.answer.view;

import android.content.Context;
import android.graphics.Color;
import android.widget.TextView;

import com.garrilix.answer.R;
import com.garrilix.answer.widget.TextProgressBar;
import com.garrilix.common.bean.tx.UserWalletRuleListBean;
import com.garrilix.common.widget.StrokeTextView;
import com.garrilix.common.widget.adapter.BaseAdapterHelper;
import com.garrilix.common.widget.adapter.CommonRecyclerAdapter;

import java.util.List;

import unnamed.MoneyFormatter;

class WithdrawAdapter extends CommonRecyclerAdapter<UserWalletRuleListBean> {
    final UserWalletView outer;

    WithdrawAdapter(UserWalletView userWalletView, Context context, int layoutId, List list) {
        super(context, layoutId, list);
        this.outer = userWalletView;
    }

    @Override
    public void onUpdate(BaseAdapterHelper baseAdapterHelper, UserWalletRuleListBean userWalletRuleListBean, int position) {
        TextView describeText = baseAdapterHelper.getView(R.id.taskTargetTextTv);
        TextProgressBar progressBar = baseAdapterHelper.getView(R.id.taskTargetPb);
        TextView tipsText = baseAdapterHelper.getView(R.id.taskTargetTipsTv);
        StrokeTextView withdrawBtn = baseAdapterHelper.getView(R.id.txTargetTv);
        progressBar.setMax(userWalletRuleListBean.getLevel());
        // Progress is capped at the max: level 10 with user_level 12 shows 10 of 10, while
        // user_level 4 shows 4 of 10.
        progressBar.setProgress(Math.min(userWalletRuleListBean.getUser_level(), userWalletRuleListBean.getLevel()));
        describeText.setText(userWalletRuleListBean.getDescribe());
        boolean enabled = true;
        // Rows with status 3 or 5 can't be clicked; 5 is the status
        // UserWalletView.onWithdrawResult sets after a request goes through.
        if (userWalletRuleListBean.getWithdraw_status() == 3 || userWalletRuleListBean.getWithdraw_status() == 5) {
            enabled = false;
        }
        withdrawBtn.setEnabled(enabled);
        // Status 4 shows the failure text in place of the amount.
        if (userWalletRuleListBean.getWithdraw_status() == 4) {
            tipsText.setText("提现失败");
        } else {
            tipsText.setText(MoneyFormatter.format(userWalletRuleListBean.getMoney()) + "元");
        }
        if (userWalletRuleListBean.getWithdraw_status() == 1) {
            withdrawBtn.setStrokeColor(Color.parseColor("#36A231"));
            withdrawBtn.setText("待提现");
            withdrawBtn.setBackgroundResource(R.mipmap.icon_wallet_btn_green);
        } else if (userWalletRuleListBean.getWithdraw_status() == 2) {
            withdrawBtn.setStrokeColor(Color.parseColor("#CD660A"));
            withdrawBtn.setText("立即提现");
            withdrawBtn.setBackgroundResource(R.mipmap.icon_wallet_btn_yellow);
        } else if (userWalletRuleListBean.getWithdraw_status() == 3) {
            withdrawBtn.setStrokeColor(Color.parseColor("#A2A2A2"));
            withdrawBtn.setText("已提现");
            withdrawBtn.setBackgroundResource(R.mipmap.icon_wallet_btn_gray);
        } else if (userWalletRuleListBean.getWithdraw_status() == 4) {
            withdrawBtn.setStrokeColor(Color.parseColor("#C01B21"));
            withdrawBtn.setText("查看原因");
            withdrawBtn.setBackgroundResource(R.mipmap.icon_wallet_btn_red);
        } else {
            withdrawBtn.setStrokeColor(Color.parseColor("#A2A2A2"));
            withdrawBtn.setText("正在转账");
            withdrawBtn.setBackgroundResource(R.mipmap.icon_wallet_btn_gray);
        }
        // The tag must hold this row's own rule, since the click listener reads the bean from the
        // view, not from a position.
        withdrawBtn.setTag(R.id.tagId, userWalletRuleListBean);
        withdrawBtn.setOnClickListener(new WithdrawClickListener(this));
    }
}
