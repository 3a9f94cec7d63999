/*
 * Wraps the backend's HTTP API as one method per endpoint, each naming a path, its parameters and
 * the type the reply's data should become. Nearly all of them funnel into request, which runs post
 * on the IO dispatcher and turns the code/msg/data reply into a typed value or null before calling
 * back. answerWinWithdraw alone calls post itself, so that it can pass a refusal's msg separately.
 * post builds the URL from a system property, sends the parameters as a JSON body and parses the
 * JSON reply. NetworkClient reuses post and the shared Gson, which is why both are internal.
 */
package com.garrilix.common.network

import androidx.lifecycle.viewModelScope
import com.garrilix.common.bean.tx.EwjlBean
import com.garrilix.common.bean.tx.UserWalletBean
import com.garrilix.common.bean.tx.UserWithdrawResultBean
import com.garrilix.common.bean.FeedWithdrawBean
import com.garrilix.common.bean.HongbaoBean
import com.garrilix.common.bean.AnswerRedPacketBean
import com.garrilix.common.bean.ccy.AnswerPageBean
import com.garrilix.common.bean.ccy.AnswerRedBean
import com.garrilix.common.bean.ccy.AnswerResultBean
import com.garrilix.common.bean.ccy.LiveBean
import com.garrilix.common.bean.ccy.QuestionIdiomBean
import com.garrilix.common.bean.ccy.RedPackageBean
import com.garrilix.common.bean.qcjb.AnswerBackBean
import com.common.scan.bean.ToolScanResultModel
import com.garrilix.common.bean.UpdateInfoBean
import com.garrilix.common.bean.WithdrawItemBean
import com.garrilix.common.bean.walk.WithdrawResult
import com.garrilix.common.bean.UserSettingModel
import com.garrilix.common.bean.chat_group.ChatGroupNewerExpireBean
import com.garrilix.common.bean.chat_group.ChatGroupPageBean
import com.garrilix.common.bean.chat_group.ChatGroupPageRefreshBean
import com.garrilix.common.bean.chat_group.ChatGroupRandomMessageBean
import com.garrilix.common.bean.chat_group.ChatGroupResultBean
import com.garrilix.common.bean.qcjb.AlipayAuthBean
import com.garrilix.common.bean.qcjb.AnswerQYResultBean
import com.garrilix.common.bean.qcjb.TakeLivesBean
import com.garrilix.common.bean.qcjb.WithdrawResultBean
import com.garrilix.common.bean.qcjb.YiDunVerifyBean
import com.garrilix.common.bean.qcjb.YiDunVerifyErrorBean
import com.garrilix.common.bean.tx.WechatBean
import com.garrilix.common.bean.xyjb.AnswerWinHomeBean
import com.garrilix.common.bean.xyjb.WithdrawInfoBean
import com.garrilix.common.network.mvvm.ResultCallback
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import java.io.IOException
import java.lang.reflect.Type
import java.net.HttpURLConnection
import java.net.URL

/**
 * The backend's endpoints, one method each. Requests run in the view model's scope off the main
 * thread; the callback gets the reply's data on the main thread, or null when the call failed.
 */
class ApiClient private constructor(private val viewModel: BaseViewModel) {

    /**
     * manual goes into the body as a JSON boolean, not a string, because Gson keeps the map
     * value's Boolean type.
     */
    fun checkVersion(version: String, manual: Boolean, callback: ResultCallback<UpdateInfoBean>) {
        request("app/checkVersion", mapOf("version" to version, "manual" to manual), UpdateInfoBean::class.java, callback)
    }

    fun getUserSetting(callback: ResultCallback<UserSettingModel.Result>) {
        request("user/setting", emptyMap(), UserSettingModel.Result::class.java, callback)
    }

    // wallet
    fun walletInfo(callback: ResultCallback<UserWalletBean>) {
        request("wallet/info", emptyMap(), UserWalletBean::class.java, callback)
    }

