// Adapter: the code's name for the Row measure policy (RowMeasurePolicy), read as its MeasurePolicy.
package d0

typealias k1_2 = androidx.compose.ui.layout.MeasurePolicy
