// Stand-in for the backend's answer-win endpoints: challenge status, withdraw tiers in two steps, account binds and checks.
package backend

/** A withdraw tier; [status] 1 withdrawn, 2 withdrawable, 0 not yet. */
class WinTier(
    val id: String, val place: Int, val money: String, val maxMoney: String, var status: Int,
    val txfs: Int = 2, val verifyPhone: Int = 0, val video: Int = 0, val captchaId: String? = null,
    val title: String? = null, val next: Int = 0
)

class WinState {
    /** bmCgStatus: 1 not signed up, 2 in the challenge, 3 over, 4 finished. */
    var status = 2
    var signUps = 1
    var surplusCount = 1
    var remainingTime = 3600
    var bindAli = false
    var bindWx = false
    var bindPhone = false
    var phoneVerified = false
    var withdrawsLeft = 3
    var alipayAuthStr: String? = null
    var authCount = 0
    var pendingTier: String? = null
    val passedCaptchas = mutableSetOf<String>()
    val payouts = mutableListOf<String>()
    val tiers = mutableListOf(
        WinTier("w1", 1, "0.3", "1", 2, verifyPhone = 1, captchaId = "cap-w1"),
        WinTier("w2", 2, "5", "50", 2, txfs = 1, video = 1),
        WinTier("w3", 2, "10", "100", 0, title = "再闯<font color='#F54322'>100</font>关可提现", next = 1),
        WinTier("w4", 1, "1000", "1000", 0, title = "闯过1000关可提现")
    )
}

val BackendServer.win: WinState get() = state.win

fun BackendServer.winRoutes() {
    route("win/home") {
        val s = win
        mapOf(
            "bmCgStatus" to s.status, "bm_count" to s.signUps,
            "bind_ali" to s.bindAli, "bind_wx" to s.bindWx, "bind_phone" to s.bindPhone,
            "ctivity_rules_link" to url + "rules/win",
            "drawRule" to mapOf("money" to "0", "num" to 1000 - game.rightCount, "routine_money" to "0.3"),
            "cgingInfo" to mapOf("remainingTime" to s.remainingTime, "cgNum" to game.rightCount),
            "live" to mapOf("lives" to game.lives)
        )
    }
    route("win/withdrawInfo") {
        mapOf("list" to win.tiers.map {
            mapOf(
                "withdraw_id" to it.id, "place" to it.place, "txfs" to it.txfs, "tx_status" to it.status,
                "is_next_tx" to it.next, "is_verify_phone" to it.verifyPhone, "jlsp_num" to it.video,
                "is_verify_captcha" to (it.captchaId != null), "captcha_id" to it.captchaId,
                "money" to it.money, "max_money" to it.maxMoney, "surplus_title" to it.title
            )
        }, "lb_list" to win.payouts.map { mapOf("text" to it) })
    }
    route("win/signUp") {
        val s = win
        if (s.status != 1) error("已报名")
        s.status = 2
        s.signUps++
        game.rightCount = 0
        s.remainingTime = 3600
        "1"
    }
    route("win/result") { winResult() }
    route("win/submitResult") { params ->
        val s = win
        // 1: the challenge in progress was passed (4, answered as 5); otherwise it failed (3, answered as 2).
        if (s.status == 2) s.status = if ((params["code"] as? Number)?.toInt() == 1) 4 else 3
        mapOf("bm_cg_status" to when (s.status) { 4 -> 5; 3 -> 2; else -> s.status }, "bm_surplus_count" to s.surplusCount)
    }
    route("win/takeLives") { mapOf("lives" to ++game.lives) }
    route("win/finalFail") {
        win.status = 3
        true
    }
    route("win/applyWithdraw") {
        if (!win.bindPhone) error("请先绑定手机号")
        true
    }
    route("win/bindPhone") { params ->
        val phone = params["phone"] as? String ?: ""
        if (!phone.matches(Regex("1\\d{10}"))) error("手机号格式不正确")
        win.bindPhone = true
        true
    }
    route("win/phoneVerify") { params ->
        val token = params["token"] as? String ?: ""
        win.phoneVerified = token.isNotEmpty() && params["access_code"] == Integer.toHexString(token.hashCode())
        win.phoneVerified
    }
    route("win/alipayAuth") {
        val auth = "auth:" + ++win.authCount
        win.alipayAuthStr = auth
        mapOf("auth_str" to auth)
    }
    route("win/bindAlipay") { params ->
        val auth = win.alipayAuthStr
        win.bindAli = auth != null && params["auth_code"] == "ali:" + Integer.toHexString(auth.hashCode())
        win.bindAli
    }
    route("win/bindWechat") { params ->
        if ((params["code"] as? String)?.startsWith("wx:") != true) error("微信授权无效")
        win.bindWx = true
        emptyMap<String, Any>()
    }
    route("win/captchaVerify") { params ->
        val id = params["captcha_id"] as? String ?: ""
        val validate = params["validate"] as? String ?: ""
        val payload = validate.substringBeforeLast(':')
        val ok = payload.startsWith("$id:") && validate == payload + ":" + Integer.toHexString(payload.hashCode())
        if (ok) win.passedCaptchas += id
        mapOf("result" to ok)
    }
    route("win/captchaFail") {
        mapOf("captcha_verify_out" to true, "captcha_verify_out_text" to "验证失败次数过多，请稍后再试")
    }
    route("win/withdraw") { params -> winWithdraw(params) }
}

private fun BackendServer.winResult(): Map<String, Any> {
    val s = win
    val status = if (s.status == 2 && s.remainingTime <= 0) 5 else s.status
    return mapOf("bm_cg_status" to status, "bm_surplus_count" to s.surplusCount)
}

/** Step 1 checks the tier and the account, step 2 pays it out. */
private fun BackendServer.winWithdraw(params: Map<String, Any?>): Map<String, Any> {
    val s = win
    val tier = s.tiers.firstOrNull { it.id == params["withdraw_id"] } ?: error("提现档位不存在")
    if (tier.status == 1) error("该档位已提现")
    if (tier.status != 2) error("未达到提现条件")
    when (params["channel"]) {
        "1" -> if (!s.bindWx) error("请先绑定微信")
        "2" -> if (!s.bindAli) error("请先绑定支付宝")
        else -> error("提现方式无效")
    }
    if (tier.verifyPhone == 1 && !s.phoneVerified) error("请先完成手机号认证")
    if (s.withdrawsLeft <= 0) error("今日提现次数已用完，请明天再来")
    if (params["step"] == "1") {
        s.pendingTier = tier.id
        return mapOf("money" to tier.money)
    }
    if (s.pendingTier != tier.id) error("请重新发起提现")
    if (tier.captchaId != null && tier.captchaId !in s.passedCaptchas) error("请先完成安全验证")
    tier.status = 1
    s.pendingTier = null
    s.withdrawsLeft--
    s.payouts += "用户提现${tier.money}元"
    return mapOf("money" to tier.money)
}
