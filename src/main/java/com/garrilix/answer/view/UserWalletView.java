/*
 * Builds and drives a wallet screen. It inflates the layout, asks a WalletPresenter to load the
 * wallet, shows the balance with a three-column grid of normal withdraw amounts and a list of
 * level withdraws, and runs each withdraw request through ordered checks. The presenter answers
 * through public callbacks such as onWalletLoaded, onWithdrawResult, onCaptchaServerPass,
 * onPhoneBound and onWechatBound; most return early once the activity is gone, and several retry
 * requestWithdraw(1). State shared across these calls is walletBean, selectedRule (set by the
 * adapters) and captchaPending, which decides whether a prepay "1" reply advances to prepay 2.
 * onCreateView must run first, since it creates every view the other methods touch.
 */
package com.garrilix.answer.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garrilix.answer.R;
import com.garrilix.common.app.AppConfig;
import com.garrilix.common.auth.yidun.YiDunAuthManager;
import com.garrilix.common.bean.YiDunVerifyErrorBean;
import com.garrilix.common.bean.ccy.RuleBean;
import com.garrilix.common.bean.tx.UserWalletBean;
import com.garrilix.common.bean.tx.UserWalletItemBean;
import com.garrilix.common.bean.tx.UserWalletRuleListBean;
import com.garrilix.common.bean.tx.UserWithdrawResultBean;
import com.garrilix.common.bean.tx.WechatBean;
import com.garrilix.common.bean.walk.withDrawSuccessEvent;
import com.garrilix.common.dialog.VerifyDialog;
import com.garrilix.common.event.AdPosition;
import com.garrilix.common.widget.PullRefreshLayout;
import com.garrilix.common.widget.StrokeTextView;
import com.garrilix.common.widget.XGridLayoutManager;
import com.garrilix.common.widget.XLinearLayoutManager;
import com.garrilix.common.widget.adapter.CommonRecyclerAdapter;
import com.netease.nis.captcha.Captcha;
import com.netease.nis.captcha.CaptchaConfiguration;
import com.netease.nis.captcha.CaptchaListener;

import java.util.List;

import kotlin.Unit;

import org.aspectj.lang.JoinPoint;
import org.greenrobot.eventbus.EventBus;

import unnamed.AdUtil;
import unnamed.AspectManager;
import unnamed.ClickGuard;
import org.aspectj.runtime.reflect.Factory;
import unnamed.MoneyFormatter;
import unnamed.Router;
import unnamed.SpUtil;
import unnamed.ToastUtil;
import unnamed.LogUtil;
import unnamed.ViewCallback;
import unnamed.WalletPresenter;

public class UserWalletView implements View.OnClickListener {
    Activity activity;
    ViewCallback viewCallback;
    private StrokeTextView withdrawButton;
    private TextView des2Text;
    private TextView des3Text;
    private TextView des4Text;
    private TextView normalTxText;

    private TextView goldText;
    private FrameLayout rootLayout;
    private TextView subtitleText;
    CommonRecyclerAdapter<UserWalletRuleListBean> normalAdapter;
    List<UserWalletRuleListBean> normalRuleList;
    private View speedTxLayout;
    private RecyclerView gridView;
    private RecyclerView recyclerView;
    private CommonRecyclerAdapter<UserWalletRuleListBean> levelAdapter;
    private List<UserWalletRuleListBean> levelRuleList;
    WalletPresenter listener;
    private PullRefreshLayout refreshLayout;
    private TextView titleText;

    private String logTag = "UserWalletView";

    private UserWalletBean walletBean;
    /**
     * Rule the next withdraw acts on. It is set by the adapters while binding or on a click, and
     * by withdrawLevelRule; it stays null until a selected rule has been bound.
     */
    UserWalletRuleListBean selectedRule;
    /**
     * True while the next prepay "1" reply should advance to prepay 2. onWithdrawResult clears it
     * before sending prepay 2, and requestWithdraw(1) sets it again only after canWithdraw passes.
     */
    private boolean captchaPending = true;

    private static JoinPoint.StaticPart onClickJoinPoint;

    static {
        initJoinPoints();
    }

