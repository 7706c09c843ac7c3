/*
 * Builds the Compose pieces of the offer screens: an option dropdown, a startup panel, a titled
 * bottom sheet, an empty-saved message, store and coupon rows, and a statics object that Java
 * callers use. Most composables hold no state of their own. They write into MutableState holders
 * the caller passes in (toggleChecked, showInfo, showLocationPicker, selectedStore) or report taps
 * through callbacks, so the caller decides what happens next. The LazyListScope extensions each
 * add one item and must be called inside a lazy list builder. The object refreshes or creates a
 * DirectorySession through runDestinationSearch, starts backend jobs that set busy and status
 * state, and draws numbered steps.
 */
package app.offers

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Edit
import androidx.compose.material.icons.filled.ExpandMore
import androidx.compose.material.icons.filled.Info
import androidx.compose.material3.AssistChip
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.FilterChip
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment.Companion.CenterHorizontally
import androidx.compose.ui.Alignment.Companion.CenterVertically
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.shape.CircleShape
import app.core.SuspendTask
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import java.time.Instant
import androidx.compose.ui.unit.sp
import app.renvavan.personal.R

/**
 * Shows the label with the current option's display name; a chosen menu item reports its map key,
 * not its value, through onSelect. Items appear in the map's iteration order.
 */
@Composable
internal fun OptionDropdown(
    label: String,
    options: Map<String, String>,
    selected: String,
    onSelect: (String) -> Unit,
) {
    // Open or closed is remembered here and never reaches the parent, which only hears about a
    // choice through onSelect.
    val expanded = remember { mutableStateOf(false) }
    Box {
        OutlinedButton(onClick = { expanded.value = true }) {
            // Falls back to the raw key when it has no display name.
            Text("$label: ${options[selected] ?: selected}", modifier = Modifier.alignByBaseline())
            Icon(Icons.Filled.ExpandMore, contentDescription = null)
        }
        // Dismissing by tapping outside only closes the menu; onSelect is not called, so the
        // selection stays as it was.
        DropdownMenu(expanded = expanded.value, onDismissRequest = { expanded.value = false }) {
            for ((key, value) in options) {
                DropdownMenuItem(
                    text = { Text(value) },
                    onClick = {
                        onSelect(key)
                        expanded.value = false
                    },
                )
            }
        }
    }
}

/**
 * Stacks the image, the status heading and the message, then draws the caller's content in the
 * same 12 dp spaced column, below the message.
 */
@Composable
internal fun StartupScreen(status: String, message: String, content: @Composable () -> Unit) {
    SkinPanel {
        Column(
            modifier = Modifier.padding(22.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp),
        ) {
            Image(
                painter = painterResource(R.drawable.empty_wallet),
                contentDescription = null,
                modifier = Modifier.size(120.dp).align(CenterHorizontally),
            )
            Text(status, fontSize = 24.sp, fontFamily = LocalAppearanceColors.current.displayFont)
            SectionBody(message)
            content()
        }
    }
}

/**
 * Wraps caller content in a modal sheet under a title row, with the content placed in a
 * ColumnScope.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun TitledBottomSheet(
    title: String,
    onDismiss: () -> Unit,
    content: @Composable ColumnScope.() -> Unit,
) {
    ModalBottomSheet(onDismissRequest = onDismiss) {
        BottomSheetHandle()
        // Scrolling keeps tall content reachable, and navigationBarsPadding plus a 35 dp bottom
        // keeps the last element clear of the system navigation bar.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .verticalScroll(rememberScrollState())
                .navigationBarsPadding()
                .padding(start = 24.dp, top = 0.dp, end = 24.dp, bottom = 35.dp),
            verticalArrangement = Arrangement.spacedBy(15.dp),
        ) {
            // The title's weight of 1f pins the close button to the end; the close button and a
            // swipe-away both call the same onDismiss.
            Row(verticalAlignment = CenterVertically) {
                Text(
                    text = title,
                    modifier = Modifier.weight(1f),
                    fontSize = 28.sp,
                    letterSpacing = (-1).sp,
                )
                IconButton(onClick = onDismiss) {
                    Icon(Icons.Filled.Close, contentDescription = null)
                }
            }
            content()
        }
    }
}

/**
 * The coupon button appears only when a nearby store is known; with null only the two texts show.
 */
