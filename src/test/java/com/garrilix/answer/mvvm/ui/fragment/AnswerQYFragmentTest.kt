/*
 * Drives the answer screen, AnswerQYActivity, against a local backend under Robolectric. Tests
 * open it with the intent the home uses and fill the idiom grid by tapping keys. They then check
 * the done panel, lives, red packets and dialogs, and the server's wallet and game counters. The
 * helpers cells and tapKey read list rows through their laid-out view holders. The local waitFor
 * first steps the looper 600 ms so that repeated clicks get past the click guard. Server state is
 * set before the screen opens, because the first question and the lives come from the first
 * response.
 */
package com.garrilix.answer.mvvm.ui.fragment

import android.content.Intent
import android.view.View
import android.widget.GridView
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import backend.BackendServer
import backend.game
import backend.wallet
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieDrawable
import com.garrilix.answer.MainActivity
import com.garrilix.answer.R
import com.garrilix.answer.fragment.AnswerIdiomNewFragment
import com.garrilix.answer.mvvm.ui.activity.AnswerQYActivity
import com.garrilix.common.app.AppConfig
import com.garrilix.mvvm.ui.BaseReplaceFragmentActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.time.Duration
import unnamed.stepLooper
import unnamed.waitFor

/** The rows of the answer screen's list [id], as laid out. */
internal fun android.app.Activity.cells(id: Int): List<View> {
    // Every position needs a laid-out holder: findViewHolderForAdapterPosition gives null for rows
    // that are not laid out, and the !! then throws.
    val rv = findViewById<RecyclerView>(id)!!
    return (0 until rv.adapter!!.itemCount).map { rv.findViewHolderForAdapterPosition(it)!!.itemView }
}

/** Taps the answer screen's shown key [text] and lets the main looper run a step. */
internal fun android.app.Activity.tapKey(text: String) {
    // Keys already placed in the grid stay in the list but hidden, so only a shown key with that
    // text is tapped; first throws if none matches.
    cells(R.id.keyRv).first { it.findViewById<TextView>(R.id.idiomKeyTv)!!.text == text && it.findViewById<View>(R.id.idiomKeyTv)!!.isShown }
        .performClick()
    // 600 ms of looper time lets the tap's work run and puts the next tap past the click guard.
    stepLooper(Duration.ofMillis(600))
}

@RunWith(RobolectricTestRunner::class)
class AnswerQYFragmentTest {
    // The withdraw sum starts from nothing here.
    private val server = BackendServer.startLocal().apply { wallet.money = 0.0 }

    @After
    fun stop() = server.stop()

    /** Lets the main looper run (and its clock move past the click guard) until [done] holds, at most 10 s. */
    private fun waitFor(done: () -> Boolean) {
        // The first step is taken even if done already holds, so a click made right after the wait
        // is not swallowed by the guard.
        stepLooper(Duration.ofMillis(600))
        waitFor(Duration.ofMillis(600), done = done)
    }

    /** Starts the answer screen the way the home does, and waits for the first question. */
    private fun openAnswer(): AnswerQYActivity {
        val intent = Intent(AppConfig.appContext, AnswerQYActivity::class.java)
        // Once built with setup(), the screen requests its first question.
        val activity = Robolectric.buildActivity(AnswerQYActivity::class.java, intent).setup().get()
        // Every question label starts with "第", so this waits until the first question is bound.
        waitFor { activity.text(R.id.questionNumTv).startsWith("第") }
        return activity
    }

    private fun android.app.Activity.text(id: Int) = findViewById<TextView>(id)!!.text.toString()

    /**
     * Reads cell i of the idiom grid, where "" is an empty cell.
     */
    private fun android.app.Activity.cellText(i: Int) = cells(R.id.idiomRv)[i].findViewById<TextView>(R.id.idiomTv)!!.text.toString()

    @Test
    fun startShowsTheFirstQuestionWithItsLevelsAndLives() {
        val activity = openAnswer()
        assertEquals("第1关", activity.text(R.id.questionNumTv))
        assertEquals("体力 5", activity.text(R.id.livesTv))
        // Question one has cells 1 and 3 empty; the answers in later tests fill them in that
        // order.
        assertEquals(listOf("一", "", "一", ""), (0..3).map { activity.cellText(it) })
        // This path shows five level rows; the path through AnswerIdiomNewFragment shows none.
        assertEquals(5, activity.findViewById<RecyclerView>(R.id.levelRv)!!.adapter!!.itemCount)
    }

