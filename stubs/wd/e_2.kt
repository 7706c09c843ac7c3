// Adapter: R8's name for kotlin.jvm.functions.Function2.
package wd

typealias e_2<P1, P2, R> = (P1, P2) -> R
