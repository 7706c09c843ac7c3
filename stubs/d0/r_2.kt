// Adapter: R8's name d0.r_2, the receiver of BackdropContent (a layout scope; taken as ColumnScope).
package d0

typealias r_2 = androidx.compose.foundation.layout.ColumnScope
