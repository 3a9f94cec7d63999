/*
 * Shows a centred dialog that touch and cancel cannot close, with a title and an image that Glide
 * loads; its close and submit buttons both end in dismissDialog. showDialog stores title and
 * imageUrl, then calls show to add the fragment. onCreateView styles the window, inflates the
 * layout and lets initViews bind the texts and listeners from those stored fields. Clicks go from
 * onClick through a join point and an OpenLevelClickRunnable closure handed to AspectManager, and
 * that closure's run reaches the static handleClick. dismissDialog tells the callback onClose, if
 * one is set, before dismissing, so both buttons and the back key notify it.
 */
package com.garrilix.answer.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.bumptech.glide.Glide;
import com.garrilix.answer.R;

import java.lang.reflect.Field;

import org.aspectj.lang.JoinPoint;

import unnamed.AspectManager;
import unnamed.ClickCallback;
import org.aspectj.runtime.reflect.Factory;

public class OpenLevelDialogFragment extends DialogFragment implements View.OnClickListener
{
    /**
     * Built once by the static initializer from the onClick signature, then shared by every
     * click's join point.
     */
    private static JoinPoint.StaticPart onClickStaticPart;

    private Activity activity;
    private String imageUrl;
    private String title;
    private ImageView closeView;
    private Dialog dialog;
    /**
     * Optional; when it is null, dismissing happens without any notice.
     */
    private ClickCallback callback;

    static
    {
        initJoinPoints();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
    {
        // The window is styled only when both the dialog and the host activity exist. The activity
        // is also kept for Glide in initViews, which runs after this.
        dialog = getDialog();
        activity = getActivity();
        if (dialog != null && activity != null)
        {
            // Neither an outside touch nor the dialog's own cancel handling closes it, so every
            // close goes through dismissDialog.
            dialog.setCanceledOnTouchOutside(false);
            dialog.setCancelable(false);
            Window window = dialog.getWindow();
            WindowManager.LayoutParams wlp = window.getAttributes();
            wlp.gravity = Gravity.CENTER;
            window.setAttributes(wlp);
            // A transparent window background leaves the inflated layout's own background as the
            // only one visible.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        View view = inflater.inflate(R.layout.dialog_open_level, container, false);
        // initViews reads title and imageUrl, so they must already be set, which showDialog does
        // before show.
        initViews(view);
        getDialog().setOnKeyListener(new DialogInterface.OnKeyListener()
        {
            @Override
            public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent keyEvent)
            {
                // Back dismisses through dismissDialog, which notifies the callback. False is
                // returned in both branches, so the key event is not reported as consumed.
                if (keyCode == KeyEvent.KEYCODE_BACK)
                {
                    dismissDialog();
                    return false;
                }
                return false;
            }
        });
        return view;
    }


    @Override
    public void onDestroy()
    {
        super.onDestroy();
    }

    @Override
    public void onDismiss(DialogInterface dialog)
    {
        super.onDismiss(dialog);
    }


    @Override
    public void show(FragmentManager manager, String tag)
    {
        try
        {
            // Removing this fragment first lets show be called again on the same instance. If the
            // transaction or super.show throws, for example once the manager's state is saved, the
            // reflective path adds the fragment instead.
            FragmentTransaction transaction = manager.beginTransaction();
            transaction.remove(this).commit();
            super.show(manager, tag);
        }
        catch (Exception e)
        {
            showReflectively(manager, tag);
        }
    }

    public void setCallback(ClickCallback callback)
    {
        this.callback = callback;
    }

    /**
     * title and imageUrl are read when the view is built, so they are set before show().
     */
    public void showDialog(FragmentManager manager, String tag, String title, String imageUrl)
    {
        this.title = title;
        this.imageUrl = imageUrl;
        show(manager, tag);
    }

    public void dismissDialog()
    {
        if (callback != null) {
            callback.onClose();
        }
        // Exceptions from dismissing are printed and swallowed, so callers never see them.
        try
        {
            dismissAllowingStateLoss();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }


    private void initViews(View view)
    {
        closeView = view.findViewById(R.id.closeIv);
        TextView titleTv = view.findViewById(R.id.titleTv);
        TextView submitBtnTv = view.findViewById(R.id.submitBtnTv);
        ImageView levelTv = view.findViewById(R.id.levelTv);
        closeView.setOnClickListener(this);
        submitBtnTv.setOnClickListener(this);
        titleTv.setText(title);
        // Glide is bound to the activity stored in onCreateView and loads imageUrl into the image
        // view.
        Glide.with(activity).load(imageUrl).into(levelTv);
    }


    /**
     * Only the close icon and the submit button are handled, and both simply dismiss; the join
     * point argument is not read.
     */
    static final void handleClick(OpenLevelDialogFragment openLevelDialogFragment, View view, JoinPoint joinPoint)
    {
        int id = view.getId();
        if (id == R.id.closeIv || id == R.id.submitBtnTv)
        {
            openLevelDialogFragment.dismissDialog();
        }
    }

    /**
     * Called from the static block, so the static part exists before any onClick builds a join
     * point from it.
     */
    private static void initJoinPoints()
    {
        Factory factory = new Factory("OpenLevelDialogFragment.java", OpenLevelDialogFragment.class);
        onClickStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.garrilix.answer.dialog.OpenLevelDialogFragment", "android.view.View", "v", "", "void"), 132);
    }

    @Override
    public void onClick(View view)
    {
        // The state order {fragment, view, join point} must match the casts in
        // OpenLevelClickRunnable.
        JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, view);
        AspectManager.getInstance().around(new OpenLevelClickRunnable(new Object[]{this, view, joinPoint}).linkClosureAndJoinPoint(69648));
    }

    /**
     * Fallback for show. It sets DialogFragment's private mDismissed and mShownByMe flags by
     * reflection, then adds the fragment with commitAllowingStateLoss, which does not throw when
     * the manager's state is already saved. If a field is missing or inaccessible, the error is
     * printed and the add still happens.
     */
    public void showReflectively(FragmentManager manager, String tag)
    {
        try //使dismissed = false
        {
            Field dismissedField = DialogFragment.class.getDeclaredField("mDismissed");
            dismissedField.setAccessible(true);
            dismissedField.set(this, false);
        }
        catch (NoSuchFieldException e)
        {
            e.printStackTrace();
        }
        catch (IllegalAccessException e)
        {
            e.printStackTrace();
        }

        try // shown = true
        {
            Field shownByMeField = DialogFragment.class.getDeclaredField("mShownByMe");
            shownByMeField.setAccessible(true);
            shownByMeField.set(this, true);
        }
        catch (NoSuchFieldException e)
        {
            e.printStackTrace();
        }
        catch (IllegalAccessException e)
        {
            e.printStackTrace();
        }

        FragmentTransaction transaction = manager.beginTransaction();
        transaction.add(this, tag);
        transaction.commitAllowingStateLoss();
    }
}
