// Adapter: the code's name for androidx.compose.foundation.lazy.LazyListState.
package f0

typealias x_2 = androidx.compose.foundation.lazy.LazyListState
