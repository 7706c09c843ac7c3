// Adapter: R8's name t1.f_2 for androidx.compose.ui.graphics.vector.ImageVector.
package t1

typealias f_2 = androidx.compose.ui.graphics.vector.ImageVector
