// Adapter: R8's name for kotlin.jvm.functions.Function0.
package wd

typealias a_2<R> = () -> R
