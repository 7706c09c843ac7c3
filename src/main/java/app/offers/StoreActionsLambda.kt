/*
 * Renders one of five small composable pieces of UI, chosen by caseIndex, using the two shared
 * states as inputs whose expected types depend on the case. Case 0 shows a source-account
 * dropdown. Cases 1 and 4 show save or remove text depending on set membership. Case 2 wraps
 * offers content in a clickable card, and case 3 shows a status line.
 */
package app.offers

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag

class StoreActionsLambda(
    private val firstState: MutableState<Any?>,
    private val secondState: MutableState<Any?>,
    private val caseIndex: Int,
) {
    @Composable
    operator fun invoke(): Any {
        when (caseIndex) {
            0 -> {
                // remember is keyed on firstState, so the handler is created again only when a
                // different state object is passed.
                val onChange = remember(firstState) { StateUpdateHandler(firstState, 8) }
                SettingsDropdown("Source account", firstState.value as String, secondState.value, onChange)
            }
            1 -> {
                // Here firstState must hold a Set<String> and secondState a String; any other type
                // makes the cast throw during composition.
                val isSponsored = (firstState.value as Set<String>).contains(secondState.value as String)
                Text(
                    if (isSponsored) "Remove sponsored-store preference" else "Save as a sponsored-store preference",
                )
            }
            2 -> {
                AppearanceCard(
                    modifier = Modifier.fillMaxWidth().testTag("nearby-search"),
                    onClick = remember { SelectOfferCallback(firstState, 4) },
                    content = { OffersScreenContent(secondState, 14).invoke(null, currentComposer, 0) },
                )
            }
            3 -> {
                // While the toggle in firstState is on, the fixed searching text replaces the
                // message held in secondState.
                val searchingText = if (readToggle(firstState)) "Finding stores…" else (secondState.value as String)
                Text(
                    searchingText,
                    color = s0.f1_2.a.current.onSurfaceVariant,
                    style = s0.p6_2.a.current.bodySmall,
                )
            }
            else -> {
                val isFavorite = (firstState.value as Set<String>).contains(secondState.value as String)
                Text(
                    if (isFavorite) "Remove personal favorite" else "Save personal favorite",
                )
            }
        }
        // Every branch ends here, so the Any result is always Unit.
        return Unit
    }
}
