/*
 * Runs one idiom puzzle at a time. The view model's question fills grids and answerKeys, which the
 * two grid adapters hold directly, and taps move key texts into empty spaces until none is left,
 * when the spaces' texts go to checkAnswer. Every view model result arrives in createObserver,
 * which updates currentQuestion's lives, the done panel, dialogs and those lists, then redraws
 * through showLives. The done panel calls back here for next questions, red packets and lives, and
 * EventBus delivers finished ads from onCreate to onDestroy.
 */
package com.garrilix.answer.mvvm.ui.fragment

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.widget.FrameLayout
import android.widget.TextView
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.garrilix.ad.msdk.presenter.BestInterFullRewardAdPresenter
import com.garrilix.answer.R
import com.garrilix.answer.dialog.OpenLevelDialogFragment
import com.garrilix.answer.dialog.RandomRedPackDialogFragment
import com.garrilix.answer.mvvm.ui.adapter.AnswerIdiomAdapter
import com.garrilix.answer.mvvm.ui.adapter.AnswerIdiomKeyAdapter
import com.garrilix.answer.mvvm.ui.adapter.AnswerLevelAdapter
import com.garrilix.answer.mvvm.ui.dialog.AnswerBackDialog
import com.garrilix.answer.mvvm.ui.dialog.AnswerQYSignInDialog
import com.garrilix.answer.mvvm.ui.dialog.AnswerRedPacketDialog
import com.garrilix.answer.mvvm.viewmodel.AnswerQYViewModel
import com.garrilix.answer.view.AnswerDonePanel
import com.garrilix.common.bean.ccy.AnswerKeyBean
import com.garrilix.common.bean.ccy.IdiomCharsBean
import com.garrilix.common.bean.ccy.LiveBean
import com.garrilix.common.bean.ccy.QuestionIdiomBean
import com.garrilix.common.event.AdPosition
import com.garrilix.common.event.ResultEvent
import com.garrilix.common.event.WatchVideoEvent
import com.garrilix.mvvm.base.BaseVmDbFragment
import com.lxj.xpopup.core.BasePopupView
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.AnswerActionListener
import unnamed.AnswerPageCallback
import unnamed.ClickCallback
import unnamed.PageRouter
import unnamed.PopupUtil
import unnamed.ToastUtil

/**
 * The idiom answer page: fills the grid's spaces from the keys, has the server check the answer
 * and shows the result panel. The challenge (mode "cg", unless the arguments name another) also
 * shows its levels.
 */
