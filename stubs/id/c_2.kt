// Adapter: R8's name id.c_2 for kotlin.Function.
package id

typealias c_2 = kotlin.Function<*>
