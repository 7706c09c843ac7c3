package app.offers

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

// The parts StateUpdateAction's kinds use.

/** The screen's view model as StateUpdateAction 1 hands it to ResumeObserver. */
typealias OfferRefresher = ComposerViewModel

/** The content type of a list entry (none), as StateUpdateAction 2 names ListItemAccessor. */
typealias OfferContentType = ListItemAccessor

/** The header item of StateUpdateAction 2's list: the code names it and shows nothing of it, so it lays out nothing. */
val offerListHeader: @Composable LazyItemScope.() -> Unit = {}

/** A row of StateUpdateAction 2's list: the entry at the index, whose remove button takes it out of [entries]. */
class OfferItemContent(
    private val items: List<Any?>,
    private val scope: CoroutineScope,
    private val listState: LazyListState,
    private val entries: MutableState<List<Any?>>,
    private val headerSize: MutableState<Any?>,
) : Function4<LazyItemScope, Int, Composer, Int, Unit> {
    override fun invoke(itemScope: LazyItemScope, index: Int, composer: Composer, changed: Int) {
        val entry = items[index]
        val body: @Composable () -> Unit = { OfferItemContent(entry) { _: Any? -> entries.value = entries.value - entry } }
        @Suppress("UNCHECKED_CAST")
        (body as (Composer, Int) -> Unit)(composer, 1)
    }
}

/** Saves whether the user signs up at [store] (StateUpdateAction 3's toggle), run by the screen's task runner. */
class StoreToggleTask(
    private val panel: OfferRepository,
    private val store: String,
    private val enabled: Boolean,
    private val update: MutableState<Any?>,
    completion: Continuation<*>?,
) : suspend () -> Unit {
    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke() = panel.updateStoreSignup(store, enabled, update as MutableState<Boolean>)
}
