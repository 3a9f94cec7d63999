/*
 * A single mutable Config shared across the process. Its switches start at false or 0, and its
 * times, counts and userData start at null until set from outside.
 */
package unnamed

/** The ad switches and counts the app runs with; the screens read and update them here. */
object AdConfig {
    val config = Config()

    class Config {
        var isDialog_bottom_ad_switch = false
        var sytxcs: Int? = null
        var smjlbcfz_cqp_switch = 0
        var cpad_switch_gbdz = 0
        var guoduye_time: Int? = null
        var auto_jump_time: Int? = null
        var userData: UserData? = null
    }

    class UserData {
        var isOld = false
    }
}
