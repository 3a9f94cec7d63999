// Stand-in for the backend's answer-game endpoints: questions, answer check, lives, back tips, red packets.
package backend

/**
 * One user's answer game: lives and levels passed ([rightCount]), which the home and the win tab read
 * and change too, the question reached and the red packets. The withdraw sum is the wallet's money.
 */
class GameState {
    var lives = MAX_LIVES
    var questionIndex = 0
    var rightCount = 0
    var removeRed = 3
    var closeRedNum = 0
    var redPacketProgress = true
    val reds = MutableList(6) { 1 }

    fun live() = mapOf("lives" to lives, "next_live_time" to if (lives < MAX_LIVES) LIFE_SECONDS else -1)

    companion object {
        const val MAX_LIVES = 5
        const val LIFE_SECONDS = 300
    }
}

val BackendServer.game: GameState get() = state.game

/** An idiom with the positions the user fills in and the wrong keys offered with the right ones. */
private class Idiom(val text: String, val blanks: List<Int>, val extra: String)

private val idioms = listOf(
    Idiom("一心一意", listOf(1, 3), "天口日"),
    Idiom("画龙点睛", listOf(2), "虎笔墨"),
    Idiom("守株待兔", listOf(0, 3), "木狗等"),
)

private const val LEVEL_SIZE = 3

private fun round2(v: Double) = Math.round(v * 100) / 100.0

fun BackendServer.gameRoutes() {
    route("answer/question") { params ->
        val g = game
        val idiom = idioms[g.questionIndex % idioms.size]
        val grids = idiom.text.mapIndexed { i, c ->
            val blank = i in idiom.blanks
            mapOf(
                "id" to i, "idiom" to if (blank) "" else c.toString(), "rightKey" to c.toString(),
                "isSpace" to blank, "isSelect" to (i == idiom.blanks.first())
            )
        }
        val keys = (idiom.blanks.map { idiom.text[it] } + idiom.extra.toList()).sorted().map { mapOf("answer_str" to it.toString()) }
        val passed = g.rightCount / LEVEL_SIZE
        val levels = (1..5).map { k ->
            mapOf(
                "gkNum" to k, "gkStatus" to if (k == 5) 3 else if (k <= passed) 1 else if (k == passed + 1) 2 else 0,
                "withdraMsg" to if (k == 3) "可提现" else null
            )
        }
        mapOf(
            "questions" to mapOf("question_num" to g.questionIndex + 1, "idiom_chars" to mapOf("grids" to grids), "keys" to keys),
            "live" to g.live(), "user_profile" to mapOf("close_red_num" to g.closeRedNum),
            "cgInfo" to if (params["mode"] == "cg") mapOf("partTime" to 0, "levels" to levels) else null,
            "remove_red_num" to g.removeRed, "withdrawal_limit" to wallet.money, "ti_li_url" to url + "life"
        )
    }
    route("answer/check") { params ->
        val g = game
        val num = (params["question_num"] as? Number)?.toInt() ?: error("question_num is required")
        if (num != g.questionIndex + 1) error("question $num is not the current one")
        if (g.lives <= 0) error("体力不足")
        val idiom = idioms[g.questionIndex % idioms.size]
        val right = params["cells"] == idiom.blanks.map { idiom.text[it].toString() }
        if (!right) {
            g.lives--
            return@route mapOf("right" to false, "user_live" to g.live())
        }
        val reward = round2(0.1 * idiom.blanks.size + 0.05 * g.questionIndex)
        wallet.money = round2(wallet.money + reward)
        g.questionIndex++
        g.rightCount++
        val levelDone = params["mode"] == "cg" && g.rightCount % LEVEL_SIZE == 0
        mapOf(
            "right" to true, "user_live" to g.live(),
            "withdraw_rule_msg" to "答对了，获得<font color='#FF2B2B'>%.2f</font>元，累计%.2f元".format(reward, wallet.money),
            "random_red_desc" to if (g.rightCount % 2 == 0) "恭喜获得随机红包" else null,
            "open_level_title" to if (levelDone) "第${g.rightCount / LEVEL_SIZE + 1}关已开启" else null,
            "open_level_img" to if (levelDone) url + "level.png" else null
        )
    }
    route("answer/page") {
        val g = game
        mapOf(
            "remove_red_num" to g.removeRed, "withdrawalLimit" to wallet.money,
            "is_first_get_question_red" to (g.rightCount == 1), "live" to g.live()
        )
    }
    route("answer/life/add") {
        val g = game
        g.lives = minOf(GameState.MAX_LIVES, g.lives + 1)
        g.live()
    }
    route("answer/back") {
        val g = game
        val left = LEVEL_SIZE - g.rightCount % LEVEL_SIZE
        if (g.lives <= 0) {
            mapOf("p" to 3, "tip_obj" to mapOf("title_msg" to "体力已用完", "title_msg_sub" to "看视频可恢复体力"))
        } else if (g.rightCount > 0 && !home.signedToday) {
            // Once the user has answered right, a day not yet signed offers the sign-in.
            mapOf("p" to 4, "tip_obj" to mapOf("title_msg" to "今日还未签到", "title_msg_sub" to "签到可领取今日奖励"))
        } else {
            mapOf("p" to 1, "tip_obj" to mapOf("title_msg" to "再答对${left}题即可过关", "title_msg_sub" to "退出后进度会保留"))
        }
    }
    route("answer/red/list") {
        game.reds.mapIndexed { i, status -> mapOf("index" to i, "status" to status) }
    }
    route("answer/red/open") { params ->
        val g = game
        if (g.removeRed <= 0) error("今日红包已拆完")
        val index = (params["index"] as? String)?.toIntOrNull() ?: error("index is required")
        if (index in g.reds.indices) g.reds[index] = 0
        val red = if (params["big"] == true) 0.3 else 0.1
        g.removeRed--
        wallet.money = round2(wallet.money + red)
        mapOf("red" to red)
    }
    route("answer/redPacket") {
        val g = game
        mapOf(
            "hight" to "0.30", "text_one" to "恭喜获得红包", "text_two" to "看视频领取大红包", "continue_cp_num" to 3,
            "jin_du" to if (g.redPacketProgress) mapOf("str1" to "今日已拆<b>${3 - g.removeRed}</b>个", "start" to 3 - g.removeRed, "end" to 3) else null
        )
    }
}
