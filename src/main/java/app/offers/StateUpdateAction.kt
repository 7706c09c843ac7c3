package app.offers

import android.content.Context
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.lifecycle.Lifecycle
import keys.KeySelector
import kotlinx.coroutines.CoroutineScope
import lists.KeyAtIndex

// index selects the behaviour; the four captured values are read according to it.
class StateUpdateAction(
    private val stateA: Any?,
    private val stateB: Any?,
    private val stateC: Any?,
    private val stateD: Any?,
    private val index: Int
) : (Any?) -> Any? {

    /**
     * Slot order is storeList→A, headerSize→B, tabs→C, scrollState→D, and branch 2 casts them back
     * in that order.
     */
    constructor(
        storeList: MutableState<List<Any?>>,
        tabs: CoroutineScope,
        scrollState: LazyListState,
        headerSize: MutableState<Any?>
    ) : this(storeList, headerSize, tabs, scrollState, 2)

    /**
     * Slot order is update→A, filter→B, panel→C, store→D; the final branch depends on it.
     */
    constructor(
        filter: (Any?) -> Any?,
        panel: OfferRepository,
        store: String,
        update: MutableState<Any?>
    ) : this(update, filter, panel, store, 3)

    /**
     * Generic casts are unchecked, so a wrong element type fails later, where it is used, rather
     * than here.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(arg: Any?): Any? {
        when (index) {
            0 -> {
                val value = stateA as MutableState<String>
                val results = stateB as MutableState<List<Any?>>
                val firstText = stateC as MutableState<String>
                val secondText = stateD as MutableState<String>

                // Setting a new value always empties the results and both text fields.
                value.value = arg as String
                results.value = emptyList<Any?>()
                firstText.value = ""
                secondText.value = ""
            }
            1 -> {
                val state = stateA as Lifecycle
                val session = stateB as OfferRepository
                val context = stateC as Context
                val updater = stateD as OfferRefresher

                val effectScope = arg as DisposableEffectScope

                // One observer is created per effect; onDispose below removes that same instance.
                val observer = ResumeObserver(session, context, updater)
                state.addObserver(observer)

                // Without the removal the lifecycle would keep the observer, and its context,
                // after the effect leaves.
                return effectScope.onDispose { state.removeObserver(observer) }
            }
            2 -> {
                val storeList = stateA as MutableState<List<Any?>>
                val tabs = stateC as CoroutineScope
                val scrollState = stateD as LazyListState
                val headerSize = stateB as MutableState<Any?>

                val scope = arg as LazyListScope
                // The header is added first, so it sits at list index 0 before any offer row.
                scope.item(content = offerListHeader)

                // Read once, so count, keys, content types and item content all come from the same
                // list.
                val value = storeList.value
                val keySelector = KeySelector(16)
                val count = value.size

                val keyContent = KeyAtIndex(6, keySelector, value)
                val listContent = OfferContentType(2, value)
                val itemContent = OfferItemContent(value, tabs, scrollState, storeList, headerSize)

                val composable = composableLambdaInstance(
                    key = -632812321,
                    tracked = true,
                    block = itemContent
                )

                scope.items(
                    count = count,
                    key = keyContent,
                    contentType = listContent,
                    itemContent = composable as @androidx.compose.runtime.Composable androidx.compose.foundation.lazy.LazyItemScope.(Int) -> Unit
                )
            }
            else -> {
                val filter = stateB as (Any?) -> Any?
                val panel = stateC as OfferRepository
                val store = stateD as String
                val update = stateA as MutableState<Any?>

                val enabled = arg as Boolean

                // The toggle is handed to filter as a task; this class does not call the
                // repository itself.
                filter.invoke(StoreToggleTask(panel, store, enabled, update, null))
            }
        }
        // Every branch except 1 returns Unit.
        return Unit
    }
}
