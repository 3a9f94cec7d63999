/*
 * The marker AspectManager's second around method takes; runtime retention keeps it visible to
 * reflection.
 */
package unnamed

@Retention(AnnotationRetention.RUNTIME)
annotation class ClickTrace
