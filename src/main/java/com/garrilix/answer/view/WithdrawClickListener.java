/*
 * Acts on a tap of a level row's status button. It reads the rule stored on the view's tag, makes
 * it the wallet view's selectedRule and picks an action by withdraw_status. onClick wraps the
 * click in an AspectJ join point for AspectManager's around advice, and handleWithdrawClick does
 * the work.
 */
package com.garrilix.answer.view;

import android.view.View;

import com.garrilix.answer.R;
import com.garrilix.common.bean.tx.UserWalletRuleListBean;

import org.aspectj.lang.JoinPoint;

import unnamed.AspectManager;
import org.aspectj.runtime.reflect.Factory;

class WithdrawClickListener implements View.OnClickListener {
    private final WithdrawAdapter adapter;
    private static JoinPoint.StaticPart joinPoint;

    static {
        initJoinPoint();
    }

    WithdrawClickListener(WithdrawAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        JoinPoint event = Factory.makeJP(joinPoint, this, this, v);
        AspectManager.getInstance().around(new WithdrawClickDispatch(new Object[]{this, v, event}).linkClosureAndJoinPoint(69648));
    }

    static final void handleWithdrawClick(WithdrawClickListener self, View v, JoinPoint joinPoint) {
        final UserWalletRuleListBean item = (UserWalletRuleListBean) v.getTag(R.id.tagId);
        // The rule becomes selected before the status check, even for statuses that lead to no
        // action.
        self.adapter.outer.selectedRule = item;
        // Status 2 starts the usual withdraw checks, and 4 opens the transfer failure popup with
        // the rule's error message. Status 1 shows the status 3 dialog, whose button opens the
        // tasks. Any other status does nothing.
        if (item.getWithdraw_status() == 2) {
            self.adapter.outer.requestWithdraw(1);
        } else if (item.getWithdraw_status() == 4) {
            self.adapter.outer.showTransferFailed(item.getWithdraw_error_msg());
        } else if (item.getWithdraw_status() == 1) {
            self.adapter.outer.showStatus(3);
        }
    }

    private static void initJoinPoint() {
        Factory factory = new Factory("UserWalletView.java", WithdrawClickListener.class);
        joinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.garrilix.answer.view.UserWalletView$2$1", "android.view.View", "v", "", "void"), 309);
    }
}
