/*
 * Supplies three slots of the offers backdrop as function objects: a top bar with title over
 * subtitle, a bottom navigation bar, and a scrolling body of coupons. Each object holds the
 * screen's MutableState values and reads them only when invoked, so recomposition follows their
 * changes. The body is the only one that writes back, and it writes only to selected. Each wraps
 * its UI in a composable lambda and runs it with the caller's Composer.
 */
package app.offers

import android.content.Context
import android.graphics.Bitmap
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.NavigationBar
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/** A message of the assistant's conversation, as BackdropContent's lists hold them. */
class ChatMessage

/** The backdrop's top bar: [title] over [subtitle]. */
class ToolbarContent(
    private val title: MutableState<String>,
    private val subtitle: MutableState<String>,
    private val selected: MutableState<String?>,
    private val model: ComposerViewModel,
    private val api: AccountApiClient,
    private val area: MutableState<String>,
) : (Composer, Int) -> Unit {
    /**
     * TopAppBar is marked experimental in Material 3, so the call needs this opt-in.
     */
    @OptIn(ExperimentalMaterial3Api::class)
    override fun invoke(composer: Composer, changed: Int) {
        // The bar is built as a composable lambda and then called as a plain function of Composer
        // and flags, so this object can fill a slot that expects a composable.
        val body: @Composable () -> Unit = {
            TopAppBar(title = {
                Column {
                    // Reading title.value here ties the bar to that state, so setting the title
                    // elsewhere redraws it.
                    Text(title.value)
                    Text(subtitle.value, style = MaterialTheme.typography.bodySmall)
                }
            })
        }
        // The body runs in the caller's composition, but it does not receive the changed flags
        // given to invoke; it always gets 1.
        @Suppress("UNCHECKED_CAST")
        (body as (Composer, Int) -> Unit)(composer, 1)
    }
}

/** The backdrop's bottom bar (kind 7): the areas' navigation, OffersScreenContent 10 over [area], as PocketScreen has it. */
class IconContent(private val area: MutableState<*>, private val kind: Int) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        // The navigation items come from OffersScreenContent with kind 10 over area, cast to the
        // RowScope content that NavigationBar takes.
        @Suppress("UNCHECKED_CAST")
        val body: @Composable () -> Unit = { NavigationBar(content = OffersScreenContent(area, 10) as @Composable RowScope.() -> Unit) }
        @Suppress("UNCHECKED_CAST")
        (body as (Composer, Int) -> Unit)(composer, 1)
    }
}

/** The backdrop's body: the pinned, then the recent coupons, a tap selecting one; the last error above them. */
class CardListContent(
    private val pinned: MutableState<List<Coupon>>,
    private val area: MutableState<String>,
    private val title: MutableState<String>,
    private val brand: MutableState<Boolean>,
    private val recent: MutableState<List<Coupon>>,
    private val model: ComposerViewModel,
    private val api: AccountApiClient,
    private val context: Context,
    private val sheetLauncher: ManagedActivityResultLauncher<*, *>,
    private val mode: MutableState<String>,
    private val loading: MutableState<Boolean>,
    private val query: MutableState<String>,
    private val items: ArrayList<ChatMessage>,
    private val filteredItems: ArrayList<ChatMessage>,
    private val selected: MutableState<Coupon?>,
    private val dialogLauncher: ManagedActivityResultLauncher<*, *>,
    private val error: MutableState<String?>,
    private val open: MutableState<String?>,
    private val listTick: v0.z0_2,
    private val text: MutableState<String?>,
    private val link: MutableState<java.net.URL?>,
    private val picture: MutableState<Bitmap?>,
    private val flag: MutableState<Boolean>,
) : (PaddingValues, Composer, Int) -> Unit {
    override fun invoke(padding: PaddingValues, composer: Composer, changed: Int) {
        val body: @Composable () -> Unit = {
            LazyColumn(Modifier.padding(padding)) {
                // The error is the list's first item and appears only while error is non-null; an
                // empty string still adds a padded, empty row.
                error.value?.let { message -> item { Text(message, Modifier.padding(16.dp), color = MaterialTheme.colorScheme.error) } }
                // Pinned coupons come first, then recent ones, in one list keyed by id. LazyColumn
                // rejects duplicate keys, so ids must be unique across both lists. A tap only sets
                // selected, and the row stays where it is.
                items(pinned.value + recent.value, key = { it.id }) { coupon -> CouponRow(coupon, onClick = { selected.value = coupon }) }
            }
        }
        @Suppress("UNCHECKED_CAST")
        (body as (Composer, Int) -> Unit)(composer, 1)
    }
}