    /**
     * Goes through request, so a nonzero top-level code reaches the callback as null and its msg
     * is dropped; the bean's own code and msg are read from inside data.
     */
    fun walletWithdraw(withdrawId: String, prepay: String, callback: ResultCallback<UserWithdrawResultBean>) {
        request("wallet/withdraw", mapOf("withdraw_id" to withdrawId, "prepay" to prepay), UserWithdrawResultBean::class.java, callback)
    }

    /**
     * Any::class.java makes Gson return its untyped form of data (maps, lists, strings, doubles),
     * and null covers a failure, a refusal and an absent data key alike.
     */
    fun walletVerifyCaptcha(validate: String, captchaId: String, callback: ResultCallback<Any>) {
        request("wallet/verifyCaptcha", mapOf("validate" to validate, "captcha_id" to captchaId), Any::class.java, callback)
    }

    /**
     * Fully qualified to reach the YiDunVerifyErrorBean in com.garrilix.common.bean, not the
     * imported qcjb one that winCaptchaFail uses.
     */
    fun walletCaptchaFail(callback: ResultCallback<com.garrilix.common.bean.YiDunVerifyErrorBean>) {
        request("wallet/captchaFail", emptyMap(), com.garrilix.common.bean.YiDunVerifyErrorBean::class.java, callback)
    }

    /**
     * The access code goes under the snake_case key access_code, while verifyLotteryPhone sends
     * the same kind of value as accessCode.
     */
    fun walletVerifyPhone(token: String, accessCode: String, callback: ResultCallback<Any>) {
        request("wallet/verifyPhone", mapOf("token" to token, "access_code" to accessCode), Any::class.java, callback)
    }

    fun extraProgress(type: String, callback: ResultCallback<EwjlBean>) {
        request("withdraw/extraProgress", mapOf("type" to type), EwjlBean::class.java, callback)
    }

    fun extraVideo(callback: ResultCallback<EwjlBean>) {
        request("withdraw/extraVideo", emptyMap(), EwjlBean::class.java, callback)
    }

    /**
     * Only withdraw_id is taken from info, which is the com.common.withdraw.tixian
     * WithdrawInfoBean, not the imported xyjb class of the same name.
     */
    fun extraWithdraw(info: com.common.withdraw.tixian.WithdrawInfoBean, callback: ResultCallback<UserWithdrawResultBean>) {
        request("withdraw/extra", mapOf("withdraw_id" to info.withdraw_id), UserWithdrawResultBean::class.java, callback)
    }

    // feed
    fun chatGroupMessages(pullAction: String, groupType: String, count: Int?, callback: ResultCallback<ChatGroupPageBean>) {
        // With count null the body holds only pull_action and group_type, since post skips null
        // map values.
        request("chat/messages", mapOf("pull_action" to pullAction, "group_type" to groupType, "count" to count), ChatGroupPageBean::class.java, callback)
    }

    fun chatGroupRandom(groupType: String, type: String, callback: ResultCallback<ChatGroupRandomMessageBean>) {
        request("chat/random", mapOf("group_type" to groupType, "type" to type), ChatGroupRandomMessageBean::class.java, callback)
    }

    fun chatGroupFeed(callback: ResultCallback<ChatGroupRandomMessageBean>) {
        request("chat/feed", emptyMap(), ChatGroupRandomMessageBean::class.java, callback)
    }

    fun chatGroupOpenRed(id: String, groupType: String, callback: ResultCallback<ChatGroupResultBean>) {
        request("chat/openRed", mapOf("hongbao_id" to id, "group_type" to groupType), ChatGroupResultBean::class.java, callback)
    }

    fun chatGroupNewerExpire(callback: ResultCallback<ChatGroupNewerExpireBean>) {
        request("chat/newerExpire", emptyMap(), ChatGroupNewerExpireBean::class.java, callback)
    }

    fun chatGroupTakeNewerRed(callback: ResultCallback<ChatGroupResultBean>) {
        request("chat/takeNewerRed", emptyMap(), ChatGroupResultBean::class.java, callback)
    }

