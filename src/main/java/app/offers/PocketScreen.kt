package app.offers

import android.graphics.Bitmap
import android.content.Intent
import android.net.Uri
import android.speech.RecognizerIntent
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.FileProvider
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.material3.OutlinedButton
import java.io.File
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.icons.filled.LocationOn
import androidx.compose.material.icons.filled.Mic
import androidx.compose.material.icons.filled.Schedule
import androidx.compose.material.icons.filled.Storefront
import androidx.compose.material3.Card
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.IconButton
import androidx.compose.material3.NavigationBar
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.produceState
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONObject

/** Labels that several screens share. */
internal object SharedContent {
    val startButtonLabel: @Composable RowScope.() -> Unit = { ButtonLambda(26).Content() }
    val closeButtonLabel: @Composable RowScope.() -> Unit = { Text("Close") }
    val resetButtonLabel: @Composable RowScope.() -> Unit = { Text("Reset") }
}

/**
 * The ContentLambda bodies in use: the top bar's 13 title, 8 Settings, 12 Appearance, 16 Add coupon,
 * 11 "Speak a question"; the settings sheet's 4 title and 18 delete confirmation.
 */
private val contentLambdaBodies = listOf(13, 8, 12, 16, 11, 4, 18).associateWith { composableLambdaInstance(it, false, ContentLambda(it)) }

/** ContentLambda's body [index] as the composable lambda the app's label holders keep of it. */
@Suppress("UNCHECKED_CAST")
internal fun contentLambdaBody(index: Int) = contentLambdaBodies.getValue(index) as @Composable () -> Unit

