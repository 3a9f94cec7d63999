package unnamed

/** A task posted to run later on the main thread. */
abstract class DelayedTask : Runnable
