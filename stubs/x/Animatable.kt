// Adapters: R8's names for animation-core's Animatable (`b_2`, a Float one; `c` its animateTo$default) and
// AnimationSpec (`i_2`), as BackgroundTaskCoroutine kind 3 (reached by no job) animates it.
package x

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.AnimationVector1D

typealias i_2 = AnimationSpec<Float>

class b_2(@JvmField val animatable: Animatable<Float, AnimationVector1D>) {
    companion object {
        /** `animateTo$default(animatable, target, spec)`. */
        @JvmStatic
        suspend fun c(animatable: b_2, target: Float, spec: AnimationSpec<Float>, velocity: Float?, mask: Int) {
            animatable.animatable.animateTo(target, spec)
        }
    }
}
