package com.garrilix.answer.view;

import android.view.View;

import com.garrilix.common.dialog.VerifyDialog;

import org.aspectj.lang.JoinPoint;

import unnamed.AspectManager;
import unnamed.JoinPointFactory;

/**
 * Close button of the status dialog. It only dismisses the dialog, and the UserWalletView argument
 * is not kept.
 */
class DismissClickListener implements View.OnClickListener {
    private final VerifyDialog dialog;
    private static JoinPoint.StaticPart joinPoint;

    static {
        initJoinPoint();
    }

    DismissClickListener(UserWalletView userWalletView, VerifyDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        JoinPoint event = JoinPointFactory.makeEvent(joinPoint, this, this, v);
        AspectManager.getInstance().around(new DismissClickDispatch(new Object[]{this, v, event}).linkClosureAndJoinPoint(69648));
    }

    static final void handleDismiss(DismissClickListener self, View v, JoinPoint joinPoint) {
        self.dialog.dismiss();
    }

    private static void initJoinPoint() {
        JoinPointFactory factory = new JoinPointFactory("UserWalletView.java", DismissClickListener.class);
        joinPoint = factory.makeExecution("method-execution", factory.makeSignature("1", "onClick", "com.garrilix.answer.view.UserWalletView$4", "android.view.View", "v", "", "void"), 538);
    }
}
