package unnamed

/** Marks a method whose call is a tracked event. */
@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.FUNCTION)
annotation class TrackEvent(val desc: String, val key: String, val name: String)