    /**
     * activity may be null; onCreateView then builds nothing and isDetached treats the view as
     * gone.
     */
    public UserWalletView(Activity activity, WalletPresenter listener, ViewCallback viewCallback) {
        this.activity = activity;
        this.listener = listener;
        this.viewCallback = viewCallback;
    }

    private void loadWalletData() {
        if (listener != null) {
            listener.loadWallet();
        }
    }

    private void initViews(FrameLayout view) {
        ImageView backIv = view.findViewById(R.id.backIv);
        titleText = view.findViewById(R.id.titleTv);
        subtitleText = view.findViewById(R.id.subtitleTv);
        goldText = view.findViewById(R.id.goldTv);
        normalTxText = view.findViewById(R.id.normalTxTv);
        gridView = view.findViewById(R.id.gridView);
        recyclerView = view.findViewById(R.id.recyclerView);

        des2Text = view.findViewById(R.id.des2Tv);
        des3Text = view.findViewById(R.id.des3Tv);
        des4Text = view.findViewById(R.id.des4Tv);
        speedTxLayout = view.findViewById(R.id.speedTxLay);

        withdrawButton = view.findViewById(R.id.tv_btn_withdraw);

        refreshLayout = view.findViewById(R.id.pull_refresh_layout);

        // Normal amounts sit in a three-column grid and level withdraws in a vertical list.
        XGridLayoutManager gridLayoutManager = new XGridLayoutManager(activity, 3);
        gridView.setLayoutManager(gridLayoutManager);
        XLinearLayoutManager linearLayoutManager = new XLinearLayoutManager(activity);
        recyclerView.setLayoutManager(linearLayoutManager);

        titleText.setText("我的钱包");
        subtitleText.setText("提现规则");

        refreshLayout.setOnRefreshListener(() -> {
            refreshData();
        });

        backIv.setOnClickListener(this);
        subtitleText.setOnClickListener(this);
        normalTxText.setOnClickListener(this);

        withdrawButton.setOnClickListener(this);

        // When the auth manager calls back, the user is sent on to the message auth screen through
        // onPhoneAuthRequired.
        YiDunAuthManager.Companion.getInstance().initAuth(activity, () -> {
            onPhoneAuthRequired("", "");
            return null;
        });
    }

    private void refreshData() {
        loadWalletData();
        // The spinner is stopped after 4 seconds whatever happens to the load, since
        // onWalletLoaded does not stop it.
        refreshLayout.postDelayed(this::stopRefreshing, 4 * 1000);
    }

    private void stopRefreshing() {
        refreshLayout.setRefreshing(false);
    }


    @Override
    public void onClick(View v) {
        // The click runs through AspectManager's around advice; handleClick takes the same {this,
        // v, point} values that are packed here.
        JoinPoint point = Factory.makeJP(onClickJoinPoint, this, this, v);
        AspectManager.getInstance().around(new UserWalletViewClickDispatch(new Object[]{this, v, point}).linkClosureAndJoinPoint(69648));
    }

    /**
     * Dispatches on view id. Back closes the screen, and the subtitle opens the rule URL only once
     * the wallet is loaded. The normal withdraw text starts requestWithdraw(1), and the withdraw
     * button routes to the ATM withdraw screen.
     */
    static final void handleClick(UserWalletView self, View v, JoinPoint joinPoint) {
        int id = v.getId();
        if (id == R.id.backIv) {
            if (self.activity != null) {
                self.activity.onBackPressed();
            }
        } else if (id == R.id.subtitleTv) {
            if (self.viewCallback != null && self.walletBean != null) {
                self.viewCallback.openUrl(self.walletBean.getWithdraw_rule_url());
            }
        } else if (id == R.id.normalTxTv) {
            self.requestWithdraw(1);
        } else if (id == R.id.tv_btn_withdraw) {
            Router.navigate("/b_walk_feed/AtmWithDrawActivity", null);
        }
    }


