// Adapter: R8's name d1.f_2 for androidx.compose.runtime.internal.ComposableLambda.
package d1

typealias f_2 = androidx.compose.runtime.internal.ComposableLambda
