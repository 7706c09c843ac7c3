// Adapter: the code's name for compose ui's PointerInputScope.
package z1

typealias v_2 = androidx.compose.ui.input.pointer.PointerInputScope
