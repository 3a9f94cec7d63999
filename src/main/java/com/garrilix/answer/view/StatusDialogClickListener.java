/*
 * Runs the submit button of the wallet's status dialog, choosing the action from the status code
 * that UserWalletView.showStatusDialog used to build the dialog. onClick wraps the click in an
 * AspectJ join point for AspectManager's around advice. handleStatusClick then reads that code
 * together with the wallet view's presenter, callback and activity.
 */
package com.garrilix.answer.view;

import android.view.View;

import com.garrilix.common.app.AccountManager;
import com.garrilix.common.dialog.VerifyDialog;

import org.aspectj.lang.JoinPoint;

import unnamed.AspectManager;
import org.aspectj.runtime.reflect.Factory;

class StatusDialogClickListener implements View.OnClickListener {
    private final UserWalletView outer;
    /**
     * showStatusDialog passes the same status it used to pick the dialog's label and message, so
     * the button's action matches what the dialog shows.
     */
    private final int type;
    private final VerifyDialog dialog;
    private static JoinPoint.StaticPart joinPoint;

    static {
        initJoinPoint();
    }

    StatusDialogClickListener(UserWalletView userWalletView, int type, VerifyDialog dialog) {
        this.outer = userWalletView;
        this.type = type;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        JoinPoint event = Factory.makeJP(joinPoint, this, this, v);
        AspectManager.getInstance().around(new StatusClickDispatch(new Object[]{this, v, event}).linkClosureAndJoinPoint(69648));
    }

    /**
     * Type 0 asks the presenter to bind WeChat, 1 and 3 open the tasks, 4 logs out, and 8 leaves
     * the screen when an activity exists. Every type, including those with no action, ends by
     * dismissing the dialog.
     */
    static final void handleStatusClick(StatusDialogClickListener self, View v, JoinPoint joinPoint) {
        if (self.type == 0) {
            if (self.outer.listener != null) {
                self.outer.listener.bindWechat();
            }
        } else if (self.type == 1 || self.type == 3) {
            self.outer.viewCallback.showTasks();
        } else if (self.type == 4) {
            AccountManager.getInstance().logout();
        } else if (self.type == 8 && self.outer.activity != null) {
            self.outer.activity.onBackPressed();
        }
        self.dialog.dismiss();
    }

    private static void initJoinPoint() {
        Factory factory = new Factory("UserWalletView.java", StatusDialogClickListener.class);
        joinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.garrilix.answer.view.UserWalletView$3", "android.view.View", "v", "", "void"), 519);
    }
}
