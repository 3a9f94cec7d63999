/*
 * Handles a tap on one normal-withdraw amount in the wallet grid and makes it the single selected
 * rule. onClick wraps the call in an AspectJ join point and passes it to AspectManager's around
 * advice. handleRuleSelect then rewrites the select flags on the wallet view's normalRuleList and
 * refreshes the grid adapter.
 */
package com.garrilix.answer.view;

import android.view.View;

import org.aspectj.lang.JoinPoint;

import unnamed.AspectManager;
import org.aspectj.runtime.reflect.Factory;

class RuleItemClickListener implements View.OnClickListener {
    private final WalletRuleAdapter adapter;
    /**
     * Adapter position captured when the row was bound. It is compared against list indexes, so it
     * must still match the list's order when the click arrives.
     */
    private final int position;
    private static JoinPoint.StaticPart joinPoint;

    static {
        initJoinPoint();
    }

    RuleItemClickListener(WalletRuleAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        JoinPoint event = Factory.makeJP(joinPoint, this, this, v);
        AspectManager.getInstance().around(new RuleClickDispatch(new Object[]{this, v, event}).linkClosureAndJoinPoint(69648));
    }

    static final void handleRuleSelect(RuleItemClickListener self, View v, JoinPoint joinPoint) {
        int count = self.adapter.outer.normalRuleList.size();
        // Sets every flag to false except the clicked one, so exactly one rule ends up selected.
        // With three rules and position 1, the flags become false, true, false. An out-of-range
        // position leaves none selected.
        for (int i = 0; i < count; i++) {
            if (self.position == i) {
                self.adapter.outer.normalRuleList.get(i).setSelect(true);
            } else {
                self.adapter.outer.normalRuleList.get(i).setSelect(false);
            }
        }
        // Rebinding makes WalletRuleAdapter.onUpdate write the newly selected row into
        // selectedRule, which is how the withdraw flow learns the choice.
        self.adapter.outer.normalAdapter.notifyDataSetChanged();
    }

    private static void initJoinPoint() {
        Factory factory = new Factory("UserWalletView.java", RuleItemClickListener.class);
        joinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.garrilix.answer.view.UserWalletView$1$1", "android.view.View", "v", "", "void"), 241);
    }
}
