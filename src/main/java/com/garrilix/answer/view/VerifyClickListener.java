/*
 * Handles the verify button of the big-amount dialog that UserWalletView.showVerifyDialog builds:
 * the dialog is closed and the captcha started. onClick wraps the click in an AspectJ join point
 * passed to AspectManager's around advice. handleVerifyClick, taking the listener as self, does
 * the work.
 */
package com.garrilix.answer.view;

import android.view.View;

import com.garrilix.common.dialog.VerifyDialog;

import org.aspectj.lang.JoinPoint;

import unnamed.AspectManager;
import org.aspectj.runtime.reflect.Factory;

class VerifyClickListener implements View.OnClickListener {
    private final UserWalletView outer;
    private final VerifyDialog dialog;
    private static JoinPoint.StaticPart joinPoint;

    static {
        initJoinPoint();
    }

    VerifyClickListener(UserWalletView userWalletView, VerifyDialog dialog) {
        this.outer = userWalletView;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        JoinPoint event = Factory.makeJP(joinPoint, this, this, v);
        AspectManager.getInstance().around(new VerifyClickDispatch(new Object[]{this, v, event}).linkClosureAndJoinPoint(69648));
    }

    static final void handleVerifyClick(VerifyClickListener self, View v, JoinPoint joinPoint) {
        // The verify dialog is dismissed before the captcha starts. showCaptcha raises the loading
        // flag, then stops without a captcha when the selected rule has no captcha id.
        if (self.dialog != null) {
            self.dialog.dismiss();
        }
        self.outer.showCaptcha();
    }

    private static void initJoinPoint() {
        Factory factory = new Factory("UserWalletView.java", VerifyClickListener.class);
        joinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.garrilix.answer.view.UserWalletView$6", "android.view.View", "v", "", "void"), 719);
    }
}
