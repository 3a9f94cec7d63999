package com.garrilix.answer.view;

import android.view.View;

import org.aspectj.lang.JoinPoint;

import unnamed.JoinPointInvoker;

// The around closures of the wallet view's clicks: state is {listener, view, join point}.

class UserWalletViewClickDispatch extends JoinPointInvoker {
    UserWalletViewClickDispatch(Object[] state) {
        super(state);
    }

    @Override
    public Object invoke(Object[] args) {
        UserWalletView.handleClick((UserWalletView) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}

class DismissClickDispatch extends JoinPointInvoker {
    DismissClickDispatch(Object[] state) {
        super(state);
    }

    @Override
    public Object invoke(Object[] args) {
        DismissClickListener.handleDismiss((DismissClickListener) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}

class RuleClickDispatch extends JoinPointInvoker {
    RuleClickDispatch(Object[] state) {
        super(state);
    }

    @Override
    public Object invoke(Object[] args) {
        RuleItemClickListener.handleRuleSelect((RuleItemClickListener) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}

class StatusClickDispatch extends JoinPointInvoker {
    StatusClickDispatch(Object[] state) {
        super(state);
    }

    @Override
    public Object invoke(Object[] args) {
        StatusDialogClickListener.handleStatusClick((StatusDialogClickListener) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}

class VerifyClickDispatch extends JoinPointInvoker {
    VerifyClickDispatch(Object[] state) {
        super(state);
    }

    @Override
    public Object invoke(Object[] args) {
        VerifyClickListener.handleVerifyClick((VerifyClickListener) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}

class WithdrawClickDispatch extends JoinPointInvoker {
    WithdrawClickDispatch(Object[] state) {
        super(state);
    }

    @Override
    public Object invoke(Object[] args) {
        WithdrawClickListener.handleWithdrawClick((WithdrawClickListener) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
