// Stand-in for the backend's wallet endpoints (wallet, its level tasks, two-step withdraw, captcha, phone check) and the extra withdraw that videos unlock.
package backend

class WalletRule(
    val id: String, val money: Double, val captchaId: String? = null, val phone: Boolean = false, val isBig: Boolean = false,
    var status: Int = 2, val level: Int = 0, val userLevel: Int = 0, val error: String? = null
) {
    fun toMap() = mapOf(
        "withdraw_id" to id, "money" to money, "is_verify_captcha" to (captchaId != null), "captcha_id" to captchaId,
        "verify_mode" to "MODE_CAPTCHA", "is_verify_phone" to if (phone) 1 else 0, "is_big" to isBig,
        "withdraw_status" to status, "level" to level, "user_level" to userLevel,
        "describe" to "闯关${level}关可提现", "withdraw_error_msg" to error
    )
}

class WalletState {
    var money = 3.0
    var bindWx = true
    val normal = mutableListOf(WalletRule("n1", 0.3), WalletRule("n2", 1.0, captchaId = "cap-1"), WalletRule("n3", 2.0, phone = true))
    val level = mutableListOf(
        WalletRule("l1", 0.5, status = 1, level = 5, userLevel = 3),
        WalletRule("l2", 0.5, status = 2, level = 3, userLevel = 4),
        WalletRule("l3", 1.0, isBig = true, status = 4, level = 2, userLevel = 2, error = "微信账户未实名，请实名后再提现")
    )
    var dailyLimit = 3
    var withdrawsToday = 0
    var captchaFails = 0
    val captchaPassed = mutableSetOf<String>()
    var phoneVerified = false
    var contactTips = 1
    var extraNeed = 3
    var extraFinish = 0
    var extraMoney = 0.5
    var extraRemain = 2
}

val BackendServer.wallet: WalletState get() = state.wallet

private fun signed(token: String) = token.substringBeforeLast(':') to token.substringAfterLast(':')

fun BackendServer.walletRoutes() {
    val w = wallet
    route("wallet/info") {
        mapOf(
            "money" to w.money, "bind_wx" to w.bindWx, "status" to 1, "zysm" to "大额提现需先完成验证",
            "withdraw_rule_url" to url + "wallet/rule",
            "captcha_verify_out" to (w.captchaFails >= 3), "captcha_verify_out_text" to "今日验证次数已用完",
            "normal_withdraw" to mapOf("title" to "普通提现", "desc" to "", "rule_list" to w.normal.map { it.toMap() }),
            "level_withdraw" to mapOf("title" to "闯关提现", "desc" to "闯关越多提现越多", "rule_list" to w.level.map { it.toMap() })
        )
    }
    route("wallet/tasks") { mapOf("rule_list" to w.level.filter { it.status in listOf(1, 2, 3, 5) }.map { it.toMap() }) }
    route("wallet/withdraw") { params ->
        val id = params["withdraw_id"] as? String
        val rule = (w.normal + w.level).firstOrNull { it.id == id } ?: error("no rule $id")
        val refused = when {
            params["prepay"] == "1" -> return@route mapOf("code" to 0, "prepay" to "1")
            rule.captchaId != null && rule.captchaId !in w.captchaPassed -> 11001 to "请先完成验证"
            rule.phone && !w.phoneVerified -> 11001 to "请先完成手机号认证"
            rule.money > w.money -> 11003 to "账户余额不足"
            rule in w.normal && w.withdrawsToday >= w.dailyLimit -> 11004 to "今日提现次数超过限制！请明日再来"
            else -> null
        }
        if (refused != null) return@route mapOf("code" to refused.first, "msg" to refused.second)
        w.money -= rule.money
        if (rule in w.normal) w.withdrawsToday++ else rule.status = 3
        mapOf(
            "code" to 0, "prepay" to "2", "risk" to 0, "contact_tips" to w.contactTips, "money" to rule.money,
            "tips" to if (rule in w.normal && w.extraRemain > 0) "看${w.extraNeed}个视频再提现${w.extraMoney}元" else null,
            "withdraw_result" to if (rule in w.level) mapOf(
                "money" to rule.money.toString(), "is_big" to rule.isBig, "withdraw_tips_title" to "闯关提现", "withdraw_tips" to "继续闯关可提现更多",
                "waiter_url" to url + "service"
            ) else null
        )
    }
    route("wallet/verifyCaptcha") { params ->
        val captchaId = params["captcha_id"] as? String ?: error("captcha_id is required")
        val (payload, sig) = signed(params["validate"] as? String ?: "")
        check(payload.startsWith("$captchaId:") && sig == Integer.toHexString(payload.hashCode())) { "captcha failed" }
        w.captchaPassed += captchaId
        mapOf("result" to true)
    }
    route("wallet/captchaFail") {
        w.captchaFails++
        mapOf("captcha_verify_out" to (w.captchaFails >= 3), "captcha_verify_out_text" to if (w.captchaFails >= 3) "今日验证次数已用完" else "验证失败，请重试")
    }
    route("wallet/verifyPhone") { params ->
        val token = params["token"] as? String ?: ""
        check(token.startsWith("phone:") && params["access_code"] == Integer.toHexString(token.hashCode())) { "phone check failed" }
        w.phoneVerified = true
        mapOf("result" to true)
    }
    route("withdraw/extraProgress") { extraProgress(w) }
    route("withdraw/extraVideo") {
        if (w.extraFinish < w.extraNeed) w.extraFinish++
        extraProgress(w)
    }
    route("withdraw/extra") {
        val refused = when {
            w.extraFinish < w.extraNeed -> 11005 to "请先看完视频"
            w.extraRemain <= 0 -> 11004 to "可提现次数不足"
            w.extraMoney > w.money -> 11003 to "账户红包余额不足"
            else -> null
        }
        if (refused != null) return@route mapOf("code" to refused.first, "msg" to refused.second)
        w.money -= w.extraMoney
        w.extraRemain--
        w.extraFinish = 0
        mapOf("code" to 0, "money" to w.extraMoney, "tips" to "已打款至支付宝")
    }
}

private fun extraProgress(w: WalletState) = mapOf(
    "needNum" to w.extraNeed, "finishNum" to w.extraFinish, "remainNum" to w.extraRemain,
    "withdrawId" to "extra", "captchaId" to "", "type" to "1", "verifyMode" to "",
    "isVerifyCaptcha" to false, "isVerifyPhone" to false, "money" to w.extraMoney, "bind_zfb" to true, "bind_wx" to w.bindWx
)
