/*
 * Bundles four unrelated UI callbacks behind one (Any?) -> Any? signature, with the four untyped
 * slots recast per index. Branch 0 handles a text change, and branch 1 is a DisposableEffect body
 * that observes a lifecycle. Branch 2 is a LazyColumn content builder for the store list, and the
 * last branch toggles a store through a task runner. The secondary constructors fix the slot order
 * for branches 2 and 3, and branches 0 and 1 rely on callers of the primary constructor to pass
 * values in the order their casts expect.
 */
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
     * Slot order is storeList→A, headerSize→B, scope→C, scrollState→D, and branch 2 casts them back
     * in that order.
     */
    constructor(
        storeList: MutableState<List<Any?>>,
        scope: CoroutineScope,
        scrollState: LazyListState,
        headerSize: MutableState<Any?>
    ) : this(storeList, headerSize, scope, scrollState, 2)

    /**
     * Slot order is update→A, runTask→B, repository→C, store→D; the final branch depends on it.
     */
    constructor(
        runTask: (Any?) -> Any?,
        repository: OfferRepository,
        store: String,
        update: MutableState<Any?>
    ) : this(update, runTask, repository, store, 3)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(arg: Any?): Any? {
        when (index) {
            0 -> {
                // A slot of the wrong type throws ClassCastException here, before any state is
                // changed.
                val value = stateA as MutableState<String>
                val results = stateB as MutableState<List<Any?>>
                val firstText = stateC as MutableState<String>
                val secondText = stateD as MutableState<String>

                // arg must be a String. The results list and both text states are reset on every
                // call, even when the text is unchanged.
                value.value = arg as String
                results.value = emptyList<Any?>()
                firstText.value = ""
                secondText.value = ""
            }
            1 -> {
                val lifecycle = stateA as Lifecycle
                val repository = stateB as OfferRepository
                val context = stateC as Context
                val viewModel = stateD as OfferRefresher

                // Here arg is the DisposableEffectScope, so this action must be used as a
                // DisposableEffect body.
                val effectScope = arg as DisposableEffectScope

                val observer = ResumeObserver(repository, context, viewModel)
                lifecycle.addObserver(observer)

                // This is the one branch that returns a value other than Unit. The returned
                // DisposableEffectResult removes the same observer on dispose, so each effect run
                // adds and later removes exactly one observer.
                return effectScope.onDispose { lifecycle.removeObserver(observer) }
            }
            2 -> {
                val storeList = stateA as MutableState<List<Any?>>
                val coroutineScope = stateC as CoroutineScope
                val scrollState = stateD as LazyListState
                val headerSize = stateB as MutableState<Any?>

                val listScope = arg as LazyListScope
                // The header is emitted as its own item, ahead of the store items.
                listScope.item(content = offerListHeader)

                // The list is read once, so the count, keys, content types and item content all
                // come from the same snapshot even if storeList changes during composition.
                val value = storeList.value
                val keySelector = KeySelector(16)
                val count = value.size

                val keyContent = KeyAtIndex(6, keySelector, value)
                val listContent = OfferContentType(2, value)
                // Item content also receives storeList and headerSize themselves, not just the
                // snapshot, along with the scope and scroll state.
                val itemContent = OfferItemContent(value, coroutineScope, scrollState, storeList, headerSize)

                val composable = composableLambdaInstance(
                    key = -632812321,
                    tracked = true,
                    block = itemContent
                )

                listScope.items(
                    count = count,
                    key = keyContent,
                    contentType = listContent,
                    itemContent = composable as @androidx.compose.runtime.Composable androidx.compose.foundation.lazy.LazyItemScope.(Int) -> Unit
                )
            }
            else -> {
                val runTask = stateB as (Any?) -> Any?
                val repository = stateC as OfferRepository
                val store = stateD as String
                val update = stateA as MutableState<Any?>

                // arg must be a Boolean. A null or other type throws ClassCastException before
                // runTask is called.
                val enabled = arg as Boolean

                // The toggle is handed to runTask as a task; this class does not call the
                // repository itself.
                runTask.invoke(StoreToggleTask(repository, store, enabled, update, null))
            }
        }
        return Unit
    }
}
