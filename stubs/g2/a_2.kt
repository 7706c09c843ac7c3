// Adapter: R8's name for compose ui's AbstractComposeView.
package g2

typealias a_2 = androidx.compose.ui.platform.AbstractComposeView
