package app.offers

import android.content.Context
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Button
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.OutlinedButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView

// kind 0: dropdown entries, kind 1: filter buttons of a list item, else: the embedded view inside the given padding
internal class FilterPanelContent(private val kind: Int, private val first: Any?, private val second: Any?, private val queryState: MutableState<String>, private val selectedState: MutableState<String>, private val items: Any?) {
    /**
     * kind chooses the content, and first, second, items and scopeOrPadding are cast to the types that kind
     * expects. A wrong combination throws ClassCastException while composing.
     */
    @Composable operator fun invoke(scopeOrPadding: Any?) {
        when (kind) {
            0 -> {
                val model = first as ComposerViewModel
                val deleter = second as AccountDeleter
                val shortcuts = items as MutableState<String>
                // Each shortcut gets its own menu item, and clicking it passes that shortcut's
                // text to the click action.
                listOf("Nearby","Today","Wallet","Shop","Ask").forEach { shortcut -> DropdownMenuItem(text = { TextLabelLambda(shortcut) }, onClick = { DropdownClickAction(shortcut, selectedState, shortcuts) }) }
                DropdownMenuItem(text = { DropdownRecentLabel() }, onClick = { DropdownRecentAction(shortcuts, deleter, model) })
                DropdownMenuItem(text = { DropdownSortLabel() }, onClick = { DropdownSortAction(shortcuts, queryState) })
            }
            1 -> {
                val context = first as Context
                val query = second as String
                val list = items as ArrayList<*>
                // In this kind, scopeOrPadding must be the LazyItemScope of the list item that hosts these
                // buttons.
                val itemScope = scopeOrPadding as LazyItemScope
                Button(onClick = { PrimaryFilterAction(itemScope, context, query, queryState, selectedState) }, modifier = Modifier.fillMaxWidth()) { PrimaryFilterLabel() }
                OutlinedButton(onClick = { SecondaryFilterAction(context, query, list, queryState) }, modifier = Modifier.fillMaxWidth()) { SecondaryFilterLabel() }
            }
            else -> {
                val primaryText = first as String
                val secondaryText = second as String
                val extraState = items as MutableState<String>
                // AndroidView runs factory only once, when the view is created, so later changes
                // to primaryText or secondaryText don't reach an existing view. scopeOrPadding must be
                // PaddingValues here.
                AndroidView(factory = { viewContext -> FilterSearchAction(viewContext, secondaryText, primaryText, queryState, selectedState, extraState) }, modifier = Modifier.fillMaxSize().padding(scopeOrPadding as PaddingValues))
            }
        }
    }
}
