package androidx.compose.material3.internal

import androidx.compose.runtime.snapshotFlow
import kotlinx.coroutines.flow.collectLatest

/** Stands for material3's private AnchoredDraggableKt.restartable: runs [block] on the inputs, restarting it when they change. */
object a_2 {
    suspend fun <I> a(inputs: () -> I, block: suspend (I) -> Unit) {
        snapshotFlow(inputs).collectLatest { block(it) }
    }
}