    fun chatGroupRefreshInfo(callback: ResultCallback<ChatGroupPageRefreshBean>) {
        request("chat/refreshInfo", emptyMap(), ChatGroupPageRefreshBean::class.java, callback)
    }

    fun chatGroupNext(groupType: String, callback: ResultCallback<ChatGroupPageBean>) {
        request("chat/next", mapOf("group_type" to groupType), ChatGroupPageBean::class.java, callback)
    }

    fun chatGroupSend(groupType: String, msg: String, callback: ResultCallback<ChatGroupRandomMessageBean>) {
        request("chat/send", mapOf("group_type" to groupType, "msg" to msg), ChatGroupRandomMessageBean::class.java, callback)
    }

    fun feedWithdrawPage(callback: ResultCallback<FeedWithdrawBean>) {
        request("feed/withdrawPage", emptyMap(), FeedWithdrawBean::class.java, callback)
    }

    /**
     * Unlike extraWithdraw, the whole info object goes under tixian, serialized by Gson from its
     * fields, and a null money is left out of the body.
     */
    fun feedWithdraw(info: com.common.withdraw.tixian.WithdrawInfoBean, money: String?, callback: ResultCallback<WithdrawResult>) {
        request("feed/withdraw", mapOf("tixian" to info, "money" to money), WithdrawResult::class.java, callback)
    }

    fun feedQuickEarn(callback: ResultCallback<HongbaoBean>) {
        request("feed/quickEarn", emptyMap(), HongbaoBean::class.java, callback)
    }

    /**
     * With money null the body is just an empty JSON object, because its only entry is skipped.
     */
    fun feedTaskVideo(money: String?, callback: ResultCallback<WithdrawItemBean>) {
        request("feed/taskVideo", mapOf("money" to money), WithdrawItemBean::class.java, callback)
    }

    // game
    fun getAnswerQuestion(mode: String, callback: ResultCallback<QuestionIdiomBean>) {
        request("answer/question", mapOf("mode" to mode), QuestionIdiomBean::class.java, callback)
    }

    /**
     * cells becomes a JSON array in list order; null elements inside it are written as null,
     * unlike null map values, which are dropped.
     */
    fun checkAnswer(mode: String, questionNum: Int, cells: List<String?>, callback: ResultCallback<AnswerResultBean>) {
        request("answer/check", mapOf("mode" to mode, "question_num" to questionNum, "cells" to cells), AnswerResultBean::class.java, callback)
    }

    fun getAnswerPage(callback: ResultCallback<AnswerPageBean>) {
        request("answer/page", emptyMap(), AnswerPageBean::class.java, callback)
    }

    fun addAnswerLife(callback: ResultCallback<LiveBean>) {
        request("answer/life/add", emptyMap(), LiveBean::class.java, callback)
    }

    fun getAnswerBack(mode: String, callback: ResultCallback<AnswerBackBean.Outres>) {
        request("answer/back", mapOf("mode" to mode), AnswerBackBean.Outres::class.java, callback)
    }

    fun getAnswerRedList(callback: ResultCallback<List<AnswerRedBean>>) {
        // A Class cannot carry the list's element type, so this anonymous TypeToken subclass
        // captures List<AnswerRedBean> and Gson builds AnswerRedBean elements instead of maps.
        request("answer/red/list", emptyMap(), object : TypeToken<List<AnswerRedBean>>() {}.type, callback)
    }

    fun openAnswerRed(index: String, big: Boolean, callback: ResultCallback<RedPackageBean>) {
        request("answer/red/open", mapOf("index" to index, "big" to big), RedPackageBean::class.java, callback)
    }

    fun getAnswerRedPacket(callback: ResultCallback<AnswerRedPacketBean>) {
        request("answer/redPacket", emptyMap(), AnswerRedPacketBean::class.java, callback)
    }

    // win
    fun getAnswerWinHome(callback: ResultCallback<AnswerWinHomeBean>) {
        request("win/home", emptyMap(), AnswerWinHomeBean::class.java, callback)
    }

