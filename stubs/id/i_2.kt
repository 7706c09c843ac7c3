// Adapter: R8's name id.i_2 for kotlin.Pair, and its fields `a` (first) and `b` (second) as extensions.
package id

typealias i_2<A, B> = Pair<A, B>

/** `first`. */
val <A> Pair<A, *>.a: A get() = first

/** `second`. */
val <B> Pair<*, B>.b: B get() = second
