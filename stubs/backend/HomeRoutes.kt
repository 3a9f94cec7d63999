// Stand-in for the backend's answer-home endpoints (home data, sign-in, rolling news, challenge, lives, tasks, rank, withdraw, phone binding).
package backend

/** The answer home's server state: challenge, sign-in days and tasks; lives, levels and money are the game's and the wallet's. */
class HomeState {
    var videoDayNum = 3
    var freePowerNum = 1
    var withdrawLine = 1.0
    /** 1 may sign up, 2 in the challenge, 3 and 4 answering for money. */
    var status = 3
    var signUpCount = 0
    var remainingSeconds = 0
    var sjjsbSeconds = 0
    var lastChallengeResult = 0
    var bindPhone = false
    var signedDays = 0
    var signedToday = false
    val dailyGold = listOf("0.10", "0.20", "0.30", "0.40", "0.50", "0.60", "1.00")
    val tasks = mutableListOf(
        Task(1, 1, 1, "0.10"), Task(2, 1, 2, "0.20"), Task(3, 1, 7, "0.15", status = 1),
        Task(4, 2, 4, "0.50"), Task(5, 2, 8, "1.00"), Task(6, 2, 2, "0.30", status = 1)
    )
    val withdrawals = mutableListOf("用户138****0001提现了0.30元", "用户139****0002提现了1.00元", "用户137****0003提现了0.50元")
    val rank = (1..10).map { listOf("玩家$it", "${1000 - it * 37}", "${(110 - it * 9) / 10.0}") }

    class Task(val id: Int, val tab: Int, val type: Int, val gold: String, var status: Int = 0)
}

val BackendServer.home: HomeState get() = state.home

private fun statusName(status: Int) = when (status) { 0 -> "去完成"; 1 -> "领取"; else -> "已领取" }

fun BackendServer.homeRoutes() {
    route("answer/home") {
        val h = home
        mapOf(
            "bmCgStatus" to h.status,
            "bm_count" to h.signUpCount,
            "bind_phone" to h.bindPhone,
            // A passed challenge whose reward is still in the balance: the seconds left to withdraw it.
            "cgadopt" to if (h.lastChallengeResult == 5 && wallet.money > 0) 1800 else 0,
            "withdrawalLimit" to "%.2f".format(wallet.money),
            "ctivity_rules_link" to "${url}answer/rules",
            "cgingInfo" to mapOf("remainingTime" to h.remainingSeconds, "sjjsb_time" to h.sjjsbSeconds, "cgNum" to game.rightCount),
            "live" to game.live() + mapOf(
                "video_day_num" to h.videoDayNum,
                "free_power_num" to h.freePowerNum,
                "free_power_num_admin" to "1"
            ),
            "drawRule" to mapOf(
                "money" to "%.2f".format(maxOf(0.0, h.withdrawLine - wallet.money)),
                "num" to 5,
                "routine_money" to "%.2f".format(maxOf(0.0, h.withdrawLine - wallet.money))
            )
        )
    }
    route("answer/signInInfo") {
        val h = home
        val today = if (h.signedToday) h.signedDays - 1 else h.signedDays
        mapOf(
            "signed_finish" to (h.signedDays >= h.dailyGold.size && !h.signedToday),
            "daily_gold" to h.dailyGold.mapIndexed { i, gold ->
                mapOf(
                    "day" to i + 1, "video_money" to gold, "is_today" to (i == today), "is_signed" to if (i < h.signedDays) 1 else 0,
                    "today" to today + 1, "money_title" to "${gold}元", "select" to (i == today),
                    "status" to if (i < h.signedDays) "已领取" else "未领取"
                )
            }
        )
    }
    route("answer/signIn") {
        val h = home
        check(!h.signedToday && h.signedDays < h.dailyGold.size) { "already signed in today" }
        val gold = h.dailyGold[h.signedDays]
        wallet.money += gold.toDouble()
        h.signedDays++
        h.signedToday = true
        h.tasks.filter { it.type == 1 && it.status == 0 }.forEach { it.status = 1 }
        mapOf("gold" to gold)
    }
    route("answer/rolling") {
        mapOf("broadcastList" to home.withdrawals.map { mapOf("content" to it) })
    }
    route("answer/challengeResult") {
        mapOf("bm_cg_status" to home.lastChallengeResult, "bm_surplus_count" to home.signUpCount)
    }
    route("answer/submitResult") { params ->
        val h = home
        val code = (params["code"] as? Number)?.toInt() ?: error("code is required")
        // 1: the challenge in progress was passed and its reward can be withdrawn; otherwise it failed.
        if (h.status == 2) {
            h.lastChallengeResult = if (code == 1) 5 else 2
            h.status = 3
            h.remainingSeconds = 0
        }
        mapOf("bm_cg_status" to h.lastChallengeResult, "bm_surplus_count" to h.signUpCount)
    }
    route("answer/startChallenge") {
        val h = home
        if (h.status != 1) return@route "0"
        h.status = 2
        h.remainingSeconds = 3600
        game.rightCount = 0
        "1"
    }
    route("answer/takeLives") {
        val h = home
        check(h.videoDayNum > 0) { "no lives left to take today" }
        h.videoDayNum--
        if (h.freePowerNum > 0) h.freePowerNum--
        game.lives = GameState.MAX_LIVES
        mapOf("lives" to game.lives)
    }
    route("answer/rank") {
        mapOf("rankList" to home.rank.map { mapOf("guan" to "${it[0]} 已闯${it[1]}关", "gold" to it[2]) })
    }
    route("answer/gameTasks") { params ->
        val tab = (params["type"] as? String)?.toIntOrNull() ?: error("type is required")
        mapOf("taskList" to home.tasks.filter { it.tab == tab }.map {
            mapOf("id" to it.id, "type" to it.type, "status" to it.status, "gold" to it.gold, "status_name" to statusName(it.status))
        })
    }
    route("answer/taskReward") { params ->
        val h = home
        val id = (params["id"] as? String)?.toIntOrNull() ?: error("id is required")
        val task = h.tasks.firstOrNull { it.id == id } ?: error("no task $id")
        check(task.status == 1) { "task $id has nothing to claim" }
        task.status = 2
        wallet.money += task.gold.toDouble()
        mapOf("red" to task.gold)
    }
    route("answer/bindPhone") { params ->
        val phone = params["phone"] as? String ?: ""
        check(phone.length == 11 && phone.all { it.isDigit() }) { "bad phone number" }
        check(params["code"] == phone.takeLast(4)) { "wrong code" }
        home.bindPhone = true
        true
    }
    route("answer/withdraw") { params ->
        val h = home
        check(params["way"] != null) { "way is required" }
        if (wallet.money <= 0) return@route false
        h.withdrawals.add(0, "用户138****0000提现了${"%.2f".format(wallet.money)}元")
        wallet.money = 0.0
        true
    }
}
