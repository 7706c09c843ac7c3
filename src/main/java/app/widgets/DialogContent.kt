/*
 * Shows a Material 3 snackbar host for the given state. It does this by casting a composable
 * lambda to (Composer, Int) -> Unit and calling it with the caller's composer.
 */
package app.widgets

import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer

/** A screen's snackbar host over [state] (kind 4, the backdrop's). */
class DialogContent(private val state: SnackbarHostState, private val kind: Int) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        val body: @Composable () -> Unit = { SnackbarHost(state) }
        // The body is called with 1 as its changed flags rather than the caller's value.
        @Suppress("UNCHECKED_CAST")
        (body as (Composer, Int) -> Unit)(composer, 1)
    }
}