class AnswerQYFragment : BaseVmDbFragment<AnswerQYViewModel, ViewDataBinding>(),
    AnswerPageCallback, AnswerActionListener {

    /**
     * Held by keyAdapter itself, so it is cleared and refilled in place, never replaced.
     */
    val answerKeys = ArrayList<AnswerKeyBean>()
    var currentQuestion: QuestionIdiomBean? = null
    var isBlocked = false
    /**
     * Likewise held by idiomAdapter; positions in it match the cells on screen.
     */
    private val grids = ArrayList<IdiomCharsBean.GridsBean>()
    private val idiomAdapter = AnswerIdiomAdapter()
    private val keyAdapter = AnswerIdiomKeyAdapter()
    private val levelAdapter = AnswerLevelAdapter()
    private lateinit var donePanel: AnswerDonePanel
    private lateinit var questionNumTv: TextView
    private lateinit var livesTv: TextView
    /**
     * The last sign-in dialog opened, kept so a successful sign-in can dismiss it.
     */
    private var signInDialog: BasePopupView? = null

    private val mode get() = arguments?.getString("mode") ?: "cg"

    override fun layoutId() = R.layout.fragment_answer_qy

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered for the fragment's whole life, across view recreation, so onWatchVideoEvent
        // stays reachable.
        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    /** The done panel's ad was watched: a right answer goes on, a wrong one tries its question again. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onWatchVideoEvent(event: WatchVideoEvent) {
        // Other positions are ignored; both of these reload through loadQuestion(mode) and hide
        // the panel, and which question comes back is up to the view model.
        if (event.position == AdPosition.ANSWER_RIGHT || event.position == AdPosition.ANSWER_WRONG) {
            goNextQuestion()
            showDoneView(false)
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        val root = mDatabind.root
        questionNumTv = root.findViewById(R.id.questionNumTv)!!
        livesTv = root.findViewById(R.id.livesTv)!!
        root.findViewById<RecyclerView>(R.id.levelRv)!!.apply {
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            adapter = levelAdapter
        }
        root.findViewById<RecyclerView>(R.id.idiomRv)!!.apply {
            layoutManager = GridLayoutManager(context, 4)
            adapter = idiomAdapter
        }
        root.findViewById<RecyclerView>(R.id.keyRv)!!.apply {
            layoutManager = GridLayoutManager(context, 4)
            adapter = keyAdapter
        }
        // From here on the observers only mutate these lists and notify, which keeps the adapters
        // bound to them.
        idiomAdapter.setNewInstance(grids)
        keyAdapter.setNewInstance(answerKeys)
        idiomAdapter.setOnItemClickListener { _, _, position -> onCellClick(grids[position]) }
        keyAdapter.setOnItemClickListener { _, _, position -> onKeyClick(answerKeys[position]) }
        // One panel per view, with this fragment as both its page callback and its action
        // listener; it starts hidden.
        donePanel = AnswerDonePanel(requireActivity(), this, this)
        donePanel.createView(savedInstanceState)
        root.findViewById<FrameLayout>(R.id.doneLay)!!.addView(donePanel.rootView)
        donePanel.setRootVisible(false)
    }

    override fun createObserver() {
        // A null question or question set only shows a toast, and the old puzzle stays.
        mViewModel.questionLiveData.observe(viewLifecycleOwner) { question ->
            val questions = question?.questions ?: return@observe ToastUtil.show("题目加载失败")
            currentQuestion = question
            // Refilled in place so the adapters keep showing these same lists.
            grids.clear()
            grids.addAll(questions.idiom_chars.grids)
            answerKeys.clear()
            answerKeys.addAll(questions.keys)
            levelAdapter.setList(question.cgInfo?.levels)
            // For example, question_num 12 reads 第12关.
            questionNumTv.text = "第${questions.question_num}关"
            // showLives also notifies both adapters, which is what brings the new cells and keys
            // on screen.
            showLives()
        }
        mViewModel.resultLiveData.observe(viewLifecycleOwner) { result ->
            result ?: return@observe ToastUtil.show("提交失败，请重试")
            // The result's lives replace the question's before the panel reads the question.
            currentQuestion?.live = result.user_live
            donePanel.setQuestion(currentQuestion)
            donePanel.showAnswerResult(result)
            showDoneView(true)
            if (result.isRight) {
                // onCellClick and onKeyClick then ignore these completed cells and keys until the
                // next question replaces them.
                grids.forEach { it.isComplete = true; it.isSelect = false }
                answerKeys.forEach { it.isComplete = true }
                refreshUserInfo()
                // Each extra appears only when the server sent its text.
                result.random_red_desc?.let { showRandomRed(it) }
                result.open_level_title?.let {
                    showOpenLevel(it, result.open_level_img)
                    // The challenge's level is passed: the home and the win tab submit it.
                    EventBus.getDefault().post(ResultEvent(1, it, currentQuestion?.questions?.question_num?.toString()))
                }
            } else {
                // The first wrong space is selected, so it shows the wrong state and a tap clears it.
                grids.forEach { it.isSelect = false }
                // Example: spaces holding 一 and 二 whose right keys are 一 and 三 select the second
                // space.
                grids.firstOrNull { it.isSpace && it.idiom != it.rightKey }?.isSelect = true
            }
            showLives()
        }
        mViewModel.pageLiveData.observe(viewLifecycleOwner) { page ->
            page ?: return@observe
            // Without page lives, only the panel updates.
            page.live?.let { currentQuestion?.live = it }
            donePanel.updatePageInfo(page)
            showLives()
        }
        mViewModel.lifeLiveData.observe(viewLifecycleOwner) { live ->
            live ?: return@observe
            currentQuestion?.live = live
            donePanel.onLifeAdded(live)
            showLives()
        }
        mViewModel.backLiveData.observe(viewLifecycleOwner) { back ->
            val activity = mActivity ?: return@observe
            // A null back payload finishes the activity at once.
            back ?: return@observe activity.finish()
            // The actions as the dialog sends them: finish closes, ksp offers a video for a life,
            // qqd loads sign-in info, whose observer then opens the sign-in dialog.
            PopupUtil.builder(activity).asCustom(AnswerBackDialog(activity, back) { action ->
                when (action) {
                    "finish" -> activity.finish()
                    "ksp" -> onLifeEmpty(currentQuestion?.live)
                    "qqd" -> mViewModel.loadSignInInfo()
                }
            }).show()
        }
        mViewModel.redListLiveData.observe(viewLifecycleOwner) { donePanel.showRedList(it) }
        mViewModel.redMoneyLiveData.observe(viewLifecycleOwner) { red ->
            red ?: return@observe ToastUtil.show("红包领取失败")
            donePanel.showRedPackageMoney(red)
        }
        mViewModel.signInInfoLiveData.observe(viewLifecycleOwner) { info ->
            val activity = mActivity ?: return@observe
            info ?: return@observe
            // Every arrival opens a new dialog and overwrites signInDialog, so a success dismisses
            // only the latest one.
            signInDialog = PopupUtil.builder(activity).asCustom(AnswerQYSignInDialog(activity, mViewModel, info.daily_gold)).show()
        }
        mViewModel.signInResultLiveData.observe(viewLifecycleOwner) { result ->
            result ?: return@observe ToastUtil.show("签到失败！")
            // Closed from here, since its sign-in button only calls the view model.
            signInDialog?.dismiss()
            ToastUtil.show("签到成功，获得${result.gold}元")
            refreshUserInfo()
        }
    }

    override fun initData() = mViewModel.loadQuestion(mode)

    /** Lives shown on the page; keys follow them through updateKeyEnabled. */
    private fun showLives() {
        // Missing lives show 0.
        livesTv.text = "体力 ${currentQuestion?.live?.lives ?: 0}"
        // Runs before the notifies so the redrawn keys reflect the current lives.
        updateKeyEnabled()
        idiomAdapter.notifyDataSetChanged()
        keyAdapter.notifyDataSetChanged()
    }

    /** A key fills the selected space, or else the first empty one; the answer goes out once none is empty. */
    private fun onKeyClick(key: AnswerKeyBean) {
        // Used keys, keys locked by a right answer and keys disabled by updateKeyEnabled do
        // nothing.
        if (key.isHide || key.isComplete || !key.isKeyEnable) return
        // The selected empty space comes first, else the first empty one; with none empty the tap
        // is dropped.
        val cell = grids.firstOrNull { it.isSpace && it.isSelect && it.idiom.isNullOrEmpty() }
            ?: grids.firstOrNull { it.isSpace && it.idiom.isNullOrEmpty() } ?: return
        cell.idiom = key.answer_str
        key.isHide = true
        grids.forEach { it.isSelect = false }
        // Selection moves on to the next empty space, or to none once all are filled.
        grids.firstOrNull { it.isSpace && it.idiom.isNullOrEmpty() }?.isSelect = true
        idiomAdapter.notifyDataSetChanged()
        keyAdapter.notifyDataSetChanged()
        // Without a loaded question the fill stays but nothing is sent.
        val question = currentQuestion?.questions ?: return
        if (grids.none { it.isSpace && it.idiom.isNullOrEmpty() }) {
            // Example: with four spaces, the fourth key fills the last one, and the four texts go
            // out in grid order.
            mViewModel.checkAnswer(mode, question.question_num, grids.filter { it.isSpace }.map { it.idiom })
        }
    }

    /** A filled space gives its key back and becomes the selected one. */
    private fun onCellClick(cell: IdiomCharsBean.GridsBean) {
        // Fixed cells and spaces completed by a right answer can't be cleared.
        if (!cell.isSpace || cell.isComplete) return
        // With two hidden keys of the same text, the first one returns.
        answerKeys.firstOrNull { it.isHide && it.answer_str == cell.idiom }?.isHide = false
        cell.idiom = ""
        grids.forEach { it.isSelect = false }
        // Clearing an already empty space just selects it.
        cell.isSelect = true
        idiomAdapter.notifyDataSetChanged()
        keyAdapter.notifyDataSetChanged()
    }

    /**
     * Back is handled here only once a question has loaded.
     */
    fun canHandleBack() = currentQuestion != null

    /**
     * The answer comes through backLiveData's observer, which shows the back dialog or finishes.
     */
    fun handleBack() = mViewModel.loadBack(mode)

    private fun showRandomRed(desc: String) {
        val dialog = RandomRedPackDialogFragment.newInstance()
        dialog.setListener(object : RandomRedPackDialogFragment.RedPackListener {
            override fun onOpen() {
                // The packet dialog closes before the video; only a finished video opens the
                // packet with index "-1".
                dialog.dismissAllowingStateLoss()
                PageRouter.showRewardVideo(requireActivity(), 10010,
                    onVideoComplete = { mViewModel.openRed("-1", true) }, onVideoClose = {})
            }

            override fun onClose() {}
        })
        dialog.showDialog(childFragmentManager, "random_red", desc, true)
    }

    private fun showOpenLevel(title: String, imageUrl: String?) {
        val dialog = OpenLevelDialogFragment()
        // Refreshes the page info when the dialog's callback fires.
        dialog.setCallback(ClickCallback { refreshUserInfo() })
        dialog.showDialog(childFragmentManager, "open_level", title, imageUrl)
    }

    override fun openRedPackage() = mViewModel.loadRedList()

    override fun goNextQuestion() = mViewModel.loadQuestion(mode)

    override fun showDoneView(show: Boolean) = donePanel.setRootVisible(show)

    override fun refreshUserInfo() = mViewModel.loadPage()

    override fun openLifeUrl(url: String?) {
        // A null url is ignored.
        url ?: return
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
    }

    /** A reward video brings one life back. */
    override fun onLifeEmpty(live: LiveBean?) {
        // live isn't read; only a finished video calls addLife, and closing the video early does
        // nothing.
        PageRouter.showRewardVideo(requireActivity(), 10010, onVideoComplete = { mViewModel.addLife() }, onVideoClose = {})
    }

    override fun loadLifeAd() = BestInterFullRewardAdPresenter.create(requireActivity()).load()

    /**
     * The packet opens as the red packet dialog: 1 takes the big one, 3 the small one, 2 closes; each ends the dialog.
     * The dialog takes its packet once: a later 1 or 3 from it (an interstitial reports both its show and close) is not sent.
     */
    override fun openRed(index: String?) {
        // The callback reads the dialog through this var, which holds it once show returns.
        var popup: BasePopupView? = null
        var taken = false
        popup = AnswerRedPacketDialog.show(requireActivity(), false) { type ->
            popup?.dismiss()
            // A null index drops the request but still ends the dialog and leaves taken false;
            // type 1 asks for the big packet, 3 for the small one.
            if ((type == 1 || type == 3) && !taken) mViewModel.openRed(index ?: return@show, type == 1).also { taken = true }
        }
    }
}
