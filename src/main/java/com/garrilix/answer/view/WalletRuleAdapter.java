/*
 * Binds each normal withdraw rule into the wallet's amount grid as a formatted 元 amount, with its
 * selected state taken from the rule's select flag. Binding also feeds the selection back: the
 * selected row becomes the wallet view's selectedRule. Each row's click goes to a
 * RuleItemClickListener that holds the row's position.
 */
package com.garrilix.answer.view;

import android.content.Context;
import android.widget.TextView;

import com.garrilix.answer.R;
import com.garrilix.common.bean.tx.UserWalletRuleListBean;
import com.garrilix.common.widget.adapter.BaseAdapterHelper;
import com.garrilix.common.widget.adapter.CommonRecyclerAdapter;

import java.util.List;

import unnamed.MoneyFormatter;

class WalletRuleAdapter extends CommonRecyclerAdapter<UserWalletRuleListBean> {
    final UserWalletView outer;

    WalletRuleAdapter(UserWalletView userWalletView, Context context, int layoutId, List list) {
        super(context, layoutId, list);
        this.outer = userWalletView;
    }

    @Override
    public void onUpdate(BaseAdapterHelper baseAdapterHelper, UserWalletRuleListBean userWalletRuleListBean, final int position) {
        TextView textView = baseAdapterHelper.getView(R.id.goldTv);
        textView.setSelected(userWalletRuleListBean.isSelect());
        textView.setText(MoneyFormatter.format(userWalletRuleListBean.getMoney()) + "元");
        // selectedRule changes only when a selected row is bound, so after a click it updates once
        // notifyDataSetChanged rebinds the grid.
        if (userWalletRuleListBean.isSelect()) {
            this.outer.selectedRule = userWalletRuleListBean;
        }
        textView.setOnClickListener(new RuleItemClickListener(this, position));
    }
}
