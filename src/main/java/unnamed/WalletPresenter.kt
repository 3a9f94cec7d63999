/*
 * Server actions the wallet view starts: loading, withdrawing, captcha and phone checks, and
 * binding.
 */
package unnamed

/** What the wallet view asks of its screen: the requests to the server. */
interface WalletPresenter {
    fun loadWallet()

    fun withdraw(withdrawId: String, prepay: String)

    fun verifyCaptcha(validate: String, captchaId: String)

    fun onCaptchaFailed()

    fun bindWechat()

    fun verifyPhone(result: String, validate: String)
}
