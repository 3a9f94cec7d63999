// Stand-in for the backend's feed endpoints: the chat group (messages, red envelopes, balance) and the feed withdraw page.
package backend

/** The feed area's server state: the user's money, the envelopes handed out and their amounts. */
class FeedState {
    var userMoney = 0.5
    var peopleNum = 268
    var nextId = 1
    var randomCount = 0
    var nextRedLeft = 3
    var newerTaken = false
    val newerAmount = 0.88
    val reds = HashMap<String, Double>()
    val taken = HashSet<String>()
    var videoNum = 5
    var userVideoNum = 2
    var dkNum = 3
    var quickEarnLeft = 3
    val withdrawItems = listOf(FeedWithdrawItem("0.3", 0), FeedWithdrawItem("0.5", 2), FeedWithdrawItem("1", 0), FeedWithdrawItem("5", 0))
}

val BackendServer.feed: FeedState get() = state.feed

private fun money(value: Double) = String.format("%.2f", value)

private fun FeedState.text(msg: String, name: String = "群友${nextId % 9 + 1}") =
    mapOf("type" to 2, "msg" to msg, "name" to name, "touxiang" to "")

/** A new envelope of [hbType] whose amount the server keeps until it is opened. */
private fun FeedState.red(hbType: Int, expire: Int = 0): Map<String, Any?> {
    val id = "hb${nextId++}"
    reds[id] = 0.1 + (nextId % 5) * 0.05
    return mapOf("type" to 1, "hb_type" to hbType, "hongbao_id" to id, "ad_status" to 0, "expire" to expire, "name" to "红包助手")
}

private fun FeedState.taskInfo() = mapOf(
    "user_money" to money(userMoney),
    "ew_tx_task" to mapOf("has_de_tx" to 0, "video_num" to videoNum, "user_video_num" to userVideoNum, "sy_dk_num" to dkNum),
    "hb_tx_task" to mapOf("total_num" to reds.size, "lq_num" to taken.size)
)

fun BackendServer.feedRoutes() {
    feedWithdrawRoutes()
    route("chat/messages") { params ->
        val s = feed
        val group = (params["group_type"] as? String)?.toIntOrNull() ?: error("group_type is required")
        val action = (params["pull_action"] as? String)?.toIntOrNull() ?: 1
        val list = if (action == 1) {
            listOf(s.text("欢迎来到${group}号群"), s.text("大家好"), s.red(1, if (group == 3) 30 else 0))
        } else {
            listOf(s.text("更早的消息"))
        }
        mapOf(
            "pageActionType" to action, "pullMoreAddPosition" to 1, "people_num" to s.peopleNum,
            "user_money" to money(s.userMoney), "ad_msg_rate" to 1, "appear_ad_msg_num" to 3,
            "video_num" to s.videoNum, "user_video_num" to s.userVideoNum, "sy_dk_num" to s.dkNum, "has_de_tx" to 0,
            "hb_tx_task" to mapOf("total_num" to s.reds.size, "lq_num" to s.taken.size), "list" to list
        )
    }
    route("chat/random") { params ->
        val s = feed
        s.randomCount++
        // While an envelope is being opened ("2") only text arrives; otherwise every third message is an envelope.
        val msg = if (params["type"] == "0" && s.randomCount % 3 == 0) s.red(2) else s.text("随机消息${s.randomCount}")
        mapOf("list" to listOf(msg))
    }
    route("chat/feed") {
        mapOf("list" to listOf(mapOf("type" to 4, "msg" to "广告")))
    }
    route("chat/openRed") { params ->
        val s = feed
        val id = params["hongbao_id"] as? String ?: error("hongbao_id is required")
        val amount = s.reds[id] ?: error("no such envelope")
        if (!s.taken.add(id)) error("该红包已领取")
        s.userMoney += amount
        mapOf("hongbao_money" to money(amount))
    }
    route("chat/newerExpire") {
        mapOf("is_expire" to feed.newerTaken)
    }
    route("chat/takeNewerRed") {
        val s = feed
        if (s.newerTaken) error("该红包已领取")
        s.newerTaken = true
        s.userMoney += s.newerAmount
        mapOf("hongbao_money" to money(s.newerAmount))
    }
    route("chat/refreshInfo") {
        feed.taskInfo()
    }
    route("chat/next") {
        val s = feed
        if (s.nextRedLeft <= 0) mapOf("finish" to true) else mapOf("list" to listOf(s.red(1, 30)).also { s.nextRedLeft-- }, "finish" to false)
    }
    route("chat/send") { params ->
        val s = feed
        val msg = params["msg"] as? String ?: error("msg is required")
        mapOf("list" to listOf(s.text("收到：$msg")))
    }
}

/** One withdraw amount of the feed withdraw page, with its video task and whether it was taken today. */
class FeedWithdrawItem(val money: String, val needVideo: Int, var dayVideo: Int = 0, var withdrawn: Boolean = false)

fun BackendServer.feedWithdrawRoutes() {
    route("feed/withdrawPage") {
        val s = feed
        mapOf(
            "money" to money(s.userMoney), "txguizeUrl" to url + "withdraw/rule", "txmx_url" to url + "withdraw/detail",
            "yzsm" to "", "kszq_remain_num" to s.quickEarnLeft,
            "withdrawList" to s.withdrawItems.map {
                mapOf(
                    "money" to it.money, "needVideo" to it.needVideo, "dayVideo" to it.dayVideo, "isBig" to false,
                    "tixian" to mapOf("txType" to 1, "isBig" to false)
                )
            }
        )
    }
    route("feed/withdraw") { params ->
        val s = feed
        val item = s.withdrawItems.firstOrNull { it.money == params["money"] } ?: error("no such amount")
        val amount = item.money.toDouble()
        when {
            item.dayVideo < item.needVideo -> mapOf("need_task" to true)
            item.withdrawn -> mapOf("fail_msg" to "该档位今日已提现，请明日再来")
            s.userMoney + 1e-9 < amount -> mapOf("fail_msg" to "余额不足")
            else -> {
                item.withdrawn = true
                s.userMoney -= amount
                mapOf("money" to amount, "is_big" to false, "withdraw_tips2" to "预计1分钟内到账", "waiter_url" to url + "service")
            }
        }
    }
    route("feed/quickEarn") {
        val s = feed
        if (s.quickEarnLeft <= 0) return@route mapOf("fail_msg" to "今日红包已发放完")
        s.quickEarnLeft--
        s.userMoney += 0.3
        mapOf("hongbaoMoney" to money(0.3))
    }
    route("feed/taskVideo") { params ->
        val item = feed.withdrawItems.firstOrNull { it.money == params["money"] } ?: error("no such amount")
        item.dayVideo++
        mapOf("money" to item.money, "needVideo" to item.needVideo, "dayVideo" to item.dayVideo)
    }
}
