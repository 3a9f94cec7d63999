/*
 * Base type for the Runnables that TaskRunner queues on the main thread.
 */
package unnamed

abstract class SafeTask : Runnable
