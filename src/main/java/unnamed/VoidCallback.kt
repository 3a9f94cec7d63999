/*
 * Alias for a function type that takes no arguments and returns a T.
 */
package unnamed

typealias VoidCallback<T> = () -> T
