// Adapter: the code's name for androidx.compose.ui.unit.LayoutDirection.
package c3

typealias m_2 = androidx.compose.ui.unit.LayoutDirection
