/*
 * Callbacks the wallet view uses to open a link, an ad, the rules or the task list.
 */
package unnamed

import com.garrilix.common.bean.ccy.RuleBean

/** What the wallet view asks of its screen besides requests: pages and dialogs. */
interface ViewCallback {
    fun openUrl(url: String?)

    fun showAd()

    fun showRule(rule: RuleBean)

    fun showTasks()
}
