// Adapter: R8's name for androidx.compose.foundation.layout.ColumnScope.
package d0

typealias w_2 = androidx.compose.foundation.layout.ColumnScope