    // 校验通过后提交提现申请
    final void requestWithdraw(int prepay) {
        // canWithdraw runs first and may itself send a prepay request or open a dialog, so
        // captchaPending is set only after every check has passed. Example for a rule without
        // captcha: prepay 1 sends withdraw(id, "1"). onWithdrawResult then sees prepay "1" while
        // pending, clears the flag and calls requestWithdraw(2), which sends withdraw(id, "2").
        if (canWithdraw()) {
            if (listener != null) {
                // 第一次调用
                if (prepay == 1) {
                    captchaPending = true;
                }
                listener.withdraw("" + selectedRule.getWithdraw_id(), "" + prepay);
            }
        }
    }


    /**
     * Returns true only when nothing blocks the request; every false path shows a dialog or toast
     * or sends a request instead. The checks run in a fixed order, so the first failure wins:
     * missing data (status 2), balance below the amount (1), WeChat not bound (0), captcha, phone,
     * then wallet status 2 (5).
     */
    private boolean canWithdraw() {
        if (walletBean == null || selectedRule == null || walletBean.getNormal_withdraw() == null) {
            showStatus(2);
            return false;
        }

        List<UserWalletRuleListBean> ruleList = walletBean.getNormal_withdraw().getRule_list();
        double withdrawMoney = selectedRule.getMoney();

        if (ruleList == null || ruleList.isEmpty()) {
            showStatus(2);
            return false;
        }

        if (withdrawMoney > walletBean.getMoney()) {
            showStatus(1);
            return false;
        }
        if (!walletBean.isBind_wx()) {
            showStatus(0);
            return false;
        }
        // On a captcha rule's first pass, the prepay "1" request goes straight to the presenter
        // and canWithdraw returns false. The reply reaches onWithdrawResult, which clears
        // captchaPending and calls requestWithdraw(2). That second pass lands below: it shows the
        // verify dialog for big rules or the captcha otherwise, or a toast when the wallet marks
        // captcha verification as out.
        if (selectedRule.isIs_verify_captcha()) {
            if (captchaPending) {
                if (listener != null) {
                    listener.withdraw("" + selectedRule.getWithdraw_id(), "1");
                }
                return false;
            }
            if (!walletBean.isCaptcha_verify_out()) {
                if (selectedRule.isIs_big()) {
                    showVerifyDialog();
                } else {
                    showCaptcha();
                }
            } else {
                ToastUtil.show(walletBean.getCaptcha_verify_out_text());
            }
            return false;
        }

        // Any non-zero flag starts phone verification; onPhoneBound later sets it to 0 and
        // retries.
        if (selectedRule.getIs_verify_phone() != 0) {
            checkPhoneVerify();
            return false;
        }

        if (walletBean.getStatus() == 2) {
            showStatus(5);
            return false;
        }

        return true;
    }

    final void showCaptcha() {
        // Loading is raised before anything else, including the early return below; resetLoading
        // is the public call that lowers it.
        AppConfig.Companion.setLoading(true);
        // Built once and reused by later captcha runs.
        if (this.captchaListener == null) {
            captchaListener = new CaptchaListener() {
                @Override
                public void onReady() {
                    LogUtil.d(logTag, "YiDunVerify onReady");
                }

                @Override
                public void onValidate(String result, String validate, String msg) {
                    LogUtil.d(logTag, "YiDunVerify result = " + result + " validate = " + validate + " msg = " + msg);
                    // A non-empty validate token goes to the presenter with the selected rule's
                    // captcha id; an empty one is reported as a captcha failure.
                    if (!TextUtils.isEmpty(validate)) {
                        LogUtil.d(logTag, "YiDunVerify 验证成功 ");
                        if (UserWalletView.this.listener != null && UserWalletView.this.selectedRule != null) {
                            UserWalletView.this.listener.verifyCaptcha(validate, selectedRule.getCaptcha_id());
                        }
                    } else {
                        LogUtil.d(logTag, "YiDunVerify 验证失败 ");
                        if (UserWalletView.this.listener != null) {
                            UserWalletView.this.listener.onCaptchaFailed();
                        }
                    }
                }

                @Override
                public void onClose(Captcha.CloseType closeType) {
                    if (closeType == Captcha.CloseType.USER_CLOSE) {
                        LogUtil.d(logTag, "YiDunVerify onClose 用户关闭验证码 ");
                    } else if (closeType == Captcha.CloseType.VERIFY_SUCCESS_CLOSE) {
                        LogUtil.d(logTag, "YiDunVerify onClose 校验通过，流程自动关闭 ");
                    } else if (closeType == Captcha.CloseType.TIP_CLOSE) {
                        LogUtil.d(logTag, "YiDunVerify onClose loading关闭");
                    }
                }

                @Override
                public void onError(int code, String msg) {
                    LogUtil.d(logTag, "YiDunVerify code = " + code + " msg = " + msg);
                }
            };
        }

        // Without a selected rule or a captcha id, no captcha is shown.
        if (this.selectedRule == null || TextUtils.isEmpty(selectedRule.getCaptcha_id())) {
            return;
        }
        final String captchaId = selectedRule.getCaptcha_id();
        // The rule's verify_mode string is compared with the enum constant's string form; any
        // other value, null included, selects the no-sense mode.
        final boolean isModeCaptcha = CaptchaConfiguration.ModeType.MODE_CAPTCHA.toString().equals(selectedRule.getVerify_mode());

        LogUtil.d(logTag, "YiDunVerify captchaId = " + captchaId + " isModeCaptcha = " + isModeCaptcha);


        CaptchaConfiguration configuration = new CaptchaConfiguration.Builder()
                .captchaId(captchaId)
                .mode(isModeCaptcha ? CaptchaConfiguration.ModeType.MODE_CAPTCHA : CaptchaConfiguration.ModeType.MODE_INTELLIGENT_NO_SENSE)
                .listener(this.captchaListener)
                .timeout(10 * 1000)
                .build(activity);
        Captcha.getInstance().init(configuration).validate();
    }

