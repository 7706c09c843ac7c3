// Adapter: R8's name for kotlin.jvm.functions.Function1.
package wd

typealias c_2<P, R> = (P) -> R