/** ThemeModeIcon's [kind] of [mode]: 0 its label, else its icon. */
@Composable
private fun themeModeIcon(mode: ModeEnum, kind: Int) {
    ThemeModeIcon(mode, kind).invoke(currentComposer, 0)
}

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
    val areaState = rememberSaveable { mutableStateOf<String?>("Nearby") }
    var area by areaState
    var appearanceOpen by remember { mutableStateOf(false) }
    var settingsOpen by remember { mutableStateOf(false) }
    var coupons by remember { mutableStateOf(emptyList<Coupon>()) }
    var trips by remember { mutableStateOf(emptyList<JSONObject>()) }
    val owner = LocalContext.current as ViewModelStoreOwner
    val model = remember(owner) { ViewModelProvider(owner)[ComposerViewModel::class.java] }
    val editorState = remember { mutableStateOf(false) }
    var editing by editorState
    // Shared text prefills the editor's draft, or opens the Shop area on a known store's link; a
    // shared image is read on the device first.
    val context = LocalContext.current
    // The Shop area's chosen store (a shared store link chooses it) and the chosen coupon's code.
    val shopMerchant = rememberSaveable { mutableStateOf<Any?>("") }
    val shopCode = rememberSaveable { mutableStateOf<String?>("") }
    LaunchedEffect(model.shopUrl.value) { MerchantLinks.merchantFromUrl(model.shopUrl.value as String)?.let { shopMerchant.value = it } }
    val imageState = remember { mutableStateOf<Uri?>(null) }
    val readState = remember { mutableStateOf<ScanResult2?>(null) }
    val sourceText = remember { mutableStateOf("") }
    val scope = rememberCoroutineScope()
    LaunchedEffect(incomingText, incomingUri) {
        // The stored draft is loaded first, so that a share fills it in.
        model.loadDraft(repository)
        CouponInputContinuation(
            incomingUri, clearShare, incomingText, model, imageState, repository, context, readState, sourceText, editorState, areaState,
        ).invoke(this)
    }
    // An image chosen in the photo picker is read like a shared one; a photo from the camera, taken
    // into a file of cache/shared, through LocationPermissionCheck's photo result.
    val picker = rememberLauncherForActivityResult(ActivityResultContracts.PickVisualMedia()) { uri ->
        if (uri != null) scope.launch {
            CouponInputContinuation(uri, {}, "", model, imageState, repository, context, readState, sourceText, editorState, areaState).invoke(this)
        }
    }
    val photoUri = remember(context) {
        runCatching { FileProvider.getUriForFile(context, "${context.packageName}.files", File(context.cacheDir, "shared/photo.jpg").apply { parentFile!!.mkdirs() }) }.getOrNull()
    }
    val camera = rememberLauncherForActivityResult(
        ActivityResultContracts.TakePicture(),
        remember(photoUri) { LocationPermissionCheck(photoUri, imageState, repository, context, model, readState, sourceText, editorState) },
    )
    val cameraError = remember { mutableStateOf<String?>(null) }
    // "Speak a question": the recogniser's first result becomes the Ask area's question
    // (SpeechResultCallback 0); where none is installed, the Ask area says so.
    val question = rememberSaveable { mutableStateOf("") }
    val answer = remember { mutableStateOf("") }
    val answerOffers = remember { mutableStateOf(emptyList<Coupon>()) }
    val answerMerchant = remember { mutableStateOf<String?>(null) }
    @Suppress("UNCHECKED_CAST")
    val speech = rememberLauncherForActivityResult(ActivityResultContracts.StartActivityForResult(), SpeechResultCallback(question, areaState as MutableState<String>, 0))
    val speechError = remember { mutableStateOf<String?>(null) }
    // The coupon whose detail sheet is open: the one tapped, or the one an intent's offerId names.
    var openId by rememberSaveable { mutableStateOf("") }
    LaunchedEffect(offerId) { if (offerId.isNotEmpty()) openId = offerId }
    LaunchedEffect(repository) { model.syncIfRemote(repository) }
    // The wallet is read again after each operation (a sync, a sign out...), for the owner of then.
    LaunchedEffect(repository, model.refreshTick.intValue) {
        model.loadDraft(repository)
        coupons = repository.loadCoupons()
        trips = repository.fetchPlannedTrips()
    }
    // Each resume syncs a signed-in wallet in the background.
    val lifecycle = LocalLifecycleOwner.current.lifecycle
    DisposableEffect(lifecycle) {
        val observer = ResumeObserver(repository, context, model)
        lifecycle.addObserver(observer)
        onDispose { lifecycle.removeObserver(observer) }
    }
    // The wallet list's filters and the coupon a tap selects, whose detail sheet then opens.
    val query = rememberSaveable { mutableStateOf("") }
    val statusFilter = rememberSaveable { mutableStateOf("All") }
    val mailboxFilter = rememberSaveable { mutableStateOf("all") }
    val mailboxes = remember { mutableStateOf(emptyList<JSONObject>()) }
    LaunchedEffect(repository, model.refreshTick.intValue) { mailboxes.value = repository.loadMailboxes().optJSONArray("mailboxes")?.toJsonObjects().orEmpty() }
    val selected = remember { mutableStateOf<Coupon?>(null) }
    LaunchedEffect(selected.value) { selected.value?.let { openId = it.id } }
    val favorites = remember { mutableStateOf(emptySet<String>()) }
    // The Nearby area's location and stores.
    val nearby = rememberNearbyState(repository)
    if (area == "Nearby") NearbySheets(nearby)
    LaunchedEffect(repository) { favorites.value = WalletScreens.loadFavoriteMerchantIds(repository) }
    // Pinned coupons first; "Expiring" holds the usable ones that end within 72 hours, soonest first.
    val listed = remember(coupons) { mutableStateOf(coupons.sortedWith(SortComparator(9))) }
    val expiring = remember(coupons) {
        val soon = System.currentTimeMillis() + 72 * 60 * 60 * 1000L
        ArrayList(coupons.filter { it.isUsableForChannel() && (it.expiryMillis ?: Long.MAX_VALUE) <= soon }.sortedWith(SortComparator(8)))
    }
    val shortcutsOpen = remember { mutableStateOf(false) }
    val modesOpen = remember { mutableStateOf(false) }
    val appearance = LocalAppearanceState.current
    Scaffold(
        topBar = {
            TopAppBar(
                // The title opens the shortcut menu (FilterPanelContent 0): the areas, Refresh wallet and Clear search.
                title = {
                    Box(Modifier.clickable { shortcutsOpen.value = true }) {
                        contentLambdaBody(13)()
                        @Suppress("UNCHECKED_CAST")
                        DropdownMenu(shortcutsOpen.value, { shortcutsOpen.value = false }) { FilterPanelContent(0, model, repository, query, areaState as MutableState<String>, shortcutsOpen)(this) }
                    }
                },
                actions = {
                    // The saved theme mode's icon (ThemeModeIcon) opens the modes, each with its label and icon.
                    Box {
                        IconButton(onClick = { modesOpen.value = true }, modifier = Modifier.testTag("theme-mode")) { themeModeIcon(appearance.settingsState.value.mode, 1) }
                        DropdownMenu(modesOpen.value, { modesOpen.value = false }) {
                            for (mode in ModeEnum.entries) {
                                DropdownMenuItem(text = { themeModeIcon(mode, 0) }, leadingIcon = { themeModeIcon(mode, 1) }, onClick = {
                                    appearance.setMode(mode)
                                    modesOpen.value = false
                                })
                            }
                        }
                    }
                    IconButton(onClick = { settingsOpen = true }, content = contentLambdaBody(8))
                    IconButton(onClick = { appearanceOpen = true }, content = contentLambdaBody(12))
                    IconButton(onClick = { editing = true }, content = contentLambdaBody(16))
                    IconButton(onClick = {
                        speechError.value = null
                        runCatching {
                            speech.launch(
                                Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH)
                                    .putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM)
                                    .putExtra(RecognizerIntent.EXTRA_PREFER_OFFLINE, true),
                            )
                        }.onFailure {
                            speechError.value = "Speech recognition unavailable; type your question instead."
                            area = "Ask"
                        }
                    }, content = contentLambdaBody(11))
                },
            )
        },
        bottomBar = {
            NavigationBar(content = OffersScreenContent(areaState, 10) as @Composable RowScope.() -> Unit)
        },
    ) { padding ->
        LazyColumn(Modifier.padding(padding), state = nearby.listState) {
            // The last operation's error, or its message when it is done.
            if ((model.errorMessage.value as String).isNotEmpty()) {
                item(content = OffersScreenContent(model.errorMessage, 9) as @Composable LazyItemScope.() -> Unit)
            } else (model.statusMessage.value as String).takeIf { it.isNotEmpty() }?.let {
                item { Text(it, Modifier.padding(16.dp)) }
            }
            if (area == "Ask") askWallet(question, repository, coupons, model, answer, answerOffers, answerMerchant, speechError.value) { openId = it.id }
            if (area == "Nearby") {
                plannedTrips(trips, cancelTripAction(repository, model))
                nearbyArea(nearby, coupons, favorites)
            }
            // The Shop area (WalletScreenLambda 2): the chosen store's usable online coupons, the chosen code, and the
            // store's session and site.
            if (area == "Shop") {
                val findOffers: (Any?) -> Any? = { link -> MerchantLinks.merchantFromUrl(link as String)?.let { shopMerchant.value = it } }
                val chooseCode: (Any?) -> Any? = { coupon -> shopCode.value = (coupon as Coupon).code }
                WalletScreenLambda(2, shopMerchant, shopCode, ArrayList(coupons), model.shopUrl.value as String, findOffers, chooseCode, context)(this)
            }
            if (area == "Today" || area == "Wallet") {
                if (coupons.isEmpty()) {
                    OfferPrompt(gmailAction = { settingsOpen = true }, addOfferAction = {})
                } else {
                    val review = coupons.count { it.computeStatus() == "review" && !it.isHidden }
                    if (area == "Today" && review > 0) {
                        item {
                            val reviewTab = OfferTabSelector({ it: String -> statusFilter.value = it }, 1)
                            Card(onClick = { reviewTab.invoke() }, modifier = Modifier.padding(16.dp)) { SkinOffersPanel(review)(this) }
                        }
                    }
                    OffersListContent(query, statusFilter, mailboxFilter, mailboxes, listed, expiring, favorites, model, repository, selected)(this)
                }
            }
        }
    }
    coupons.firstOrNull { it.id == openId }?.let { offer ->
        CouponDetail(offer, repository, close = {
            openId = ""
            selected.value = null
        })
    }
    if (appearanceOpen) AppearanceSheet(close = { appearanceOpen = false })
    if (settingsOpen) {
        val close = { settingsOpen = false }
        OfferSheets.ConnectionSettings(repository, model.refreshTick.intValue, close, {
            GmailSection(repository, model)
            ChatGptSection(repository)
            MailboxSection(repository, model, mailboxes)
            ArrivalAlertsSection(repository, model)
            PartnerOffersSection(repository, model)
        }, close, close)
    }
    // The draft stays in the view model, and in the store once saved, until it is saved as a
    // coupon or discarded.
    if (editing) {
        val draft = model.getDraftModel()
        val customMerchant = remember(draft) { mutableStateOf(false) }
        val error = remember(draft) { mutableStateOf("") }
        TitledBottomSheet(title = "Add coupon", onDismiss = { editing = false }) {
            // The attached image (shared, picked or photographed, copied into the draft's file), with the status line of its reading.
            imageState.value?.let { uri ->
                val picture by produceState<Bitmap?>(null, uri, model.refreshTick.intValue) {
                    value = withContext(Dispatchers.IO) { runCatching { repository.draftFile().readBytes() }.getOrNull()?.let { BitmapCacheTask(1, it).run() as Bitmap? } }
                }
                picture?.let { Image(it.asImageBitmap(), "Coupon image", Modifier.fillMaxWidth()) }
                Text(Strings.status.value)
            }
            Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                OutlinedButton({ RequestPermissionsAction(picker, 2)() }) { Text("Choose image") }
                OutlinedButton(LaunchCameraAction(camera, photoUri, cameraError)) { Text("Take photo") }
            }
            cameraError.value?.let { Text(it) }
            CouponEditorSheet(
                draft = draft,
                isSaving = model.isSaving.value == true,
                hasBarcode = draft.json.has("barcode"),
                onSave = {
                    scope.launch {
                        model.isSaving.value = true
                        // MailboxActionCoroutine 1: the coupon saved, the draft's image kept with it, the draft cleared.
                        MailboxActionCoroutine(1, repository, it.toOffer(), model, model.isSaving)()
                        imageState.value = null
                        coupons = repository.loadCoupons()
                        editing = false
                    }
                },
                onDismiss = { editing = false },
                onSaveDraft = {
                    repository.store.putString("draft:${repository.owner}", draft.json.toString())
                    editing = false
                },
                onDiscardDraft = {
                    model.clearDraft(repository)
                    imageState.value = null
                    editing = false
                },
                editingExisting = false,
                customMerchant = customMerchant,
                error = error,
            )
        }
    }
}
