// Stand-in for the backend's nine-grid lottery endpoints (grid, draw, pay info, withdraw, checks and binds).
package backend

import kotlin.random.Random

/** One user's lottery: the grid, draws left, gold and cash credited, the open withdraw order and its checks. */
class LotteryState {
    /** type 1 gold, 2 cash, 3 red packet; amount in gold or yuan. */
    val grid = mutableListOf(
        1 to "100", 2 to "0.5", 1 to "200", 3 to "0.3", 2 to "1.0", 1 to "500", 2 to "0.1", 1 to "50", 3 to "0.8"
    )
    var freeDraws = 1
    var videoDraws = 0
    var pick: (Int) -> Int = { Random.nextInt(it) }
    var lastIndex = -1
    var gold = 0
    var red = 0.0
    var cash = 0.0
    var pendingMoney = 0.0
    var withdrawId = 0
    var bindZfb = false
    var bindWx = true
    var needCaptcha = false
    var needPhone = false
    var alipayAuth: String? = null
    val captchaId = "lottery-captcha"
    val withdrawals = mutableListOf<Map<String, Any?>>()
}

val BackendServer.lottery: LotteryState get() = state.lottery

fun BackendServer.lotteryRoutes() {
    val s = lottery
    fun payInfo() = mapOf(
        "remainNum" to s.freeDraws + s.videoDraws,
        "tixian" to mapOf(
            "money" to s.pendingMoney, "withdrawId" to s.withdrawId.toString(), "type" to 1,
            "bindZfb" to s.bindZfb, "bindWx" to s.bindWx,
            "isVerifyCaptcha" to s.needCaptcha, "isVerifyPhone" to s.needPhone,
            "captchaId" to s.captchaId, "verifyMode" to 0
        )
    )
    fun money() = "%.2f".format(s.pendingMoney)
    route("lottery/grid") {
        mapOf(
            "jlspNum" to s.videoDraws.toString(),
            "cjData" to s.grid.map { (type, amount) ->
                mapOf("type" to type, "amount" to amount, "name" to if (type == 1) "${amount}金币" else "${amount}元")
            },
            "tixian" to mapOf("money" to s.cash)
        )
    }
    route("lottery/draw") {
        when {
            s.freeDraws > 0 -> s.freeDraws--
            s.videoDraws > 0 -> s.videoDraws--
            else -> error("no draws left")
        }
        val index = s.pick(s.grid.size)
        s.lastIndex = index
        val (type, amount) = s.grid[index]
        when (type) {
            1 -> s.gold += amount.toInt()
            2 -> {
                s.pendingMoney += amount.toDouble()
                s.withdrawId++
            }
            else -> s.red += amount.toDouble()
        }
        mapOf("index" to index, "jlspNum" to s.videoDraws.toString(), "payInfo" to payInfo())
    }
    route("lottery/payInfo") { payInfo() }
    route("lottery/withdraw") { p ->
        val payType = p["payType"] as? String
        check(s.pendingMoney > 0 && p["withdrawId"] == s.withdrawId.toString()) { "no such withdraw order" }
        check(p["money"].toString().toDoubleOrNull()?.let { "%.2f".format(it) } == money()) { "wrong amount" }
        check(!s.needCaptcha && !s.needPhone) { "verification required" }
        check(if (payType == "1") s.bindWx else payType == "2" && s.bindZfb) { "account not bound" }
        s.withdrawals += mapOf("money" to money(), "payType" to payType, "scene" to p["scene"])
        s.cash += s.pendingMoney
        s.pendingMoney = 0.0
        mapOf("is_big" to false, "withdraw_tips2" to "${money()}元已到账")
    }
    route("lottery/verifyCaptcha") { p ->
        val parts = (p["validate"] as? String ?: "").split(":")
        val payload = parts.dropLast(1).joinToString(":")
        val ok = parts.size == 3 && parts[0] == s.captchaId && Integer.toHexString(payload.hashCode()) == parts[2]
        if (ok) s.needCaptcha = false
        mapOf("result" to ok)
    }
    route("lottery/verifyPhone") { p ->
        val token = p["token"] as? String ?: ""
        val ok = token.startsWith("phone:") && Integer.toHexString(token.hashCode()) == p["accessCode"]
        if (ok) s.needPhone = false
        ok
    }
    route("lottery/alipayAuth") { ("auth:" + System.nanoTime()).also { s.alipayAuth = it } }
    route("lottery/bindAlipay") { p ->
        val auth = s.alipayAuth
        if (auth != null && p["authCode"] == "ali:" + Integer.toHexString(auth.hashCode())) {
            s.bindZfb = true
            200
        } else 400
    }
    route("lottery/bindWechat") {
        s.bindWx = true
        mapOf("nickname" to "wx-user")
    }
}
