/*
 * Shows a centred failure dialog that touch and cancel cannot close, with a rule's title, the
 * rule's HTML content and three clickable views. showDialog keeps the RuleBean in a field and
 * copies its title and content into the arguments. onCreate rebuilds the rule from those arguments
 * when the field is empty, so initViews still has texts after the system recreates the fragment.
 * Clicks go from onClick through a TxFailClickRunnable closure handed to AspectManager, and its
 * run reaches handleClick. The close views and the back key only dismiss, while againTv alone
 * calls the callback's onClose before dismissing. The showing flag is set when the view is built
 * and cleared in onDismiss and dismissDialog.
 */
package com.garrilix.answer.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Html;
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

import com.garrilix.answer.R;
import com.garrilix.common.bean.ccy.RuleBean;

import java.lang.reflect.Field;

import org.aspectj.lang.JoinPoint;

import unnamed.AspectManager;
import unnamed.ClickCallback;
import org.aspectj.runtime.reflect.Factory;

public class TxFailDialogFragment extends DialogFragment implements View.OnClickListener
{
    /**
     * Built once by the static initializer and shared by every click's join point.
     */
    private static JoinPoint.StaticPart onClickStaticPart;

    /**
     * May be null between construction and showDialog; onCreate can refill it from the arguments.
     */
    private RuleBean rule;

    private ImageView closeView;

    private Dialog dialog;

    private Activity activity;

    private boolean showing;

    /**
     * Only againTv's click uses it; dismissDialog does not notify it.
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
        // A fragment the system recreates has only its arguments, where showDialog keeps the rule.
        if (rule == null && getArguments() != null)
        {
            rule = new RuleBean();
            rule.setTitle(getArguments().getString("title"));
            rule.setContent(getArguments().getString("content"));
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
    {
        dialog = getDialog();
        activity = getActivity();
        // The window is styled only when both the dialog and the activity exist.
        if (dialog != null && activity != null)
        {
            // Neither an outside touch nor the dialog's own cancel handling closes it, so closing
            // goes through dismissDialog.
            dialog.setCanceledOnTouchOutside(false);
            dialog.setCancelable(false);
            Window window = dialog.getWindow();
            WindowManager.LayoutParams wlp = window.getAttributes();
            wlp.gravity = Gravity.CENTER;
            window.setAttributes(wlp);
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        View view = inflater.inflate(R.layout.dialog_tx_fail, container, false);
        // initViews dereferences rule, so showDialog or the rebuild in onCreate must have set it
        // by now.
        initViews(view);
        getDialog().setOnKeyListener(new DialogInterface.OnKeyListener()
        {
            @Override
            public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent keyEvent)
            {
                // Back dismisses without notifying the callback. False is returned in both
                // branches, so the key is not reported as consumed.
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
        // Keeps isShowing accurate when the dialog is dismissed by a path other than
        // dismissDialog.
        showing = false;
    }


    @Override
    public void show(FragmentManager manager, String tag)
    {
        try
        {
            // Removing this fragment first lets show be called again on the same instance. Any
            // exception falls back to the reflective add.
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
     * rule must be non-null, because initViews calls rule.getTitle() and rule.getContent() when
     * the view is built. Its texts also go into the arguments, so a recreated dialog shows them.
     */
    public void showDialog(FragmentManager manager, String tag, RuleBean rule)
    {
        this.rule = rule;
        // A fragment made without newInstance has no bundle, so one is created before the texts
        // are stored.
        if (getArguments() == null)
        {
            setArguments(new Bundle());
        }
        getArguments().putString("title", rule.getTitle());
        getArguments().putString("content", rule.getContent());
        show(manager, tag);
    }


    private void initViews(View view)
    {
        // isShowing turns true from here until onDismiss or dismissDialog.
        showing = true;
        closeView = view.findViewById(R.id.closeIv);
        TextView titleTv = view.findViewById(R.id.titleTv);
        TextView ruleTxt = view.findViewById(R.id.ruleContentTv);
        TextView againTxt = view.findViewById(R.id.againTv);
        TextView closeTxt = view.findViewById(R.id.closeTv);
        closeView.setOnClickListener(this);
        closeTxt.setOnClickListener(this);
        againTxt.setOnClickListener(this);
        titleTv.setText(rule.getTitle());
        // The content is parsed as HTML, so markup in it is rendered as styled text.
        ruleTxt.setText(Html.fromHtml(rule.getContent() + ""));
    }


    /**
     * closeIv and closeTv only dismiss. againTv tells the callback onClose first, then dismisses.
     * The join point is not read.
     */
    static final void handleClick(TxFailDialogFragment txFailDialogFragment, View view, JoinPoint joinPoint)
    {
        int id = view.getId();
        if (id == R.id.closeIv || id == R.id.closeTv)
        {
            txFailDialogFragment.dismissDialog();
        }
        else if (id == R.id.againTv)
        {
            if (txFailDialogFragment.callback != null)
            {
                txFailDialogFragment.callback.onClose();
            }
            txFailDialogFragment.dismissDialog();
        }
    }

    /**
     * Called from the static block, so the static part exists before any onClick uses it.
     */
    private static void initJoinPoints()
    {
        Factory factory = new Factory("TxFailDialogFragment.java", TxFailDialogFragment.class);
        onClickStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.garrilix.answer.dialog.TxFailDialogFragment", "android.view.View", "v", "", "void"), 133);
    }

    @Override
    public void onClick(View view)
    {
        // The state order {fragment, view, join point} must match the casts in
        // TxFailClickRunnable.
        JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, view);
        AspectManager.getInstance().around(new TxFailClickRunnable(new Object[]{this, view, joinPoint}).linkClosureAndJoinPoint(69648));
    }


    /**
     * Fallback for show. It sets DialogFragment's private mDismissed and mShownByMe flags by
     * reflection, then adds the fragment with commitAllowingStateLoss, which does not throw once
     * state is saved. Reflection errors are printed, and the add still happens.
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

    /**
     * The arguments bundle starts empty. The rule arrives through showDialog, which keeps its
     * texts there.
     */
    public static TxFailDialogFragment newInstance()
    {
        TxFailDialogFragment fragment = new TxFailDialogFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    public boolean isShowing()
    {
        return showing;
    }

    /**
     * Exceptions from dismissing are printed and swallowed. showing is cleared even if dismissing
     * failed.
     */
    public void dismissDialog()
    {
        try
        {
            dismissAllowingStateLoss();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        showing = false;
    }
}
