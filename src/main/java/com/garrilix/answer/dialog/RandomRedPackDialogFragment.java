/*
 * Shows a full-width, top-aligned red-pack dialog that neither touch nor the back key can close.
 * It has an optional video hint, an animated open area and, unless ads are blocked, an ad in its
 * container. showDialog stores desc and showVideoDes before show. onCreateView styles the window,
 * then initViews binds the views, starts the close-button countdown when red packs are enabled and
 * starts a BestInterFullRewardAdPresenter load, and loadAd fills the ad frame. Clicks go from
 * onClick through a RandomRedPackClickRunnable closure handed to AspectManager, and its run
 * reaches handleClick. The showing flag is set in initViews and cleared in onDismiss and
 * closeDialog.
 */
package com.garrilix.answer.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.garrilix.ad.msdk.presenter.AdPresenter;
import com.garrilix.ad.msdk.presenter.BestInterFullRewardAdPresenter;
import com.garrilix.answer.R;
import com.garrilix.common.app.AppConfig;

import java.lang.reflect.Field;

import org.aspectj.lang.JoinPoint;

import unnamed.AspectManager;
import org.aspectj.runtime.reflect.Factory;
import unnamed.LogUtil;

public class RandomRedPackDialogFragment extends DialogFragment implements View.OnClickListener
{
    /**
     * Built once by the static initializer and shared by every click's join point.
     */
    private static JoinPoint.StaticPart onClickStaticPart;

    private String TAG = "RandomRedPackDialogFragment";

    private Activity activity;

    private Dialog dialog;

    private String desc;

    /**
     * Defaults to true, so the video hint shows unless showDialog passes false.
     */
    private boolean showVideoDes = true;

    private RedPackListener listener;

    private View closeView;

    private CountDownTimer countDownTimer;

    /**
     * True only while a countdown is pending. It keeps startCountDown from starting a second
     * timer, and cancelTimer resets it.
     */
    private boolean timerRunning;

    /**
     * Read through isShowing; true from view creation until onDismiss or closeDialog.
     */
    private boolean showing;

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
        dialog = getDialog();
        activity = getActivity();
        if (dialog != null && activity != null)
        {
            dialog.setCanceledOnTouchOutside(false);
            dialog.setCancelable(false);
            Window window = dialog.getWindow();
            WindowManager.LayoutParams wlp = window.getAttributes();
            // Top gravity here; further down the width is also set to MATCH_PARENT.
            wlp.gravity = Gravity.TOP;
            window.setAttributes(wlp);
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // The decor view's colour is cleared as well as the window drawable, so neither shows
            // behind the layout.
            window.getDecorView().setBackgroundColor(0);
            // wlp was already applied above, so it must be applied again for the new width to take
            // effect.
            wlp.width = WindowManager.LayoutParams.MATCH_PARENT;
            window.setAttributes(wlp);
        }
        View view = inflater.inflate(R.layout.dialog_random_red_pack_answer, container, false);
        initViews(view);
        // Runs after initViews, and both use the activity stored just above.
        loadAd(view);