@Composable
internal fun SavedEmptyMessage(storeNearby: StoreChoiceOption?) {
    val context = LocalContext.current
    var showProof by remember { mutableStateOf(false) }

    SkinPanel {
        Column(
            modifier = Modifier.padding(18.dp),
            verticalArrangement = Arrangement.spacedBy(6.dp),
        ) {
            Text("A good find.", fontSize = 25.sp, fontFamily = LocalAppearanceColors.current.displayFont)
            Text("No saved offers for this store yet.", style = MaterialTheme.typography.bodyMedium)
            if (storeNearby != null) {
                AppearanceButton(
                    "View coupons",
                    {
                        // Coupons open for the store passed in, through openCoupons with the
                        // current context.
                        openCoupons(context, storeNearby)
                        showProof = true
                    },
                    modifier = Modifier.fillMaxWidth(),
                    icon = CouponIcon,
                )
            }
        }
    }
}

/**
 * Adds one list item whose chip flips toggleChecked and whose info button only ever sets showInfo
 * to true, so resetting it is up to the caller.
 */
internal fun LazyListScope.ToggleOfferRow(
    toggleChecked: MutableState<Boolean>,
    appVersion: State<String>,
    showInfo: MutableState<Boolean>,
) {
    item {
        Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = CenterVertically) {
            Column(modifier = Modifier.weight(1f)) {
                Text(
                    "The local edit",
                    fontSize = 24.sp,
                    fontWeight = FontWeight.Medium,
                    fontFamily = LocalAppearanceColors.current.displayFont,
                )
                // Held to one line with an ellipsis, so a long version string does not change the
                // row's height.
                Text(
                    appVersion.value,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = MaterialTheme.typography.bodySmall,
                )
            }
            FilterChip(
                selected = toggleChecked.value,
                onClick = { toggleChecked.value = !toggleChecked.value },
                label = { Icon(Icons.Filled.Edit, contentDescription = null) },
            )
            IconButton(onClick = { showInfo.value = true }) {
                Icon(Icons.Filled.Info, contentDescription = null)
            }
        }
    }
}

/**
 * Adds a heading with the store count and, when a location query is set, a chip that asks for the
 * location picker.
 */
internal fun LazyListScope.StoreNearbyPanel(
    stores: ArrayList<*>,
    locationQuery: MutableState<String>,
    showLocationPicker: MutableState<Boolean>,
) {
    item {
        Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = CenterVertically) {
            // Pluralised by count: a size of 1 gives "1 store nearby", while 0 or 3 give "0 stores
            // nearby" and "3 stores nearby".
            Text(
                text = "${stores.size} ${if (stores.size == 1) "store" else "stores"} nearby",
                modifier = Modifier.weight(1f),
                fontSize = 20.sp,
                fontWeight = FontWeight.Medium,
                fontFamily = LocalAppearanceColors.current.displayFont,
            )
            // A blank or whitespace-only query hides the chip, so the picker can't be reopened
            // from this row.
            if (locationQuery.value.isNotBlank()) {
                // The fixed 110 dp width caps how much room the query chip takes from the weighted
                // heading.
                AssistChip(
                    onClick = { showLocationPicker.value = true },
                    label = { Text(locationQuery.value) },
                    modifier = Modifier.width(110.dp),
                )
            }
        }
    }
}

