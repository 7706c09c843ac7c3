// Adapter: the code's name for the Column measure policy (ColumnMeasurePolicy), read as its MeasurePolicy.
package d0

typealias v_2 = androidx.compose.ui.layout.MeasurePolicy