    @Test
    fun tappingKeysFillsTheGridAndTappingACellGivesTheKeyBack() {
        val activity = openAnswer()
        activity.tapKey("天")
        // A key fills the first empty cell, index 1 here.
        assertEquals("天", activity.cellText(1))
        // The used key is now hidden.
        assertFalse(activity.cells(R.id.keyRv).any { it.findViewById<TextView>(R.id.idiomKeyTv)!!.text == "天" && it.findViewById<View>(R.id.idiomKeyTv)!!.isShown })
        // Tapping a filled cell empties it and shows its key again, so the same key can be tapped
        // a second time.
        activity.cells(R.id.idiomRv)[1].performClick()
        waitFor { activity.cellText(1) == "" }
        activity.tapKey("天")
        assertEquals("天", activity.cellText(1))
    }

    @Test
    fun rightAnswerShowsTheServersRewardAndNextGoesToTheNextQuestion() {
        val activity = openAnswer()
        // Filling the last empty cell submits the answer.
        activity.tapKey("心")
        activity.tapKey("意")
        // The right answer's reward, 0.20, is added to a total that starts at 0.0, so both read
        // 0.20.
        waitFor { activity.findViewById<View>(R.id.dialogLay)!!.isShown && activity.text(R.id.txMoneyTv) == "0.20" }
        assertEquals("答对了，获得0.20元，累计0.20元", activity.text(R.id.getMoneyTipsTv))
        assertEquals("第1关", activity.text(R.id.levelTv))
        // A right answer costs no life.
        assertEquals("体力 5", activity.text(R.id.livesTv))

        activity.findViewById<View>(R.id.toNextIv)!!.performClick()
        waitFor { activity.text(R.id.questionNumTv) == "第2关" }
        assertFalse(activity.findViewById<View>(R.id.dialogLay)!!.isShown)
        // Question two has only cell 2 empty.
        assertEquals(listOf("画", "龙", "", "睛"), (0..3).map { activity.cellText(it) })
    }

    @Test
    fun withCloseRedNumTwoNextGoesOnOnceTheRewardAdIsWatched() {
        // With closeRedNum at 2, next waits for a reward ad; the test only requires that the next
        // question arrives and the panel closes.
        server.game.closeRedNum = 2
        val activity = openAnswer()
        activity.answerToDonePanel("心", "意")
        activity.findViewById<View>(R.id.toNextIv)!!.performClick()
        waitFor { activity.text(R.id.questionNumTv) == "第2关" && !activity.findViewById<View>(R.id.dialogLay)!!.isShown }
    }

    @Test
    fun wrongAnswerCostsALifeAndThePanelsReviveTriesTheQuestionAgainAfterItsAd() {
        val activity = openAnswer()
        activity.tapKey("天")
        activity.tapKey("意")
        // A wrong answer takes one life both on screen and on the server: 5 becomes 4.
        waitFor { activity.text(R.id.livesTv) == "体力 4" && activity.findViewById<View>(R.id.dialogLay)!!.isShown }
        assertEquals(4, server.game.lives)
        val wrong = activity.cells(R.id.idiomRv)[1].findViewById<TextView>(R.id.idiomTv)!!
        assertEquals("天", wrong.text.toString())
        // The wrong character stays in the cell, drawn in the colour the screen uses for wrong
        // answers.
        assertEquals(0xFFFF2B2B.toInt(), wrong.currentTextColor)
        // A wrong answer shows no explanation button.
        assertFalse(activity.findViewById<View>(R.id.toExplainIv)!!.isShown)
        activity.findViewById<View>(R.id.toNextIv)!!.performClick()
        // Next on the wrong-answer panel clears the wrong cell and repeats question one instead of
        // moving on.
        waitFor { !activity.findViewById<View>(R.id.dialogLay)!!.isShown && activity.cellText(1) == "" }
        assertEquals("第1关", activity.text(R.id.questionNumTv))
    }

    @Test
    fun withNoLivesTheKeysAreDisabled() {
        server.game.lives = 0
        val activity = openAnswer()
        assertEquals("体力 0", activity.text(R.id.livesTv))
        // With 0 lives every key is disabled, and a tap still leaves the grid empty.
        assertTrue(activity.cells(R.id.keyRv).none { it.isEnabled })
        activity.tapKey("心")
        assertEquals("", activity.cellText(1))
    }

    @Test
    fun backAsksThroughTheBackDialogAndItsCancelLeaves() {
        val activity = openAnswer()
        // Back does not finish the screen; it shows a dialog stating how many right answers
        // remain, 3 here.
        activity.onBackPressed()
        waitFor { ShadowDialog.getLatestDialog()?.isShowing == true }
        val dialog = ShadowDialog.getLatestDialog()
        assertFalse(activity.isFinishing)
        assertEquals("再答对3题即可过关", dialog.findViewById<TextView>(R.id.titleTv)!!.text.toString())
        dialog.findViewById<View>(R.id.cancelBtnIv)!!.performClick()
        // Cancel finishes the activity.
        assertTrue(activity.isFinishing)
    }

