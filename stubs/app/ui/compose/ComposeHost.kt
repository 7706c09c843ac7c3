package app.ui.compose

import androidx.compose.runtime.mutableStateOf

/**
 * Stands for material3's internal AnchoredDraggableState as its drag body (WalletCoroutine.composeAndRun)
 * uses it: the drag target, and the inputs a restartable drag reads.
 */
class ComposeHost {
    private val target = mutableStateOf<Any?>(null)

    fun setTarget(value: Any) {
        target.value = value
    }

    val inputs: Any? get() = target.value
}
