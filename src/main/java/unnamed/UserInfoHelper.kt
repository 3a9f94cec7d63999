/*
 * One shared instance reads the user's name and avatar from SpUtil keys, giving an empty string
 * when either is unset.
 */
package unnamed

/** The signed-in user's name and avatar as stored at sign-in. */
class UserInfoHelper private constructor() {
    fun getUserName(): String = SpUtil.getString("user_name", "")

    fun getAvatar(): String = SpUtil.getString("user_avatar", "")

    companion object {
        private val instance = UserInfoHelper()

        @JvmStatic
        fun getInstance() = instance
    }
}
