/*
 * Reward result callbacks; both have empty defaults, so either can be overridden alone.
 */
package unnamed

import com.garrilix.common.bean.GoldBean

interface RewardCallback {
    fun onSuccess(extraInfo: String?) {}

    fun onGold(goldBean: GoldBean?, extraInfo: String?) {}
}