/**
 * One button per option, in the group's order, wrapping onto new rows; a tap opens that store's
 * coupons first, then records it in selectedStore.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
internal fun StoreChoiceChips(group: StoreChoiceGroup, selectedStore: MutableState<StoreChoiceOption?>) {
    val context = LocalContext.current
    FlowRow {
        for (option in group.options) {
            OutlinedButton(
                onClick = {
                    openCoupons(context, option)
                    selectedStore.value = option
                },
            ) {
                Text(option.name)
            }
        }
    }
}

/**
 * Adds two equal-width count cards. The index passed to onOpenSection tells the caller which was
 * tapped: 0 for ready coupons, 1 for expiring ones.
 */
internal fun LazyListScope.couponSummaryItem(
    readyCoupons: ArrayList<*>,
    expiringCoupons: List<*>,
    onOpenSection: (Int) -> Unit,
) {
    item {
        Row(horizontalArrangement = Arrangement.spacedBy(12.dp)) {
            SummaryCountCard(readyCoupons.size, "Ready to use", Modifier.weight(1f), { onOpenSection(0) })
            SummaryCountCard(expiringCoupons.size, "Expiring soon", Modifier.weight(1f), { onOpenSection(1) })
        }
    }
}

/** The statics Java callers reach as OfferScreens. */
object OfferScreens {
    /** The stores of a directory [session] again, searched anew around its centre once it is a day old. */
    @JvmStatic
    suspend fun refreshExpiry(api: AccountApiClient, session: DirectorySession, now: Instant?): DirectorySession {
        // A non-null now replaces the system clock for both the age check and the new timestamp.
        val time = (now ?: Instant.now()).toEpochMilli()
        // The limit is 24·60·60·1000 = 86,400,000 ms. With at = 1,000 and time = 86,400,999, the
        // difference is 86,399,999, so the same session returns unchanged. At time = 86,401,000
        // the difference reaches the limit and the search runs.
        if (time - session.at < 24 * 60 * 60 * 1000L) return session
        // The search reuses the session's own centre, radius and query, so only the branches and
        // the timestamp differ afterwards.
        val found = runDestinationSearch(api, session.center, session.radiusMeters, session.query)
        // copy keeps every other field. at becomes the time used in the check, so the next refresh
        // falls a day after this one.
        return session.copy(branches = ArrayList(found), at = time)
    }

    /** The stores within 15 km of [center] matching [query], nearest first, as a directory session of [api]'s owner. */
    @JvmStatic
    suspend fun syncOffers(api: AccountApiClient, center: SearchCenter, query: String): DirectorySession =
        DirectorySession(api.owner, center, ArrayList(runDestinationSearch(api, center, 15_000.0, query)), System.currentTimeMillis(), query, "", emptyList())

    /** Runs a settings button's task with [busy] set while it runs and its failure message in [error] (≈ bindFormFields). */
    @JvmStatic
    fun launchBackendCall(scope: CoroutineScope, busy: MutableState<*>, error: MutableState<*>, status: MutableState<*>, job: suspend () -> Unit): Job {
        (busy as MutableState<Boolean>).value = true
        (status as MutableState<String>).value = ""
        // SuspendTask 23: the reading's failure, or its pause, shows in [error]; busy ends with it.
        return scope.launch(block = SuspendTask(job as Function1<Any?, Any?>, error as MutableState<Any?>, busy as MutableState<Any?>, null) as suspend CoroutineScope.() -> Unit)
    }

    /** A numbered step of a how-to list: its number in a circle, its title, the whole row tappable. */
    @Composable
    @JvmStatic
    fun StepItem(number: Int, title: String, modifier: Modifier, onClick: () -> Unit) {
        // The caller's modifier comes first, then full width and clickable, so the whole row,
        // number and title alike, is the tap target.
        Row(modifier.fillMaxWidth().clickable(onClick = onClick), horizontalArrangement = Arrangement.spacedBy(12.dp), verticalAlignment = CenterVertically) {
            // The background is applied before the padding, so the circle fills the padded area
            // around the digits.
            Text("$number", Modifier.background(MaterialTheme.colorScheme.primaryContainer, CircleShape).padding(horizontal = 10.dp, vertical = 4.dp))
            Text(title, style = MaterialTheme.typography.bodyLarge)
        }
    }
}
