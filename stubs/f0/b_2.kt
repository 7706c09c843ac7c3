// Adapter: the code's name f0.b_2 for androidx.compose.foundation.lazy.LazyItemScope.
package f0

typealias b_2 = androidx.compose.foundation.lazy.LazyItemScope
