/*
 * An AlertDialog whose only addition is deciding at construction whether the back key can cancel
 * it.
 */
package com.garrilix.common.dialog;

import android.app.Activity;
import android.app.AlertDialog;

/** A plain dialog around the view given with setView. */
public class VerifyDialog extends AlertDialog {
    public VerifyDialog(Activity activity, boolean cancelable) {
        super(activity);
        setCancelable(cancelable);
    }
}
