/*
 * Builds and drives the panel shown after a question is answered: lives and the next-life
 * countdown, the red-package counter, the withdraw amount, the level result, a bottom ad and the
 * next, home and explanation buttons. createView must run first; it inflates the layout, binds
 * views and click listeners and prepares the coin animation. setQuestion stores the question bean
 * that refreshView renders from, and updatePageInfo, showAnswerResult and onLifeAdded change that
 * same bean and redraw. onClick reads the question and the stored result to choose between going
 * to the next question, handing off on zero lives, or showing an ad. The host's AnswerPageCallback
 * receives navigation and refresh requests, including when the countdown finishes or the coin
 * animation ends.
 */
package com.garrilix.answer.view;

import android.animation.Animator;
import android.app.Activity;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.RenderMode;
import com.garrilix.ad.msdk.presenter.BestInterFullRewardAdPresenter;
import com.garrilix.ad.msdk.presenter.InterFullSinglePresenter;
import com.garrilix.ad.msdk.presenter.AdPresenter;
import com.garrilix.answer.R;
import com.garrilix.answer.mvvm.ui.fragment.UserWalletFragment;
import com.garrilix.common.app.AppConfig;
import com.garrilix.common.bean.UserProfileBean;
import com.garrilix.common.bean.ccy.AnswerPageBean;
import com.garrilix.common.bean.ccy.AnswerRedBean;
import com.garrilix.common.bean.ccy.AnswerResultBean;
import com.garrilix.common.bean.ccy.LiveBean;
import com.garrilix.common.bean.ccy.QuestionIdiomBean;
import com.garrilix.common.bean.ccy.QuestionsBean;
import com.garrilix.common.bean.ccy.RedPackageBean;
import com.garrilix.common.event.AdPosition;
import com.garrilix.common.widget.adapter.BaseAdapterHelper;
import com.garrilix.common.widget.adapter.CommonAdapter;
import com.garrilix.mvvm.ui.BaseReplaceFragmentActivity;

import java.util.List;

import unnamed.AdLoadCallback;
import unnamed.AdUtil;
import unnamed.AnswerActionListener;
import unnamed.AnswerPageCallback;
import unnamed.ClickGuard;
import unnamed.ClickStatHelper;
import unnamed.InterFullAdListener;
import unnamed.LogUtil;
import unnamed.MoneyFormatter;
import unnamed.RewardAdRequest;
import unnamed.SpUtil;
import unnamed.TimeFormatter;
import unnamed.ToastUtil;

/**
 * 答题完成页面
 */
public class AnswerDonePanel implements View.OnClickListener {
    /**
     * Every update method checks this through isActivityGone, and createView does nothing when it
     * is null, so no views are ever built.
     */
    private Activity activity;
    private FrameLayout rootLayout;
    private FrameLayout topRedPackageLayout;
    private ImageView nextIcon;
    private ImageView explainIcon;
    private ImageView homeIcon;
    private FrameLayout expressContainer;//广告区域
    private View analyzeLayout;
    private LottieAnimationView clickRightAnim;
    private LottieAnimationView addMoneyAnim;
    private TextView lifeTimeText;
    private TextView lifeSumText;
    private TextView levelText;
    private TextView withdrawMoneyText;
    private TextView topRedPackageTipsText;
    private TextView addMoneyText;
    private FrameLayout moneyAnimLayout;
    private TextView moneyTipsText;

    /**
     * Set while a CountDownTimer is live; startCountDown returns early while it is true, so only
     * one timer runs at a time.
     */
    private boolean timerRunning;
    /**
     * Seconds left in the current countdown, lowered on each tick; refreshView compares it with
     * the server value to decide whether to restart the timer.
     */
    private int remainingSeconds;
    private CountDownTimer countDownTimer;
    private AnswerPageCallback answerCallback;
    /**
     * Shared state that refreshView and onClick read; only setQuestion replaces it, and the other
     * update methods change fields on it in place.
     */
    private QuestionIdiomBean questionBean;
    /**
     * Stays null until showAnswerResult runs, and a Next tap does nothing while it is null.
     */
    private AnswerResultBean resultBean;
    AnswerActionListener actionListener;
    private View openRedLayout;

