// Adapter: the code's name for animation-core's AnimationSpec (BackgroundTaskCoroutine kind 3); its Animatable `b_2` is in
// b_2.java.
package x

typealias i_2 = androidx.compose.animation.core.AnimationSpec<Float>