    fun getAnswerWinWithdrawInfo(callback: ResultCallback<WithdrawInfoBean>) {
        request("win/withdrawInfo", emptyMap(), WithdrawInfoBean::class.java, callback)
    }

    /**
     * Gson's String reading accepts a string, number or boolean in data; an object or array there
     * makes it throw, and the callback gets null.
     */
    fun answerWinSignUp(callback: ResultCallback<String>) {
        request("win/signUp", emptyMap(), String::class.java, callback)
    }

    fun getAnswerWinResult(callback: ResultCallback<AnswerQYResultBean.Result>) {
        request("win/result", emptyMap(), AnswerQYResultBean.Result::class.java, callback)
    }

    fun submitAnswerWinResult(code: Int, message: String?, data: String?, callback: ResultCallback<AnswerQYResultBean.Result>) {
        request("win/submitResult", mapOf("code" to code, "message" to message, "data" to data), AnswerQYResultBean.Result::class.java, callback)
    }

    fun takeAnswerWinLives(callback: ResultCallback<TakeLivesBean.Result>) {
        request("win/takeLives", emptyMap(), TakeLivesBean.Result::class.java, callback)
    }

    fun answerWinFinalFail(callback: ResultCallback<Boolean>) {
        request("win/finalFail", emptyMap(), Boolean::class.java, callback)
    }

    fun answerWinApplyWithdraw(way: Int, callback: ResultCallback<Boolean>) {
        request("win/applyWithdraw", mapOf("way" to way), Boolean::class.java, callback)
    }

    /** [refused] gets the server's reason when it refuses the withdrawal (null when no reply came). */
    fun answerWinWithdraw(step: String, withdrawId: String, channel: String, callback: ResultCallback<WithdrawResultBean.Result>, refused: ResultCallback<String>) {
        // Sent with the same three string keys every time, since none of the values can be null.
        val params = mapOf("step" to step, "withdraw_id" to withdrawId, "channel" to channel)
        viewModel.viewModelScope.launch {
            // runCatching turns any failure of post, such as an HTTP error, a timeout or bad JSON,
            // into a null reply instead of an exception.
            val reply = withContext(Dispatchers.IO) { runCatching { post("win/withdraw", params) }.getOrNull() }
            // The ?. calls send a null reply or a missing code into the refusal branch. For
            // example, code 3 with msg limit calls refused with limit, and no reply at all calls
            // refused with null.
            if (reply?.get("code")?.asInt == 0) {
                // Parsing happens after withContext returns, on the scope's thread; a missing data
                // key gives the callback null.
                callback.onResult(gson.fromJson(reply.get("data"), WithdrawResultBean.Result::class.java))
            } else {
                // A refusal without a msg key also passes null, the same as when no reply came.
                refused.onResult(reply?.get("msg")?.asString)
            }
        }
    }

    fun winVerifyCaptcha(validate: String, captchaId: String, callback: ResultCallback<YiDunVerifyBean.Result>) {
        request("win/captchaVerify", mapOf("validate" to validate, "captcha_id" to captchaId), YiDunVerifyBean.Result::class.java, callback)
    }

    fun winCaptchaFail(callback: ResultCallback<YiDunVerifyErrorBean.Result>) {
        request("win/captchaFail", emptyMap(), YiDunVerifyErrorBean.Result::class.java, callback)
    }

    fun winVerifyPhone(token: String, accessCode: String, callback: ResultCallback<Boolean>) {
        request("win/phoneVerify", mapOf("token" to token, "access_code" to accessCode), Boolean::class.java, callback)
    }

    fun winBindPhone(phone: String, callback: ResultCallback<Boolean>) {
        request("win/bindPhone", mapOf("phone" to phone), Boolean::class.java, callback)
    }

    fun winAlipayAuth(callback: ResultCallback<AlipayAuthBean.Result>) {
        request("win/alipayAuth", emptyMap(), AlipayAuthBean.Result::class.java, callback)
    }

