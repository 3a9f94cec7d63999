/*
 * Function interface taking three typed arguments and returning an R, callable with a lambda.
 */
package unnamed

fun interface TripleCallback<A, B, C, R> {
    fun invoke(a: A, b: B, c: C): R
}
