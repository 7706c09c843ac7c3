/*
 * Composes one entry of a lazy list: the MapPoint at the given index becomes an item card whose
 * click action is cached in the composer. The click action, a PointActionLambda of kind 1, gets
 * the point, the coroutine scope, the selected and mapVisible holders and the list state. The card
 * content gets the point, savedIds and the dismissed holder.
 */
@file:OptIn(InternalComposeApi::class)

package app.offers

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.runtime.MutableState

import kotlin.jvm.internal.Lambda

import kotlinx.coroutines.CoroutineScope

class SheetItemContent(
    val items: ArrayList<*>,
    val scope: CoroutineScope,
    val listState: LazyListState,
    val selected: MutableState<Any?>,
    val mapVisible: MutableState<Any?>,
    val savedIds: Set<*>,
    val dismissed: MutableState<Any?>,
) : Lambda<kotlin.Unit>(4), Function4<LazyItemScope, Int, Composer, Int, kotlin.Unit> {
    override fun invoke(itemScope: LazyItemScope, index: Int, composer: Composer, changed: Int): kotlin.Unit {
            var flags: Int = changed
            // If the caller left bits 2 and 4 unset, this sets 4 when itemScope changed and 2
            // otherwise; the next check does the same for index with 32 and 16.
            if ((flags and 6) == 0) {
                flags = flags or if (composer.changed(itemScope)) 4 else 2
            }
            if ((flags and 48) == 0) {
                flags = flags or if (composer.changed(index)) 32 else 16
            }
            // Worked example: changed 0 with both inputs unchanged gives flags 18, and 18 and 147
            // is 18, not 146, so the body runs. It is skipped only when bits 128, 16 and 2 are set
            // and bit 1 is clear.
            if (composer.shouldExecute((flags and 147) != 146, flags and 1)) {
                // index must be within items, and the element must be a MapPoint, or this throws.
                val section = items.get(index) as MapPoint
                // Opens a group that composer.endReplaceGroup() closes after the card.
                composer.startReplaceGroup(1637707177)
                // The click action is rebuilt only when section, scope or listState change.
                // selected and mapVisible are not checked.
                val changedInputs = composer.changed(section) or
                    composer.changedInstance(scope) or
                    composer.changed(listState)
                var remembered = composer.rememberedValue()
                if (changedInputs || remembered == Composer.Empty) {
                    val action = PointActionLambda(section, scope, selected, mapVisible, listState, 1)
                    composer.updateRememberedValue(action)
                    remembered = action
                }
                val onClick: Function0<*> = remembered as Function0<*>
                // The card content wraps KeyedLambda(section, savedIds, dismissed) through
                // d1.l_2.d under a fixed key.
                ButtonGroup.itemCard(
                        null,
                        false,
                        onClick,
                        d1.l_2.d(-981142679, KeyedLambda(section, savedIds, dismissed), composer),
                        composer,
                        3072,
                        3,
                    )
                composer.endReplaceGroup()
            } else {
                composer.skipToGroupEnd()
            }
            return kotlin.Unit
        }
}
