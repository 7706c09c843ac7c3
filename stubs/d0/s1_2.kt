// Adapter: the code's merged class d0.s1_2 (an int picks the original class); kind 6 is the DisposableEffectResult of a
// lifecycle observer's effect, whose dispose removes the observer.
package d0

import androidx.compose.runtime.DisposableEffectResult
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver

/** The disposal handle a DisposableEffect body hands back: kind 6 takes [observer] off [lifecycle]. */
class s1_2(private val kind: Int, private val lifecycle: Any?, private val observer: Any?) : DisposableEffectResult {
    override fun dispose() {
        if (kind == 6) (lifecycle as Lifecycle).removeObserver(observer as LifecycleObserver)
    }
}