    fun winBindAlipay(authCode: String, callback: ResultCallback<Boolean>) {
        request("win/bindAlipay", mapOf("auth_code" to authCode), Boolean::class.java, callback)
    }

    fun winBindWechat(code: String?, callback: ResultCallback<WechatBean>) {
        request("win/bindWechat", mapOf("code" to code), WechatBean::class.java, callback)
    }

    // lottery
    fun getLotteryGrid(type: String, goType: Int, callback: ResultCallback<com.garrilix.common.bean.LotteryBean>) {
        request("lottery/grid", mapOf("type" to type, "goType" to goType), com.garrilix.common.bean.LotteryBean::class.java, callback)
    }

    fun drawLottery(type: String, goType: Int, callback: ResultCallback<com.garrilix.common.bean.LotteryDrawBean>) {
        request("lottery/draw", mapOf("type" to type, "goType" to goType), com.garrilix.common.bean.LotteryDrawBean::class.java, callback)
    }

    fun getLotteryPayInfo(callback: ResultCallback<com.garrilix.common.bean.MaxMoneyWithdrawBean>) {
        request("lottery/payInfo", emptyMap(), com.garrilix.common.bean.MaxMoneyWithdrawBean::class.java, callback)
    }

    fun withdrawLottery(
        money: String, withdrawId: String, type: String, scene: String, payType: String,
        callback: ResultCallback<com.garrilix.common.bean.walk.WithdrawResult>
    ) {
        // All five values are non-null strings, so every key is always sent; the lottery endpoints
        // write their keys in camelCase, where the win ones use snake_case.
        val params = mapOf("money" to money, "withdrawId" to withdrawId, "type" to type, "scene" to scene, "payType" to payType)
        request("lottery/withdraw", params, com.garrilix.common.bean.walk.WithdrawResult::class.java, callback)
    }

    fun verifyLotteryCaptcha(validate: String, callback: ResultCallback<com.garrilix.common.bean.YiDunVerifyBean>) {
        // Unlike winVerifyCaptcha, this sends no captcha id and reads data into
        // com.garrilix.common.bean.YiDunVerifyBean rather than the qcjb Result.
        request("lottery/verifyCaptcha", mapOf("validate" to validate), com.garrilix.common.bean.YiDunVerifyBean::class.java, callback)
    }

    fun verifyLotteryPhone(token: String, accessCode: String, callback: ResultCallback<Boolean>) {
        // javaObjectType is java.lang.Boolean, while Boolean::class.java elsewhere is the
        // primitive class; Gson reads a JSON boolean into either.
        request("lottery/verifyPhone", mapOf("token" to token, "accessCode" to accessCode), Boolean::class.javaObjectType, callback)
    }

    fun getLotteryAlipayAuth(callback: ResultCallback<String>) {
        request("lottery/alipayAuth", emptyMap(), String::class.java, callback)
    }

    fun bindLotteryAlipay(authCode: String, callback: ResultCallback<Int>) {
        // Reads data as an Integer. A fractional number such as 1.5 makes Gson throw, so the
        // callback gets null.
        request("lottery/bindAlipay", mapOf("authCode" to authCode), Int::class.javaObjectType, callback)
    }

    fun bindLotteryWechat(callback: ResultCallback<com.garrilix.common.bean.tx.WechatBean>) {
        request("lottery/bindWechat", emptyMap(), com.garrilix.common.bean.tx.WechatBean::class.java, callback)
    }

    // home
    fun getAnswerHome(callback: ResultCallback<com.garrilix.common.bean.qcjb.AnswerHomeBean.Result>) =
        request("answer/home", emptyMap(), com.garrilix.common.bean.qcjb.AnswerHomeBean.Result::class.java, callback)

    /**
     * Like the other expression-bodied methods here, this returns what request returns, which is
     * Unit.
     */
    fun getSignInInfo(callback: ResultCallback<com.garrilix.common.bean.qcjb.AnswerSignInBean.Result>) =
        request("answer/signInInfo", emptyMap(), com.garrilix.common.bean.qcjb.AnswerSignInBean.Result::class.java, callback)

