/*
 * One shared Config whose rate starts at 0 and has a getter but no setter.
 */
package unnamed

/** Settings the backend's configuration gives; 0 turns the result-return ad off. */
object ConfigHolder {
    val config = Config()

    class Config {
        private var sbjgfhpsjm_cqp_rate = 0

        fun getSbjgfhpsjm_cqp_rate() = sbjgfhpsjm_cqp_rate
    }
}