    private GridView openRedGrid;
    CommonAdapter<AnswerRedBean> redAdapter;
    /**
     * Read and written by AnswerRedItemClickListener, which picks the tapped item from this list.
     */
    List<AnswerRedBean> redList;
    AnswerRedBean selectedRed;

    /**
     * Created on the first right-answer ad and reused for later ones.
     */
    private BestInterFullRewardAdPresenter rewardAdPresenter;

    public AnswerDonePanel(Activity activity, AnswerPageCallback answerCallback, AnswerActionListener actionListener) {
        this.activity = activity;
        this.answerCallback = answerCallback;
        this.actionListener = actionListener;
    }

    /**
     * 隐藏或显示解析页面
     */
    private void toggleAnalyze() {
        // Null until bindViews has run, so a call before createView is ignored.
        if (analyzeLayout == null) {
            return;
        }
        if (analyzeLayout.getVisibility() == View.VISIBLE) {
            analyzeLayout.setVisibility(View.GONE);
        } else {
            analyzeLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 播放答对的动画
     */
    private void playClickRightAnim(boolean isPlay) {
        if (clickRightAnim == null) {
            return;
        }
        if (isPlay) {
            clickRightAnim.setVisibility(View.VISIBLE);
            clickRightAnim.playAnimation();
        } else {
            clickRightAnim.cancelAnimation();
            clickRightAnim.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        // Every tap passes through ClickGuard first; when it refuses, the tap is dropped before
        // the id is looked at.
        if (!ClickGuard.check()) {
            return;
        }
        int id = v.getId();
        if (id == R.id.openRedLay) {//关闭红包提示框
            if (openRedLayout.getVisibility() == View.VISIBLE) {
                openRedLayout.setVisibility(View.GONE);
            }
        } else if (id == R.id.topRedPackageIv) {//拆红包
            // A missing question or a count of zero or less ends here with a toast, so the host is
            // only asked to open a red package while the count is positive.
            if (questionBean == null || questionBean.getRemove_red_num() <= 0) {
                ToastUtil.show("今日红包已拆完，请明日再来");
                return;
            }
            // A second tap while the grid is open closes it instead of asking for another red
            // package.
            if (openRedLayout.getVisibility() == View.VISIBLE) {
                openRedLayout.setVisibility(View.GONE);
                return;
            }
            if (answerCallback != null) {
                answerCallback.openRedPackage();
            }
        } else if (id == R.id.toTxIv) {//去提现
            BaseReplaceFragmentActivity
                    .Companion
                    .start(new UserWalletFragment(), activity);
        } else if (id == R.id.lifeAddIv) {//体力增加
            if (questionBean != null && actionListener != null) {
                actionListener.openLifeUrl(questionBean.getTi_li_url());
            }
        } else if (id == R.id.toHomeIv) {
            // The explanation is hidden before the activity closes; the finish is skipped if the
            // activity is already destroyed.
            hideAnalyze();
            if (activity != null && !activity.isDestroyed()) {
                activity.finish();
            }
        } else if (id == R.id.toNextIv) {//去闯关
            ClickStatHelper.INSTANCE.recordClick();
            hideAnalyze();
            // Going on needs a shown result, a user profile and a host callback; without all three
            // the tap is ignored.
            if (resultBean == null
                    || questionBean.getUser_profile() == null
                    || answerCallback == null) {
                return;
            }
            // With zero or fewer lives, the action listener handles the empty-life case and no ad
            // or navigation follows.
            if (questionBean.getLive() != null
                    && questionBean.getLive().getLives() <= 0) {
                if (actionListener != null) {
                    actionListener.onLifeEmpty(questionBean.getLive());
                }
                return;
            }
            // A right answer goes straight on only while the close count is below 2 (for example 0
            // or 1): next question, then the panel is hidden. At 2 or more the reward ad is shown
            // instead, and a wrong answer always leads to the single full-screen ad.
            if (resultBean.isRight()) {
                if (questionBean.getUser_profile().getClose_red_num() < 2) {
                    answerCallback.goNextQuestion();
                    answerCallback.showDoneView(false);
                } else {
                    showRewardAd(false, AdPosition.ANSWER_RIGHT);
                }
            } else {
                showRewardAd(true, AdPosition.ANSWER_WRONG);
            }
        } else if (id == R.id.dialogLay) {
            hideAnalyze();
        } else if (id == R.id.toExplainIv) {
            toggleAnalyze();
        }
    }

    /**
     * 页面是否已关闭
     */
    private boolean isActivityGone() {
        // A finishing or destroyed activity counts as gone, so every public update method returns
        // early once the screen is closing.
        return activity == null || activity.isFinishing() || activity.isDestroyed();
    }

    /**
     * 刷新
     */
    private void requestRefresh() {
        if (answerCallback != null) {
            answerCallback.refreshUserInfo();
        }
    }

    /**
     * 展示下方广告
     */
    private void showTopAd() {
        // The global ad switch is checked before anything else, so with ads off the container
        // keeps its previous visibility.
        if (AppConfig.instance.isAdDisabled()) {
            return;
        }
        if (expressContainer == null) {//防止布局还没初始化的时候NPE
            return;
        }
        expressContainer.setVisibility(View.VISIBLE);
        // A new presenter is made on each call, and showAnswerResult calls this each time a result
        // arrives.
        AdPresenter presenter = AdPresenter.create(activity);
        presenter.setParams(false, "答题结果页", "");
        presenter.show(activity, expressContainer);
    }

    /**
     * @param isWrong 为true表示答错
     * @param posId   广告位ID
     */
    private void showRewardAd(boolean isWrong, int posId) {
        // The flag picks the ad type: a right answer uses the reward presenter with a freshly
        // built request, a wrong answer uses the shared single full-screen presenter.
        if (!isWrong) {
            if (rewardAdPresenter == null) {
                rewardAdPresenter = BestInterFullRewardAdPresenter.create(activity);
            }
            RewardAdRequest request = new RewardAdRequest(activity, 5000);
            request.request(posId, "", "");
            request.setRewardListener(null);
            // The request's parameters and an AdLoadCallback wrapping the same request are handed
            // to the presenter, which does the loading and showing.
            rewardAdPresenter.showAd(activity, request.requestParams(), new AdLoadCallback(request));
        } else {
            InterFullSinglePresenter.Companion
                    .getInstance(activity)
                    .show(posId, new InterFullAdListener() {
                        // The listener methods are empty, so load, error, show and close events
                        // cause no action in this class.
                        @Override
                        public void onAdLoaded() {
                        }

                        @Override
                        public void onAdError() {
                        }

                        @Override
                        public void onAdShow() {
                        }

                        @Override
                        public void onAdClose() {
                        }
                    }, activity);
        }
    }

    /**
     * Level text is built from the question number, for example 12 gives "第12关". A right answer
     * gets the next icon and shows the explanation button; a wrong one gets the revive icon and
     * hides it.
     */
    private void showResult(AnswerResultBean result, QuestionsBean question, UserProfileBean userProfile) {
        levelText.setText("第" + question.getQuestion_num() + "关");
        if (result.isRight()) {
            nextIcon.setImageResource(R.mipmap.dialog_answer_next);
            explainIcon.setVisibility(View.VISIBLE);
        } else {
            nextIcon.setImageResource(R.mipmap.dialog_answer_revive);
            explainIcon.setVisibility(View.GONE);
        }
        // TextUtils.isEmpty treats null and "" alike, so the tips line is hidden in both cases;
        // otherwise the message is rendered as compact HTML.
        if (TextUtils.isEmpty(result.getWithdraw_rule_msg())) {
            moneyTipsText.setVisibility(View.GONE);
        } else {
            moneyTipsText.setVisibility(View.VISIBLE);
            moneyTipsText.setText(Html.fromHtml(result.getWithdraw_rule_msg(), Html.FROM_HTML_MODE_COMPACT));
        }
        playClickRightAnim(result.isRight());
    }

    /**
     * Shows "+" before the formatted amount, for example "+0.30", and starts the one-shot
     * animation; the end listener set in setupAnimation hides the layout again.
     */
    private void playMoneyAnim(String money) {
        if (moneyAnimLayout == null
                || addMoneyAnim == null
                || addMoneyText == null) {
            return;
        }
        addMoneyText.setText("+" + money);
        moneyAnimLayout.setVisibility(View.VISIBLE);
        addMoneyAnim.playAnimation();
    }

    /**
     * Copies the red-package count, withdrawal limit and first-red flag into the stored question;
     * lives are replaced only when the page carries them, so a null keeps the old value.
     */
    public void updatePageInfo(AnswerPageBean pageBean) {
        if (isActivityGone()) {
            return;
        }
        if (pageBean == null || questionBean == null) {
            return;
        }
        questionBean.setRemove_red_num(pageBean.getRemove_red_num());
        questionBean.setWithdrawal_limit(pageBean.getWithdrawalLimit());
        questionBean.setIs_first_get_question_red(pageBean.isIs_first_get_question_red());
        if (pageBean.getLive() != null) {
            questionBean.setLive(pageBean.getLive());
        }
        refreshView();
    }

    /**
     * A null or empty list is ignored. The adapter is built on the first call and refilled with
     * replaceAll after that; each item's image is enabled only when its status is 1.
     */
    public void showRedList(List<AnswerRedBean> list) {
        if (isActivityGone()) {
            return;
        }
        if (list == null || list.isEmpty()) {
            return;
        }
        if (openRedLayout == null) {
            return;
        }
        redList = list;
        openRedLayout.setVisibility(View.VISIBLE);
        if (redAdapter == null) {
            redAdapter = new CommonAdapter<AnswerRedBean>(activity, R.layout.item_answer_red, redList) {
                @Override
                public void onUpdate(BaseAdapterHelper helper, AnswerRedBean item, int position) {
                    ImageView imageView = helper.getView(R.id.redIv);
                    imageView.setEnabled(item.getStatus() == 1);
                }
            };
            openRedGrid.setAdapter(redAdapter);
        } else {
            redAdapter.replaceAll(redList);
        }
        // A new click listener is attached on each call; it reads redList and selectedRed from
        // this panel.
        openRedGrid.setOnItemClickListener(new AnswerRedItemClickListener(this));
    }

    /**
     * Must be called before any method that touches views; with a null activity nothing is
     * inflated and getRootView returns null.
     */
    public void createView(Bundle savedInstanceState) {
        if (activity == null) {
            return;
        }
        rootLayout = (FrameLayout) LayoutInflater.from(activity).inflate(R.layout.view_answer_done, null);
        bindViews(rootLayout);
        onInit();
    }

    public View getRootView() {
        return rootLayout;
    }

    /**
     * A question without question data is ignored and the previous one stays.
     */
    public void setQuestion(QuestionIdiomBean question) {
        if (isActivityGone()) {
            return;
        }
        if (question == null || question.getQuestions() == null) {
            return;
        }
        questionBean = question;
        refreshView();
    }

    /**
     * Needs setQuestion first. Lives from the result replace the stored ones and are redrawn
     * before the result and the bottom ad are shown.
     */
    public void showAnswerResult(AnswerResultBean answerResult) {
        if (isActivityGone()) {
            return;
        }
        if (questionBean == null) {
            return;
        }
        resultBean = answerResult;
        if (answerResult.getUser_live() != null) {
            questionBean.setLive(answerResult.getUser_live());
            refreshView();
        }
        showResult(answerResult, questionBean.getQuestions(), questionBean.getUser_profile());
        showTopAd();
    }

    /**
     * The success toast shows even when live is null. After that, unless AdUtil reports its limit
     * for 7 reached, the life ad is preloaded and AdUtil's current value is saved under
     * KEY_CP_AD_LIFE.
     */
    public void onLifeAdded(LiveBean live) {
        if (isActivityGone()) {
            return;
        }
        ToastUtil.show("增加体力成功！");
        if (questionBean != null && live != null) {
            //体力增加成功
            questionBean.setLive(live);
            refreshView();
        }
        if (!AdUtil.isLimitReached(7)) {
            if (actionListener != null) {
                actionListener.loadLifeAd();
                SpUtil.INSTANCE.put("KEY_CP_AD_LIFE", AdUtil.getCurrentValue());
            }
        }
    }

    public void setRootVisible(boolean visible) {
        if (rootLayout == null) {
            return;
        }
        if (visible) {
            rootLayout.setVisibility(View.VISIBLE);
        } else {
            rootLayout.setVisibility(View.GONE);
        }
    }

    public void showRedPackageMoney(RedPackageBean redPackage) {
        if (isActivityGone()) {
            return;
        }
        String money = MoneyFormatter.formatRedMoney(redPackage.getRed());
        playMoneyAnim(money);
    }

    /**
     * Clearing the flag and dropping the timer is what lets startCountDown create a new timer
     * afterwards.
     */
    private void cancelCountDown() {
        timerRunning = false;
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    /**
     * Only the views set up with this as listener here reach onClick, whose ids match these.
     * setupAnimation runs last because it needs addMoneyAnim to be bound.
     */
    private void bindViews(FrameLayout view) {
        lifeTimeText = view.findViewById(R.id.lifeTimeTv);
        lifeSumText = view.findViewById(R.id.lifeSumTv);
        ImageView lifeAddIcon = view.findViewById(R.id.lifeAddIv);
        withdrawMoneyText = view.findViewById(R.id.txMoneyTv);
        ImageView toTxIcon = view.findViewById(R.id.toTxIv);
        topRedPackageLayout = view.findViewById(R.id.topRedPackageLay);
        ImageView topRedPackageIcon = view.findViewById(R.id.topRedPackageIv);
        topRedPackageTipsText = view.findViewById(R.id.topRedPackageTipsTv);
        levelText = view.findViewById(R.id.levelTv);
        ImageView titleIcon = view.findViewById(R.id.titleIv);
        homeIcon = view.findViewById(R.id.toHomeIv);
        nextIcon = view.findViewById(R.id.toNextIv);
        explainIcon = view.findViewById(R.id.toExplainIv);
        moneyTipsText = view.findViewById(R.id.getMoneyTipsTv);
        expressContainer = view.findViewById(R.id.tt_express_container);
        analyzeLayout = view.findViewById(R.id.questionAnalyzeLay);
        View dialogLay = view.findViewById(R.id.dialogLay);
        clickRightAnim = view.findViewById(R.id.clickRightLav);
        dialogLay.setOnClickListener(this);
        homeIcon.setOnClickListener(this);
        nextIcon.setOnClickListener(this);
        explainIcon.setOnClickListener(this);
        openRedLayout = view.findViewById(R.id.openRedLay);
        openRedGrid = view.findViewById(R.id.openRedGv);

        moneyAnimLayout = view.findViewById(R.id.moneyAnimLay);
        addMoneyAnim = view.findViewById(R.id.addMoneyLav);
        addMoneyText = view.findViewById(R.id.addMoneyTv);

        openRedLayout.setOnClickListener(this);
        lifeAddIcon.setOnClickListener(this);
        toTxIcon.setOnClickListener(this);
        topRedPackageIcon.setOnClickListener(this);

        setupAnimation();
    }

    /**
     * Nothing is drawn until the question carries lives.
     */
    private void refreshView() {
        if (questionBean == null || questionBean.getLive() == null) {
            return;
        }
        LiveBean liveBean = questionBean.getLive();
        //剩余体力
        lifeSumText.setText(liveBean.getLives() + "");
        int nextLifeTime = liveBean.getNext_live_time();
        // A positive value runs the countdown; a value different from remainingSeconds cancels the
        // old timer so the new one starts. For example, a timer down to 95 and a server value of
        // 300 restarts at 300, while a matching 95 keeps the running timer. Zero shows "00:00" and
        // a negative value shows "已满".
        if (nextLifeTime > 0) {
            if (remainingSeconds != nextLifeTime) {
                cancelCountDown();
            }
            startCountDown(nextLifeTime);
        } else if (nextLifeTime == 0) {
            lifeTimeText.setText("00:00");
        } else {
            lifeTimeText.setText("已满");
        }
        //拆红包数量
        if (questionBean.getRemove_red_num() < 0) {
            topRedPackageLayout.setVisibility(View.GONE);
        } else {
            int surplusRed = questionBean.getRemove_red_num();
            topRedPackageLayout.setVisibility(View.VISIBLE);
            topRedPackageTipsText.setVisibility(surplusRed == 0 ? View.INVISIBLE : View.VISIBLE);
            topRedPackageTipsText.setText(surplusRed + "");
        }
        //总提现金额
        withdrawMoneyText.setText(MoneyFormatter.formatMoney(questionBean.getWithdrawal_limit()));
    }

    /**
     * 启动倒计时
     */
    private void startCountDown(int seconds) {
        if (timerRunning) {
            //如果timer在执行，不需要重复开启
            return;
        }
        remainingSeconds = seconds;
        cancelCountDown();
        timerRunning = true;
        // Length is seconds times 1000 ms with 1 s ticks, but the text comes from
        // remainingSeconds, which is shown and then lowered by one and never goes below zero.
        countDownTimer = new CountDownTimer(remainingSeconds * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                if (isActivityGone() || lifeTimeText == null) {
                    // Nothing is left to show the count: the timer stops rather than tick on.
                    cancelCountDown();
                    return;
                }
                lifeTimeText.setText(TimeFormatter.format((long) remainingSeconds));
                if (remainingSeconds > 0) {
                    remainingSeconds--;
                }
            }

            @Override
            public void onFinish() {
                if (isActivityGone()) {
                    return;
                }
                cancelCountDown();
                lifeTimeText.setText("00:00");
                //刷新
                requestRefresh();
            }
        };
        countDownTimer.start();
    }

    /**
     * Called at the end of createView but has an empty body; the lifecycle hooks below are empty
     * too, so calling them has no effect.
     */
    private void onInit() {

    }

    public void onResume() {

    }

    public void onPause() {

    }

    public void onHidden() {

    }

    /**
     * Unlike toggleAnalyze this only hides, so navigation and dialog taps never open the
     * explanation by accident.
     */
    private void hideAnalyze() {
        if (analyzeLayout != null
                && analyzeLayout.getVisibility() == View.VISIBLE) {
            analyzeLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Loads reward_tips.json with its images from the reward_tips asset folder and plays it once,
     * since the repeat count is 0.
     */
    private void setupAnimation() {
        if (addMoneyAnim == null) {
            return;
        }
        addMoneyAnim.setRenderMode(RenderMode.AUTOMATIC);
        addMoneyAnim.setImageAssetsFolder("reward_tips");
        addMoneyAnim.setAnimation("reward_tips.json");
        addMoneyAnim.setRepeatCount(0);
        addMoneyAnim.addAnimatorListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // When the animation ends, the coin layout is hidden and the host is asked to
                // refresh user info, unless the activity is already gone.
                if (isActivityGone()) {
                    return;
                }
                if (addMoneyAnim != null && moneyAnimLayout != null) {
                    addMoneyAnim.cancelAnimation();
                    moneyAnimLayout.setVisibility(View.GONE);
                    LogUtil.d("AnswerPresenter", "---onAnimationEnd---getUserInfo--");
                    //刷新
                    requestRefresh();
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
    }
}