    fun signIn(callback: ResultCallback<com.garrilix.common.bean.qcjb.SignInResultBean.Result>) =
        request("answer/signIn", emptyMap(), com.garrilix.common.bean.qcjb.SignInResultBean.Result::class.java, callback)

    fun getRollingInfo(callback: ResultCallback<com.garrilix.common.bean.qcjb.AnswerRollingBean.Result>) =
        request("answer/rolling", emptyMap(), com.garrilix.common.bean.qcjb.AnswerRollingBean.Result::class.java, callback)

    fun getChallengeResult(callback: ResultCallback<com.garrilix.common.bean.qcjb.AnswerQYResultBean.Result>) =
        request("answer/challengeResult", emptyMap(), com.garrilix.common.bean.qcjb.AnswerQYResultBean.Result::class.java, callback)

    fun startChallenge(callback: ResultCallback<String>) =
        request("answer/startChallenge", emptyMap(), String::class.java, callback)

    fun submitAnswerResult(code: Int, message: String?, data: String?, callback: ResultCallback<com.garrilix.common.bean.qcjb.AnswerQYResultBean.Result>) =
        request("answer/submitResult", mapOf("code" to code, "message" to message, "data" to data), com.garrilix.common.bean.qcjb.AnswerQYResultBean.Result::class.java, callback)

    fun takeLives(callback: ResultCallback<com.garrilix.common.bean.qcjb.TakeLivesBean.Result>) =
        request("answer/takeLives", emptyMap(), com.garrilix.common.bean.qcjb.TakeLivesBean.Result::class.java, callback)

    fun getRankList(callback: ResultCallback<com.garrilix.common.bean.qcjb.RankBean.Result>) =
        request("answer/rank", emptyMap(), com.garrilix.common.bean.qcjb.RankBean.Result::class.java, callback)

    fun getGameTaskList(type: String, callback: ResultCallback<com.garrilix.common.bean.qcjb.GameTaskBean.Result>) =
        request("answer/gameTasks", mapOf("type" to type), com.garrilix.common.bean.qcjb.GameTaskBean.Result::class.java, callback)

    fun receiveTaskReward(id: String, callback: ResultCallback<com.garrilix.common.bean.qcjb.GameTaskBean.Reward>) =
        request("answer/taskReward", mapOf("id" to id), com.garrilix.common.bean.qcjb.GameTaskBean.Reward::class.java, callback)

    /**
     * This answer-side bind sends a code with the phone, while winBindPhone sends the phone alone.
     */
    fun bindPhone(phone: String, code: String, callback: ResultCallback<Boolean>) =
        request("answer/bindPhone", mapOf("phone" to phone, "code" to code), Boolean::class.javaObjectType, callback)

    fun answerWithdraw(way: Int, callback: ResultCallback<Boolean>) =
        request("answer/withdraw", mapOf("way" to way), Boolean::class.javaObjectType, callback)

    // scan
    fun recognizeScan(image: String, scanType: String, callback: ResultCallback<ToolScanResultModel>) {
        request("scan/recognize", mapOf("image" to image, "scanType" to scanType), ToolScanResultModel::class.java, callback)
    }

    fun saveScanRecord(recordId: String, result: ToolScanResultModel?, callback: ResultCallback<Boolean>) {
        // A null result is dropped from the body; otherwise Gson serializes it from its fields.
        request("scan/record/save", mapOf("recordId" to recordId, "result" to result), Boolean::class.java, callback)
    }

    fun deleteScanRecord(recordId: String, callback: ResultCallback<Boolean>) {
        request("scan/record/delete", mapOf("recordId" to recordId), Boolean::class.java, callback)
    }

    // walltask
    fun walletTasks(callback: ResultCallback<com.garrilix.common.bean.qcjb.AnswerWithdrawBean.Result>) =
        request("wallet/tasks", emptyMap(), com.garrilix.common.bean.qcjb.AnswerWithdrawBean.Result::class.java, callback)