    @Test
    fun theHomesOtherPathOpensTheGameWithoutLevels() {
        val home = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // start queues an intent on the home, which is then built into the page that hosts
        // AnswerIdiomNewFragment.
        BaseReplaceFragmentActivity.start(AnswerIdiomNewFragment(), home)
        val page = Robolectric.buildActivity(BaseReplaceFragmentActivity::class.java, shadowOf(home).nextStartedActivity).setup().get()
        waitFor { page.text(R.id.questionNumTv) == "第1关" }
        // This path shows no levels, yet a right answer still opens the done panel.
        assertEquals(0, page.findViewById<RecyclerView>(R.id.levelRv)!!.adapter!!.itemCount)
        page.tapKey("心")
        page.tapKey("意")
        waitFor { page.findViewById<View>(R.id.dialogLay)!!.isShown }
    }

    /** Taps [keys] and waits for the done panel. */
    private fun AnswerQYActivity.answerToDonePanel(vararg keys: String) {
        keys.forEach { tapKey(it) }
        waitFor { findViewById<View>(R.id.dialogLay)!!.isShown }
    }

    /** Opens packet [index] of the done panel's red packets as the red packet dialog. */
    private fun AnswerQYActivity.tapRedPacket(index: Int): android.app.Dialog {
        val grid = findViewById<GridView>(R.id.openRedGv)!!
        // The grid stays hidden until the top packet is tapped; a later call finds it already
        // shown and skips the tap.
        if (!grid.isShown) findViewById<View>(R.id.topRedPackageIv)!!.performClick()
        // The panel always offers six packets.
        waitFor { grid.isShown && grid.adapter.count == 6 }
        // Fires the grid's item click for index, passing the laid-out cell or, if there is none, a
        // new empty view.
        grid.performItemClick(grid.getChildAt(index) ?: View(this), index, 0)
        // The dialog counts as loaded once its amount label shows 0.30元.
        waitFor { ShadowDialog.getLatestDialog()?.let { it.isShowing && it.findViewById<TextView>(R.id.hight_text)?.text?.toString() == "0.30元" } == true }
        return ShadowDialog.getLatestDialog()
    }

    @Test
    fun aRedPacketFromTheDonePanelOpensAndAddsTheServersMoney() {
        val activity = openAnswer()
        activity.answerToDonePanel("心", "意")
        // The take button takes the whole packet.
        activity.tapRedPacket(0).findViewById<View>(R.id.take_button)!!.performClick()
        waitFor { activity.text(R.id.addMoneyTv) == "+0.30" }
        // One packet taken leaves removeRed at 2.
        assertEquals(2, server.game.removeRed)
        // The wallet holds the answer's 0.20 plus the packet's 0.30, which is 0.50.
        assertEquals(0.5, server.wallet.money, 1e-9)
        // Robolectric's legacy graphics do not run the "+money" animation, so its end is driven here.
        val anim = activity.findViewById<LottieAnimationView>(R.id.addMoneyLav)!!
        waitFor { anim.drawable is LottieDrawable }
        (anim.drawable as LottieDrawable).endAnimation()
        // The money overlay hides, and the total reaches 0.50, only after the animation has ended.
        waitFor { !activity.findViewById<View>(R.id.moneyAnimLay)!!.isShown && activity.text(R.id.txMoneyTv) == "0.50" }
    }

    @Test
    fun theRedPacketDialogsCloseClosesItAndItsSmallPacketPaysOnceAndClosesIt() {
        val activity = openAnswer()
        activity.answerToDonePanel("心", "意")
        val first = activity.tapRedPacket(0)
        // Close shuts the dialog without paying.
        first.findViewById<View>(R.id.close_button)!!.performClick()
        waitFor { !first.isShowing }
        val second = activity.tapRedPacket(1)
        second.findViewById<View>(R.id.iv_small_red_packet)!!.performClick()
        // The small packet pays 0.10 and closes its dialog.
        waitFor { !second.isShowing && activity.text(R.id.addMoneyTv) == "+0.10" }
        // Only the small packet paid: 0.20 + 0.10 = 0.30. removeRed is 2, the same value one taken
        // packet gives in the previous test, so the closed packet did not change it.
        assertEquals(2, server.game.removeRed)
        assertEquals(0.3, server.wallet.money, 1e-9)
    }

