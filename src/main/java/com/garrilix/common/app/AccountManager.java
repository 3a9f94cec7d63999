/*
 * One eager instance is shared by all callers. logout first clears the in-memory VIP flag in
 * AppConfig.userState, then wipes stored preferences through SpUtil.
 */
package com.garrilix.common.app;

import unnamed.SpUtil;

/** The signed-in user's account on this device. */
public class AccountManager {
    private static final AccountManager INSTANCE = new AccountManager();

    public static AccountManager getInstance() {
        return INSTANCE;
    }

    /** Forgets the user: VIP state and everything stored for them. */
    public void logout() {
        AppConfig.Companion.getUserState().setVip(false);
        SpUtil.clear();
    }
}