    /**
     * Takes a Type rather than a Class so both plain classes and TypeToken types fit. Nothing ties
     * T to type, so each caller must pass the class or token that matches its callback.
     */
    private fun <T> request(path: String, params: Map<String, Any?>, type: Type, callback: ResultCallback<T>) {
        // viewModelScope runs on the main thread and is cancelled when the view model is cleared;
        // a call still pending then never reaches its callback.
        viewModel.viewModelScope.launch {
            // post blocks on the network, so it runs on the IO dispatcher and only the result
            // comes back.
            val result = withContext(Dispatchers.IO) {
                try {
                    val reply = post(path, params)
                    // Only code 0 counts as success. Code 0 with a data object gives the parsed
                    // bean; code 1 with a msg gives null and drops the msg; code 0 without data
                    // also gives null. A missing code throws on asInt and is caught below.
                    if (reply.get("code").asInt == 0) gson.fromJson<T>(reply.get("data"), type) else null
                } catch (e: Exception) {
                    // The callback therefore sees the same null for no connection, a bad status,
                    // unparseable JSON or data of the wrong shape.
                    null
                }
            }
            // Back on the main thread, this runs once per call unless the scope was cancelled.
            callback.onResult(result)
        }
    }

    companion object {
        /** System property naming the backend's base URL; read when a client is made. */
        const val BASE_URL_PROPERTY = "backend.url"
        /**
         * Used only when the system property is unset.
         */
        private const val DEFAULT_BASE_URL = "http://127.0.0.1:8080/"
        /**
         * One Gson serves every call; Gson instances are thread-safe, so the IO threads and
         * NetworkClient's thread can share it.
         */
        internal val gson = Gson()

        /**
         * Makes a new client each time, with nothing cached, and its calls live only as long as
         * the given view model's scope.
         */
        @JvmStatic
        fun getInstance(viewModel: BaseViewModel) = ApiClient(viewModel)

        /** Posts [params] as JSON and returns the reply `{code, msg, data}`; throws when no such reply comes. */
        internal fun post(path: String, params: Map<String, Any?>): JsonObject {
            // Read on every call, not once, so changing the property redirects the next request.
            val baseUrl = System.getProperty(BASE_URL_PROPERTY) ?: DEFAULT_BASE_URL
            // Trimming then adding one slash gives exactly one slash before the path, so bases
            // ending in /api and /api// both give .../api/wallet/info.
            val connection = URL(baseUrl.trimEnd('/') + "/" + path).openConnection() as HttpURLConnection
            try {
                connection.requestMethod = "POST"
                // Both timeouts are 10 000 ms, so a server that never accepts or never answers
                // ends in a SocketTimeoutException, which callers turn into null or onError.
                connection.connectTimeout = 10_000
                connection.readTimeout = 10_000
                // Must be set before outputStream is opened, or writing the body fails.
                connection.doOutput = true
                connection.setRequestProperty("Content-Type", "application/json; charset=utf-8")
                // The map becomes a JSON object, with null values skipped (Gson's default) and an
                // empty map sent as an empty object. Kotlin's toByteArray encodes UTF-8, matching
                // the header.
                connection.outputStream.use { it.write(gson.toJson(params).toByteArray()) }
                // Checked before reading so that a 4xx or 5xx fails with its status in the
                // message; for example, 503 throws IOException with HTTP 503.
                if (connection.responseCode !in 200..299) {
                    throw IOException("HTTP ${connection.responseCode}")
                }
                // The whole body is read as UTF-8 text. A body that is not a JSON object makes the
                // parse or asJsonObject throw, which request and NetworkClient catch.
                return JsonParser.parseString(connection.inputStream.bufferedReader().readText()).asJsonObject
            } finally {
                // Runs after both a return and a throw, so every path releases the connection.
                connection.disconnect()
            }
        }
    }
}