        getDialog().setOnKeyListener(new DialogInterface.OnKeyListener()
        {
            @Override
            public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent keyEvent)
            {
                // Back is consumed and nothing else happens, so the back key never closes this
                // dialog.
                return keyCode == KeyEvent.KEYCODE_BACK;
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
        // Keeps isShowing accurate when the dialog is dismissed by a path other than closeDialog.
        showing = false;
    }


    @Override
    public void show(FragmentManager manager, String tag)
    {
        try
        {
            FragmentTransaction transaction = manager.beginTransaction();
            // Removing this fragment first lets show be called again on the same instance. Any
            // exception here falls back to the reflective add.
            transaction.remove(this).commit();
            super.show(manager, tag);
        }
        catch (Exception e)
        {
            showReflectively(manager, tag);
        }
    }

    public void showDialog(FragmentManager manager, String tag, String desc, boolean showVideoDes)
    {
        this.desc = desc;
        this.showVideoDes = showVideoDes;
        // initViews reads desc and showVideoDes, so they are stored before show.
        show(manager, tag);
    }

    public boolean isShowing()
    {
        return showing;
    }

    public void setListener(RedPackListener listener)
    {
        this.listener = listener;
    }


    private void initViews(View view)
    {
        showing = true;
        closeView = view.findViewById(R.id.closeIv);
        TextView titleTv = view.findViewById(R.id.titleTv);
        View openLay = view.findViewById(R.id.openLay);
        ImageView videoIv = view.findViewById(R.id.dialogVideoIv);
        TextView videoDesTv = view.findViewById(R.id.videoDesTv);
        closeView.setOnClickListener(this);
        openLay.setOnClickListener(this);

        // An empty or null desc leaves the title text from the layout in place.
        if (!TextUtils.isEmpty(desc))
        {
            titleTv.setText(desc);
        }
        // GONE removes the hint and its image from the layout entirely, not just from view.
        videoDesTv.setVisibility(showVideoDes ? View.VISIBLE : View.GONE);
        videoIv.setVisibility(showVideoDes ? View.VISIBLE : View.GONE);

        // With red packs enabled, the close icon starts hidden and appears after the countdown;
        // otherwise it is visible at once.
        if (AppConfig.instance.isRedPackEnabled()) {
            startCountDown();
        }
        else
        {
            closeView.setVisibility(View.VISIBLE);
        }

        openLay.setAnimation(AnimationUtils.loadAnimation(activity, R.anim.dialog_double_btn_anim));

        // A BestInterFullRewardAdPresenter load starts every time the view is built, whatever
        // loadAd's ad-blocked check decides.
        BestInterFullRewardAdPresenter.create(activity).load();
    }


    /**
     * The open area only reports onOpen, and this method does not dismiss for it. The close icon
     * reports onClose first, then closes, so the listener hears of it before the dialog goes.
     */
    static final void handleClick(RandomRedPackDialogFragment randomRedPackDialogFragment, View view, JoinPoint joinPoint)
    {
        int id = view.getId();
        if (id == R.id.openLay)
        {
            if (randomRedPackDialogFragment.listener != null)
            {
                randomRedPackDialogFragment.listener.onOpen();
            }
        }
        else if (id == R.id.closeIv)
        {
            if (randomRedPackDialogFragment.listener != null)
            {
                randomRedPackDialogFragment.listener.onClose();
            }
            randomRedPackDialogFragment.closeDialog();
        }
    }


    private static void initJoinPoints()
    {
        Factory factory = new Factory("RandomRedPackDialogFragment.java", RandomRedPackDialogFragment.class);
        onClickStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.garrilix.answer.dialog.RandomRedPackDialogFragment", "android.view.View", "v", "", "void"), 202);
    }

    @Override
    public void onClick(View view)
    {
        JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, view);
        AspectManager.getInstance().around(new RandomRedPackClickRunnable(new Object[]{this, view, joinPoint}).linkClosureAndJoinPoint(69648));
    }


    /**
     * The countdown is stopped before dismissing, so onFinish will not touch the close icon
     * afterwards. Dismissal errors are printed, and showing is cleared either way.
     */
    private void closeDialog()
    {
        cancelTimer();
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


    private void loadAd(View view)
    {
        // Skipped entirely when ads are blocked, which leaves adContainerFly empty.
        if (!AppConfig.instance.isAdBlocked()) {
            FrameLayout adFrame = view.findViewById(R.id.adContainerFly);
            AdPresenter presenter = AdPresenter.create(activity);
            presenter.setParams(true, "答题闯关红包", "");
            presenter.show(activity, adFrame);
        }
    }


    // Hides the close button until the countdown finishes
    private void startCountDown()
    {
        // Does nothing before initViews has found closeView, or while a countdown is running.
        // cancelTimer then clears any stale timer before a new one is made.
        if (closeView != null && !timerRunning)
        {
            cancelTimer();
            timerRunning = true;
            closeView.setVisibility(View.INVISIBLE);
            // 3500 ms in total, with 1000 ms ticks that do nothing. The close icon therefore stays
            // INVISIBLE, still taking its space, for about 3.5 seconds.
            countDownTimer = new CountDownTimer(3500L, 1000L)
            {
                @Override
                public void onTick(long l)
                {

                }

                @Override
                public void onFinish()
                {
                    closeView.setVisibility(View.VISIBLE);
                    // Resets timerRunning and drops the finished timer, so a later startCountDown
                    // can run again.
                    cancelTimer();
                }
            }.start();
        }
    }


    private void cancelTimer()
    {
        LogUtil.d(TAG, "cancelTimerOut");
        timerRunning = false;
        if (countDownTimer != null)
        {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    /**
     * Fallback for show. It forces DialogFragment's private mDismissed and mShownByMe flags by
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
     * handleClick calls onOpen for the open area and onClose for the close icon.
     */
    public interface RedPackListener
    {
        void onOpen();

        void onClose();
    }

    /**
     * Starts with an empty arguments bundle; desc and showVideoDes arrive through showDialog
     * instead.
     */
    public static RandomRedPackDialogFragment newInstance()
    {
        RandomRedPackDialogFragment fragment = new RandomRedPackDialogFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }
}
