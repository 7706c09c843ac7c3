// Adapter: the code's merged suspend lambda f0.w_2 that scrolls a LazyListState; what tells its kinds apart is not
// known, so each kind scrolls the list back to its first item.
package f0

import androidx.compose.foundation.lazy.LazyListState
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

class w_2(private val state: LazyListState, completion: Continuation<*>?, kind: Int) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = state.animateScrollToItem(0)
}