    private CaptchaListener captchaListener;

    private void checkPhoneVerify() {
        // Does nothing when detached or on a repeated click. The listener submits only when both result
        // and validate are non-empty, and falls back to the message auth screen otherwise.
        if (isDetached())
            return;
        if (!ClickGuard.check("verify_phone")) {
            return;
        }
        YiDunAuthManager.Companion.getInstance().getPhoneToken((result, validate) -> {
            if (!result.isEmpty() && !validate.isEmpty()) {
                submitValidate(result, validate);
            } else {
                onPhoneAuthRequired("", "");
            }
            return null;
        });
    }

    private void openMessageAuth() {
        try {
            // The auth screen is looked up by class name at run time. If the class can't be loaded
            // or the start fails, the exception is printed and nothing opens.
            Intent intent = new Intent(activity, Class.forName("com.garrilix.walk.auth.activity.MessageAuthActivity"));
            intent.putExtra("position", AdPosition.MESSAGE_AUTH);
            this.activity.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void onWalletLoaded(UserWalletBean bean) {
        if (isDetached())
            return;
        // The bean is cached before binding, because canWithdraw, the rule-URL click and later
        // callbacks read it.
        walletBean = bean;
        bindWalletData();
    }

    public void onCreateView(Bundle savedInstanceState) {
        if (activity == null) {
            return;
        }

        // The layout is inflated without a parent; getRootView returns it, and returns null until
        // this has run.
        rootLayout = (FrameLayout) LayoutInflater.from(activity).inflate(R.layout.view_user_wallet, null);

        initViews(rootLayout);
        loadWalletData();
    }

    public void onWithdrawError(int code, String error) {
        if (isDetached())
            return;
        // 11007 gets the non-cancellable status 4 dialog and 11004 the status 6 dialog, each
        // showing the server message. Any other code only shows the message in a toast.
        if (code == 11007) {
            showStatusDialog(4, error);
        } else if (code == 11004) {
            showStatusDialog(6, error);
        } else {
            ToastUtil.show(error);
        }
    }

    public void showStatus(int status) {
        showStatusDialog(status, "");
    }


    public void onCaptchaServerPass() {
        LogUtil.d(logTag, "YiDunVerify Success 服务端校验通过 ");
        if (isDetached())
            return;
        // Clearing the captcha flag lets the retry's canWithdraw skip that branch and go on to the
        // phone and status checks.
        if (selectedRule != null) {
            selectedRule.setIs_verify_captcha(false);
        }
        requestWithdraw(1);
    }

    /** A level task's 立即提现 in the task dialog: its rule here goes through the same checks. */
    public void withdrawLevelRule(String withdrawId) {
        // Every rule whose id matches is selected and requested in turn; levelRuleList comes from
        // bindWalletData.
        for (UserWalletRuleListBean rule : levelRuleList) {
            if (rule.getWithdraw_id().equals(withdrawId)) {
                selectedRule = rule;
                requestWithdraw(1);
            }
        }
    }

    public void retryWithdraw() {
        requestWithdraw(1);
    }

    public void resetLoading() {
        // Lowers the loading flag that showCaptcha raises.
        AppConfig.Companion.setLoading(false);
    }

    public void onPhoneBound() {
        if (isDetached())
            return;
        if (selectedRule != null) {
            // Setting the flag to 0 lets the retry get past the phone check.
            selectedRule.setIs_verify_phone(0);
            requestWithdraw(1);
        } else {
            loadWalletData();
            ToastUtil.show("恭喜认证成功，请继续提现！");
        }
    }

    public void onBindFailed() {
        if (isDetached())
            return;
        ToastUtil.show("绑定失败！");
    }

    public void onWechatBound(WechatBean wechatBean) {
        if (isDetached())
            return;
        if (walletBean != null) {
            // Marks WeChat bound on the cached bean, so the retry passes the WeChat check without
            // reloading the wallet.
            walletBean.setBind_wx(true);
            requestWithdraw(1);
        } else {
            loadWalletData();
            ToastUtil.show("绑定成功！");
        }
    }

    public void onAdWatched() {
        checkAdCounter();
    }

    private void checkAdCounter() {
        // The counter reads as 1 when nothing is stored. Trace with ad 6 not yet shown and no
        // stored value: 1 is written, then bumped to 2. On a later call with ad 6 shown, the
        // stored 2 triggers showAd and becomes 3. The count only grows after that, so the ad is
        // not shown here again.
        if (!AdUtil.isAdShown(6)) {
            SpUtil.putInt("KEY_AD_USERWALLETVIEW_NUM", SpUtil.getInt("KEY_AD_USERWALLETVIEW_NUM", 1));
            SpUtil.putString("KEY_AD_USERWALLETVIEW", AdUtil.getAdId());
        }

        // 第二次进入时展示广告
        if (AdUtil.isAdShown(6) && SpUtil.getInt("KEY_AD_USERWALLETVIEW_NUM", 1) == 2) {
            viewCallback.showAd();
            SpUtil.putInt("KEY_AD_USERWALLETVIEW_NUM", SpUtil.getInt("KEY_AD_USERWALLETVIEW_NUM", 1) + 1);
        } else {
            SpUtil.putInt("KEY_AD_USERWALLETVIEW_NUM", SpUtil.getInt("KEY_AD_USERWALLETVIEW_NUM", 1) + 1);
        }
    }

    public View getRootView() {
        return rootLayout;
    }

    /**
     * A prepay "1" response only moves the flow to prepay 2, and is dropped when not pending. Risk
     * 2 shows the status 4 dialog and posts no event. Any other final response went through: it
     * shows the status 8 dialog and posts withDrawSuccessEvent.
     */
    public void onWithdrawResult(UserWithdrawResultBean response) {
        if (isDetached())
            return;
        if ("1".equals(response.getPrepay())) {
            if (captchaPending) {
                captchaPending = false;
                requestWithdraw(2);
            }
            return;
        }

        //风险提现
        if (response.getRisk() == 2) {
            showStatusDialog(4, response.getRisk_tips());
            return;
        } else {
            // Status 5 makes WithdrawAdapter draw the row as a disabled gray 正在转账 button.
            if (selectedRule != null && levelAdapter != null) {
                selectedRule.setWithdraw_status(5);
                levelAdapter.notifyDataSetChanged();
            }

            if (response.getContact_tips() == 1) {
                showStatus(8);
            } else {
                showStatus(8);
            }


        }
        EventBus.getDefault().post(new withDrawSuccessEvent());
    }

    public void onYiDunVerifyError(YiDunVerifyErrorBean errorBean) {
        LogUtil.d(logTag, "YiDunVerify reportYiDunVerifyErrorSuccess");
        if (isDetached())
            return;
        // Storing the verify-out flag on the cached wallet makes the next canWithdraw show the
        // stored text instead of opening a captcha. The captcha instance is torn down when the
        // flag is set.
        if (errorBean != null && walletBean != null) {
            boolean isCaptchaVerifyOut = errorBean.isCaptchaVerifyOut();
            walletBean.setCaptcha_verify_out(isCaptchaVerifyOut);

            if (isCaptchaVerifyOut) {
                try {
                    Captcha.getInstance().destroy();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            if (!TextUtils.isEmpty(errorBean.getCaptchaVerifyOutText())) {
                String tips = errorBean.getCaptchaVerifyOutText();
                walletBean.setCaptcha_verify_out_text(tips);
                ToastUtil.show(tips);
            }
            LogUtil.d(logTag, "YiDunVerify isCaptchaVerifyOut = " + isCaptchaVerifyOut + " tips = " + errorBean.getCaptchaVerifyOutText());
        }
    }

    public void onLoginError(String phoneNumber, int accessCode) {
        if (isDetached())
            return;
        // Re-initialises phone auth; its callback leads to the message auth screen through
        // showCaptchaBindPhone. The phoneNumber argument is shown as the toast text.
        YiDunAuthManager.Companion.getInstance().initAuth(activity, () -> {
            showCaptchaBindPhone();
            return null;
        });

        ToastUtil.show(phoneNumber);
    }


    private Unit showCaptchaBindPhone() {
        onPhoneAuthRequired("", "");
        return null;
    }

    /**
     * Shows the transfer error through the rule popup under a fixed title; nothing happens without
     * a callback.
     */
    final void showTransferFailed(String err) {
        if (viewCallback != null) {
            RuleBean ruleBean = new RuleBean();
            ruleBean.setTitle("转账失败");
            ruleBean.setContent(err);
            viewCallback.showRule(ruleBean);
        }
    }

    /**
     * Public callbacks check this first, so no UI work or dialog starts once the activity is
     * missing, finishing or destroyed.
     */
    private boolean isDetached() {
        return activity == null || activity.isFinishing() || activity.isDestroyed();
    }

    private void showVerifyDialog() {
        // Shown for big-amount captcha rules. Its verify button dismisses it and runs showCaptcha,
        // while the close icon only dismisses it.
        VerifyDialog dialog = new VerifyDialog(activity, true);
        dialog.setCanceledOnTouchOutside(true);
        View layout = View.inflate(activity, R.layout.dialog_withdraw_verify, null);
        TextView msgText = layout.findViewById(R.id.tv_msg);
        Button verifyBtn = layout.findViewById(R.id.verify_btn);
        ImageView closeBtn = layout.findViewById(R.id.closeIv);
        // The message comes from the wallet's zysm field as HTML; the layout's own text stays when
        // that field is empty.
        if (walletBean != null && !TextUtils.isEmpty(walletBean.getZysm()))
            msgText.setText(Html.fromHtml(walletBean.getZysm()));
        verifyBtn.setOnClickListener(new VerifyClickListener(this, dialog));
        closeBtn.setOnClickListener(v -> {
            if (dialog != null)
                dialog.dismiss();
        });
        dialog.setView(layout);
        if (!dialog.isShowing())
            dialog.show();
    }

    public void onPhoneAuthRequired(String phoneNumber, String token) {
        if (isDetached()) {
            return;
        }
        openMessageAuth();
    }

    /**
     * The status code picks the button label and message, and is handed to
     * StatusDialogClickListener so the button's action matches. Only status 4 blocks cancelling by
     * back or by an outside touch, leaving its logout button or the close icon.
     */
    public void showStatusDialog(final int status, String msg) {
        VerifyDialog dialog = new VerifyDialog(activity, true);
        if (status == 4) {
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
        } else {
            dialog.setCancelable(true);
            dialog.setCanceledOnTouchOutside(true);
        }
        View layout = View.inflate(activity, R.layout.dialog_withdraw_status, null);
        TextView titleTv = layout.findViewById(R.id.titleTv);
        TextView textView = layout.findViewById(R.id.contentTv);
        ImageView closeBtn = layout.findViewById(R.id.close_btn);
        TextView submitBtn = layout.findViewById(R.id.submitBtnTv);
        if (status == 0) {
            submitBtn.setText("立即绑定");
            textView.setText("红包直接提现至微信账户\n请先绑定微信");
        } else if (status == 1) {
            submitBtn.setText("做任务");
            textView.setText("账户余额不足");
        } else if (status == 3) {
            submitBtn.setText("做任务");
            textView.setText("请先完成任务");
        } else if (status == 2) {
            submitBtn.setText("知道了");
            textView.setText("提交失败，请稍后再试\n如有疑问，可联系客服");
        } else if (status == 4) {
            titleTv.setVisibility(View.VISIBLE);
            titleTv.setText("温馨提示");
            submitBtn.setText("退出App");
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            // Statuses 4 and 6 show the caller's message when one is given and a default
            // otherwise; the other statuses ignore msg.
            if (TextUtils.isEmpty(msg)) {
                textView.setText("系统检测账号状态异常");
            } else {
                textView.setText(msg);
            }
        } else if (status == 5) {
            submitBtn.setText("知道了");
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            textView.setText("系统检测账号状态异常，提现失败！\n如有疑问请联系软件下方客服QQ反馈。");
        } else if (status == 6) {
            submitBtn.setText("好的");
            textView.setText(TextUtils.isEmpty(msg) ? "今日提现次数超过限制！请明日再来" : msg);

        } else if (status == 8) {
            submitBtn.setText("知道了");
            textView.setText("提款申请提交成功\n请稍后查看你的微信余额");
        } else {
            submitBtn.setText("知道了");
            textView.setText("提交失败，请稍后再试\n如有疑问，可联系客服");
        }

        submitBtn.setOnClickListener(new StatusDialogClickListener(this, status, dialog));

        closeBtn.setOnClickListener(new DismissClickListener(this, dialog));

        dialog.setView(layout);
        // The dialog is fully built before this check, but it is shown only while the activity is
        // alive.
        if (isDetached()) {
            return;
        }
        dialog.show();
    }

    public void submitValidate(String result, String validate) {
        if (isDetached())
            return;

        if (listener != null) {
            listener.verifyPhone(result, validate);
        }

    }

    private static void initJoinPoints() {
        Factory factory = new Factory("UserWalletView.java", UserWalletView.class);
        onClickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.garrilix.answer.view.UserWalletView", "android.view.View", "v", "", "void"), 195);
    }

    private void bindWalletData() {
        // Both withdraw items are read without null checks, so the bean must carry them.
        goldText.setText(MoneyFormatter.format(walletBean.getMoney()));

        UserWalletItemBean normalItem = walletBean.getNormal_withdraw();
        UserWalletItemBean levelItem = walletBean.getLevel_withdraw();

        des2Text.setText(normalItem.getTitle());
        des3Text.setText(levelItem.getTitle());
        des4Text.setText(levelItem.getDesc());

        normalRuleList = normalItem.getRule_list();

        // normalRuleList must be stored before refreshNormalList, which selects from it.
        refreshNormalList();

        levelRuleList = levelItem.getRule_list();
        if (levelRuleList == null || levelRuleList.isEmpty()) {
            speedTxLayout.setVisibility(View.GONE);
        } else {
            updateLevelList();
        }
    }

    private void updateLevelList() {
        // The adapter is created on the first bind; later binds only swap its data.
        if (levelAdapter == null) {
            levelAdapter = new WithdrawAdapter(this, activity, R.layout.item_wallet_speed, levelRuleList);
            recyclerView.setAdapter(levelAdapter);
        } else {
            levelAdapter.replaceAll(levelRuleList);
        }
    }

    private void refreshNormalList() {
        if (normalRuleList != null && !normalRuleList.isEmpty()) {
            // Each bind selects the first amount. Binding that row makes WalletRuleAdapter set
            // selectedRule, so a freshly loaded wallet defaults to its first normal rule.
            normalRuleList.get(0).setSelect(true);
        }
        if (normalAdapter == null) {
            normalAdapter = new WalletRuleAdapter(this, activity, R.layout.item_wallet_normal, normalRuleList);
            gridView.setAdapter(normalAdapter);
        } else {
            normalAdapter.replaceAll(normalRuleList);
        }
    }

}
