package app.offers

import android.net.Uri
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.AccountBalanceWallet
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.LocationOn
import androidx.compose.material.icons.filled.Mic
import androidx.compose.material.icons.filled.Schedule
import androidx.compose.material.icons.filled.Settings
import androidx.compose.material.icons.filled.Storefront
import androidx.compose.material.icons.filled.Tune
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.NavigationBar
import androidx.compose.material3.NavigationBarItem
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import kotlinx.coroutines.launch

/** Labels that several screens share. */
internal object SharedContent {
    val startButtonLabel: @Composable RowScope.() -> Unit = {
        Icon(Icons.Filled.AccountBalanceWallet, contentDescription = null)
        Text("Unlock your wallet")
    }
}

/** The areas of the wallet, in the order of FilterPanelContent's shortcut menu, with their icons. */
private val areas = listOf(
    "Nearby" to Icons.Filled.LocationOn,
    "Today" to Icons.Filled.Schedule,
    "Wallet" to Icons.Filled.AccountBalanceWallet,
    "Shop" to Icons.Filled.Storefront,
    "Ask" to Icons.Filled.Mic,
)

/**
 * The wallet: the top bar, the areas and the selected area's content. It opens on Nearby, as
 * ComposerViewModel.filterMode starts; Today and Wallet list the saved coupons.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun PocketScreen(
    repository: AccountApiClient,
    incomingText: String,
    incomingUri: Uri?,
    incomingType: String?,
    clearShare: () -> Unit,
    offerId: String = "",
) {
    var area by rememberSaveable { mutableStateOf("Nearby") }
    var appearanceOpen by remember { mutableStateOf(false) }
    var coupons by remember { mutableStateOf(emptyList<Coupon>()) }
    var editing by remember { mutableStateOf<CouponDraft?>(null) }
    // The coupon whose detail sheet is open: the one tapped, or the one an intent's offerId names.
    var openId by rememberSaveable { mutableStateOf("") }
    LaunchedEffect(offerId) { if (offerId.isNotEmpty()) openId = offerId }
    val scope = rememberCoroutineScope()
    LaunchedEffect(repository) { coupons = repository.loadCoupons() }
    Scaffold(
        topBar = {
            TopAppBar(
                title = { Text(area) },
                actions = {
                    IconButton(onClick = {}) { Icon(Icons.Filled.Settings, "Settings") }
                    IconButton(onClick = { appearanceOpen = true }) { Icon(Icons.Filled.Tune, "Appearance") }
                    IconButton(onClick = { editing = CouponDraft() }) { Icon(Icons.Filled.Add, "Add coupon") }
                    IconButton(onClick = { area = "Ask" }) { Icon(Icons.Filled.Mic, "Ask your wallet") }
                },
            )
        },
        bottomBar = {
            NavigationBar {
                areas.forEach { (label, icon) ->
                    NavigationBarItem(
                        selected = area == label,
                        onClick = { area = label },
                        icon = { Icon(icon, contentDescription = null) },
                        label = { Text(label) },
                    )
                }
            }
        },
    ) { padding ->
        LazyColumn(Modifier.padding(padding)) {
            if (area == "Today" || area == "Wallet") {
                if (coupons.isEmpty()) {
                    OfferPrompt(gmailAction = {}, addOfferAction = {})
                } else {
                    items(coupons) { Text(it.title, Modifier.clickable { openId = it.id }) }
                }
            }
        }
    }
    coupons.firstOrNull { it.id == openId }?.let { offer ->
        CouponDetail(offer, repository, close = { openId = "" }, reload = { coupons = repository.loadCoupons() })
    }
    if (appearanceOpen) AppearanceSheet(close = { appearanceOpen = false })
    editing?.let { draft ->
        val customMerchant = remember(draft) { mutableStateOf(false) }
        val error = remember(draft) { mutableStateOf("") }
        Sheet(title = "Add coupon", close = { editing = null }) {
            CouponEditorSheet(
                draft = draft,
                isSaving = false,
                hasBarcode = draft.json.has("barcode"),
                onSave = {
                    scope.launch {
                        repository.saveCoupon(it.toOffer().json)
                        coupons = repository.loadCoupons()
                        editing = null
                    }
                },
                onDismiss = { editing = null },
                onSaveDraft = {},
                onDiscardDraft = {},
                editingExisting = false,
                customMerchant = customMerchant,
                error = error,
            )
        }
    }
}
