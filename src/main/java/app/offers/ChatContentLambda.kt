/*
 * Renders one Branch from a lazy list as a full-width outlined button. Item looks up the branch,
 * builds its click action through LaunchSetupAction from the shared states, and fills the button
 * with ReviewComposables.
 */
package app.offers

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material3.OutlinedButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import kotlinx.coroutines.CoroutineScope

// Lazy list item showing a branch as a full-width button.
class ChatContentLambda(
    val items: List<Branch>,
    val scope: CoroutineScope,
    val listState: LazyListState,
    val draftState: MutableState<String>,
    val modelState: MutableState<String>,
) {
    @Composable
    fun Item(index: Int) {
        val branch = items[index]
        // The cache is keyed on branch, scope and listState only. If new draftState or modelState
        // objects are passed in, the action keeps the old ones.
        val onClick = remember(branch, scope, listState) {
            LaunchSetupAction(branch, scope, draftState, modelState, listState, 0)
        }
        OutlinedButton(
            onClick = { onClick() },
            modifier = Modifier.fillMaxWidth(),
            content = { ReviewComposables(branch, 0).invoke(this) },
        )
    }
}
