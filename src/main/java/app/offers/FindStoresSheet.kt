/*
 * Renders the store search sheet: a handle, then a scrolling column with a title, store and place
 * text fields, a hint and a search button. The class holds no state of its own. It keeps the
 * MutableState holders it shares with the rest of the screen. The two fields write their holders
 * on every keystroke. The button hands all the holders to a StoreSearchAction, which runs when it
 * is clicked.
 */
package app.offers

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.CoroutineScope

/**
 * The sheet reads the values of storeText and placeText directly and passes searching to
 * isSearching. It only forwards every other holder.
 */
internal class FindStoresSheet(
    @JvmField val scope: CoroutineScope,
    @JvmField val api: AccountApiClient,
    @JvmField val storeText: MutableState<String>,
    @JvmField val placeText: MutableState<String>,
    @JvmField val keyword: MutableState<String>,
    @JvmField val following: MutableState<*>,
    @JvmField val resultLabel: MutableState<*>,
    @JvmField val searching: MutableState<Boolean>,
    @JvmField val showSearchArea: MutableState<*>,
    @JvmField val results: MutableState<*>,
    @JvmField val camera: MutableState<*>,
    @JvmField val searchArea: MutableState<*>,
    @JvmField val sheetOpen: MutableState<*>,
    @JvmField val error: MutableState<*>,
) {

    // Content of the store search bottom sheet.
    @Composable
    operator fun invoke(sheet: ColumnScope) {
        SheetHandle()
        // imePadding and the 22dp padding come after verticalScroll, so they pad the scrolled
        // content rather than the viewport. The keyboard inset therefore adds scrollable space at
        // the bottom, and the fields and button can still be scrolled into view.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .verticalScroll(rememberScrollState())
                .imePadding()
                .padding(22.dp),
            verticalArrangement = Arrangement.spacedBy(14.dp),
        ) {
            Text(text = "Find stores", style = MaterialTheme.typography.headlineSmall)
            TextField(
                value = storeText.value,
                onValueChange = { storeText.value = it },
                modifier = Modifier.fillMaxWidth(),
                label = storeQueryLabel,
                singleLine = true,
            )
            // This field writes placeText, and the hint below refers to it: leaving it blank
            // means searching the map area.
            TextField(
                value = placeText.value,
                onValueChange = { placeText.value = it },
                modifier = Modifier.fillMaxWidth(),
                label = placeQueryLabel,
                singleLine = true,
            )
            Text(
                text = "Leave the place blank to search the map area.",
                style = MaterialTheme.typography.bodySmall,
            )
            Button(
                onClick = remember(keyword, storeText, following, scope, api, placeText, resultLabel) {
                    StoreSearchAction(
                        scope,
                        api,
                        storeText,
                        keyword,
                        showSearchArea,
                        following,
                        placeText,
                        results,
                        resultLabel,
                        camera,
                        searchArea,
                        searching,
                        sheetOpen,
                        error,
                    )
                },
                modifier = Modifier.fillMaxWidth(),
                enabled = !isSearching(searching),
                content = searchButtonContent,
            )
            // spacedBy also puts 14dp before this spacer, so the gap below the button is 14 + 10 =
            // 24dp before the 22dp padding.
            Spacer(modifier = Modifier.height(10.dp))
        }
    }
}