    @Test
    fun theInterstitialOnTheFourthSmallPacketTapStillTakesOnePacket() {
        // Starting at 6 lets each tap's decrement be checked: tap n must leave 6 - n.
        server.game.removeRed = 6
        val activity = openAnswer()
        activity.answerToDonePanel("心", "意")
        // Taps 1 and 2 show no ad, tap 3 a reward video, tap 4 an interstitial that reports both its show and close.
        for (tap in 1..4) {
            val dialog = activity.tapRedPacket(tap - 1)
            dialog.findViewById<View>(R.id.iv_small_red_packet)!!.performClick()
            waitFor { !dialog.isShowing && server.game.removeRed == 6 - tap }
        }
        // Ten more 600 ms steps give any late ad callback time to run. The count must stay 2, and
        // the wallet must hold 0.20 + 4 × 0.10 = 0.60.
        repeat(10) { stepLooper(Duration.ofMillis(600)) }
        assertEquals(2, server.game.removeRed)
        assertEquals(0.6, server.wallet.money, 1e-9)
    }

    @Test
    fun aRedPacketWhoseDataBringsNoProgressShowsNone() {
        // With no progress in the packet data, the progress label shows "0/0".
        server.game.redPacketProgress = false
        val activity = openAnswer()
        activity.answerToDonePanel("心", "意")
        val dialog = activity.tapRedPacket(0)
        waitFor { dialog.findViewById<TextView>(R.id.progress_text)!!.text.toString() == "0/0" }
    }

    private fun AnswerQYActivity.dialogFragment(tag: String) =
        supportFragmentManager.fragments.first().childFragmentManager.findFragmentByTag(tag) as DialogFragment?

    private fun AnswerQYActivity.answerRight(vararg keys: String) {
        // Keeps the current label so the wait ends as soon as any other question shows.
        val num = text(R.id.questionNumTv)
        answerToDonePanel(*keys)
        findViewById<View>(R.id.toNextIv)!!.performClick()
        waitFor { text(R.id.questionNumTv) != num }
    }

    @Test
    fun theSecondRightAnswerBringsARandomRedPackAndTheThirdOpensTheNextLevel() {
        val activity = openAnswer()
        activity.answerRight("心", "意")
        // After only one right answer no random red pack is shown.
        assertEquals(null, activity.dialogFragment("random_red"))
        // "点" fills question two's empty cell, which makes the second right answer.
        activity.tapKey("点")
        waitFor { activity.dialogFragment("random_red")?.dialog?.isShowing == true }
        val red = activity.dialogFragment("random_red")!!.dialog!!
        assertEquals("恭喜获得随机红包", red.findViewById<TextView>(R.id.titleTv)!!.text.toString())
        // Opening the pack pays 0.30 and closes its dialog.
        red.findViewById<View>(R.id.openLay)!!.performClick()
        waitFor { activity.text(R.id.addMoneyTv) == "+0.30" }
        assertFalse(red.isShowing)

        activity.findViewById<View>(R.id.toNextIv)!!.performClick()
        waitFor { activity.text(R.id.questionNumTv) == "第3关" }
        activity.tapKey("守")
        activity.tapKey("兔")
        // The third right answer opens level 2 in a dialog under the tag open_level.
        waitFor { activity.dialogFragment("open_level")?.dialog?.isShowing == true }
        val level = activity.dialogFragment("open_level")!!.dialog!!
        assertEquals("第2关已开启", level.findViewById<TextView>(R.id.titleTv)!!.text.toString())
        // Submit closes the level dialog.
        level.findViewById<View>(R.id.submitBtnTv)!!.performClick()
        waitFor { !level.isShowing }
    }

    @Test
    fun livesRulesAndErrorPaths() {
        // Out of lives, the back dialog offers a video; watching it brings a life and the keys back.
        server.game.lives = 0
        val activity = openAnswer()
        activity.onBackPressed()
        waitFor { ShadowDialog.getLatestDialog()?.isShowing == true }
        assertEquals("体力已用完", ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.titleTv)!!.text.toString())
        // With no lives, the back dialog's submit plays the video and adds one life, 0 to 1; the
        // keys are enabled again and the screen stays open.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.submitBtnIv)!!.performClick()
        waitFor { activity.text(R.id.livesTv) == "体力 1" }
        assertTrue(activity.cells(R.id.keyRv).all { it.isEnabled })
        assertFalse(activity.isFinishing)

        // With the server gone the answer is refused: the grid keeps it and nothing else changes.
        activity.tapKey("心")
        // Stopping the server between the taps makes only the submit that the second key triggers
        // fail.
        server.stop()
        activity.tapKey("意")
        waitFor { ShadowToast.getTextOfLatestToast() == "提交失败，请重试" }
        // After the failed submit the last key stays in cell 3, no life is lost and the done panel
        // stays hidden.
        assertEquals("意", activity.cellText(3))
        assertEquals("体力 1", activity.text(R.id.livesTv))
        assertFalse(activity.findViewById<View>(R.id.dialogLay)!!.isShown)
    }
}
