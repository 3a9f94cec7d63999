/*
 * Six around closures, one per intercepted click handler. Each keeps the state array it was given
 * at construction. When the advice proceeds, it calls the matching listener class's static handler
 * with the three entries. If the array is built in another order, the casts throw
 * ClassCastException.
 */
package com.garrilix.answer.view;

import android.view.View;

import org.aspectj.lang.JoinPoint;

import org.aspectj.runtime.internal.AroundClosure;

// The around closures of the wallet view's clicks: state is {listener, view, join point}.

class UserWalletViewClickDispatch extends AroundClosure {
    UserWalletViewClickDispatch(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        // args is ignored: the handler takes its arguments from state, so values passed to proceed
        // change nothing.
        UserWalletView.handleClick((UserWalletView) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}

/**
 * Same pattern as above, routed to DismissClickListener.handleDismiss. The classes below differ
 * only in the handler they call.
 */
class DismissClickDispatch extends AroundClosure {
    DismissClickDispatch(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        DismissClickListener.handleDismiss((DismissClickListener) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}

class RuleClickDispatch extends AroundClosure {
    RuleClickDispatch(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        RuleItemClickListener.handleRuleSelect((RuleItemClickListener) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}

class StatusClickDispatch extends AroundClosure {
    StatusClickDispatch(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        StatusDialogClickListener.handleStatusClick((StatusDialogClickListener) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}

class VerifyClickDispatch extends AroundClosure {
    VerifyClickDispatch(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        VerifyClickListener.handleVerifyClick((VerifyClickListener) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}

class WithdrawClickDispatch extends AroundClosure {
    WithdrawClickDispatch(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        WithdrawClickListener.handleWithdrawClick((WithdrawClickListener) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
