/*
 * Closes a VerifyDialog when its view is clicked, with the click first routed through AspectJ
 * around-advice. onClick builds a join point from the static part made once at class load. It
 * packs {this, v, event} into a dispatch closure and hands that to AspectManager. handleDismiss,
 * whose parameters line up with that array, does the dismissal.
 */
package com.garrilix.answer.view;

import android.view.View;

import com.garrilix.common.dialog.VerifyDialog;

import org.aspectj.lang.JoinPoint;

import unnamed.AspectManager;
import org.aspectj.runtime.reflect.Factory;

class DismissClickListener implements View.OnClickListener {
    private final VerifyDialog dialog;
    /**
     * Shared by every instance. The static block sets it at class load, before any onClick can
     * pass it to makeJP.
     */
    private static JoinPoint.StaticPart joinPoint;

    static {
        initJoinPoint();
    }

    DismissClickListener(UserWalletView userWalletView, VerifyDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        JoinPoint event = Factory.makeJP(joinPoint, this, this, v);
        AspectManager.getInstance().around(new DismissClickDispatch(new Object[]{this, v, event}).linkClosureAndJoinPoint(69648));
    }

    static final void handleDismiss(DismissClickListener self, View v, JoinPoint joinPoint) {
        self.dialog.dismiss();
    }

    private static void initJoinPoint() {
        Factory factory = new Factory("UserWalletView.java", DismissClickListener.class);
        joinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.garrilix.answer.view.UserWalletView$4", "android.view.View", "v", "", "void"), 538);
    }
}
