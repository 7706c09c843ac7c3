package app.offers

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.accounts.Account
import android.net.Uri
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material3.FilterChip
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.runtime.MutableState
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.workDataOf
import app.renvavan.ReminderWorker
import com.google.android.gms.auth.api.identity.AuthorizationRequest
import com.google.android.gms.auth.api.identity.AuthorizationResult
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.CommonStatusCodes
import java.io.IOException
import org.json.JSONArray
import org.json.JSONObject
import java.io.ByteArrayOutputStream
import java.io.InputStream
import java.time.Duration
import java.time.Instant
import java.util.UUID
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/** The wallet's actions and helpers that screens, workers and Java callers reach statically. */
object WalletScreens {
    /** The settings sheet's ChatGPT part ([ChatGptSection]), as ApplyStepComposable restarts it. */
    @Composable
    @JvmStatic
    fun ChatGptSettingsSection(repository: AccountApiClient) = ChatGptSection(repository)

    /** The icon of ScreenCompose's icon button: the dismiss icon the wallet's buttons show. */
    @JvmField
    val iconButtonContent = OffersComposableSingletons.iconButtonContent

    /** The wallet's coupons, loaded again at each [refreshTick], as a row of cards; a tap hands [onAction] the coupon and its place. */
    @Composable
    @JvmStatic
    fun showCouponRow(repository: AccountApiClient, refreshTick: Int, onAction: (Any?, Any?) -> Any?) {
        val coupons = remember { mutableStateOf(emptyList<Coupon>()) }
        LaunchedEffect(repository, refreshTick) { coupons.value = repository.loadCoupons() }
        LazyRow { itemsIndexed(coupons.value) { index, coupon -> CouponCard(coupon) { onAction(coupon, index) } } }
    }

    /**
     * The wallet's filters: a chip per available filter, on where selected ([onApply] toggles it), a chip per
     * category ([onSort]), and Reset and Close; while not [expanded] only its Filters button ([onOpen]) shows. Its
     * restart lambda (FilterApplyContent) passes one changed mask for the eleven parameters.
     */
    @JvmStatic
    fun showWalletSection(
        selected: List<*>, available: List<*>, categories: List<*>, onApply: (Any?) -> Any?, onReset: () -> Any?, onDismiss: () -> Any?,
        onOpen: () -> Any?, onSort: (Any?) -> Any?, onRegion: (Any?) -> Any?, expanded: Boolean, onClose: () -> Any?,
        composer: androidx.compose.runtime.Composer, changed: Int,
    ) {
        val body: @Composable () -> Unit = { WalletSection(selected, available, categories, onApply, onReset, onDismiss, onOpen, onSort, expanded, onClose) }
        @Suppress("UNCHECKED_CAST")
        (body as (androidx.compose.runtime.Composer, Int) -> Unit)(composer, 1)
    }

    /**
     * The labels of ShopItemContent's cards and buttons, named after the taps they stand beside: Close (the store
     * list's dismiss), Continue (the Today list's header card), Clear, and Connect Gmail (the empty prompt's action).
     */
    @JvmField
    val closeLabel: @Composable () -> Unit = { Text("Close") }

    @JvmField
    val continueLabel: @Composable () -> Unit = { Text("Continue") }

    @JvmField
    val clearLabel: @Composable RowScope.() -> Unit = { Text("Clear") }

    @JvmField
    val connectGmailLabel: @Composable RowScope.() -> Unit = { Text("Connect Gmail") }

    /** ResultsListContent's first item, the list's heading, and its favourites' heading. */
    @JvmField
    val todayHeading: @Composable androidx.compose.foundation.lazy.LazyItemScope.() -> Unit = {
        Text("Today", androidx.compose.ui.Modifier.padding(16.dp), style = androidx.compose.material3.MaterialTheme.typography.titleLarge)
    }

    @JvmField
    val favoritesHeading: @Composable androidx.compose.foundation.lazy.LazyItemScope.() -> Unit = {
        Text("Favorites", androidx.compose.ui.Modifier.padding(16.dp), style = androidx.compose.material3.MaterialTheme.typography.titleMedium)
    }

    /** The label of the code's copy button (ScreenContentLambda3 1). */
    @JvmField
    val couponButtonContent: @Composable RowScope.() -> Unit = { Text("Copy code") }

    /** The account's screen: [content] drawn for [client]'s signed-in account (ScreenContentLambda3 0). */
    @JvmStatic
    fun accountScreen(client: AccountApiClient, content: Function2<*, *, *>, composer: androidx.compose.runtime.Composer, changed: Int) {
        @Suppress("UNCHECKED_CAST")
        (content as (androidx.compose.runtime.Composer, Int) -> Any?)(composer, changed)
    }

    /** A picture shown whole; a tap on it runs [onAction] (ScreenContentLambda3 6). */
    @JvmStatic
    fun bitmapScreen(bitmap: android.graphics.Bitmap, onAction: Function0<*>, composer: androidx.compose.runtime.Composer, changed: Int) {
        val body: @Composable () -> Unit = {
            androidx.compose.foundation.Image(
                bitmap.asImageBitmap(), null,
                androidx.compose.ui.Modifier.fillMaxWidth().clickable { onAction() },
            )
        }
        @Suppress("UNCHECKED_CAST")
        (body as (androidx.compose.runtime.Composer, Int) -> Unit)(composer, 1)
    }

    @Composable
    private fun WalletSection(
        selected: List<*>, available: List<*>, categories: List<*>, onApply: (Any?) -> Any?, onReset: () -> Any?, onDismiss: () -> Any?,
        onOpen: () -> Any?, onSort: (Any?) -> Any?, expanded: Boolean, onClose: () -> Any?,
    ) {
        if (!expanded) {
            TextButton(onClick = { onOpen() }) { Text("Filters") }
            return
        }
        FlowRow(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            available.forEach { FilterChip(it in selected, onClick = { onApply(it) }, label = { Text(it.toString()) }) }
            categories.forEach { FilterChip(false, onClick = { onSort(it) }, label = { Text(it.toString()) }) }
        }
        Row {
            TextButton(onClick = { onReset() }) { Text("Reset") }
            TextButton(onClick = { onClose(); onDismiss() }) { Text("Close") }
        }
    }

    /** The map of [items] (the map stand-in [NearbyStoresMap]); a camera move reports its area with [focus], the area last searched. */
    @Suppress("UNCHECKED_CAST")
    @Composable
    @JvmStatic
    fun LiveMapContent(
        items: ArrayList<*>, modifier: Modifier, focus: MapFocus?, selectedId: String?, favoriteIds: Set<*>, onStoreClick: (Any?) -> Any?,
        onMapLoaded: (Any?) -> Any?, onCameraMoved: (Any?, Any?) -> Any?, myLocationEnabled: Boolean,
    ) = NearbyStoresMap(
        items as List<NearbyStore>, modifier, null, selectedId, favoriteIds as Set<String>, { onStoreClick(it) }, { onMapLoaded(it) },
        { onCameraMoved(it, focus) }, myLocationEnabled,
    )

    /** A store's preview: its name and address, its [coupons] ([onOpen] opens one), Directions ([onDirections]) and Close ([onClose]). */
    @Composable
    @JvmStatic
    fun showStorePreview(
        store: Branch, repository: AccountApiClient, coupons: List<*>, onOpen: (Any?) -> Any?, onFavorite: (Any?) -> Any?,
        onDirections: () -> Any?, onClose: () -> Any?,
    ) {
        Text(store.name ?: store.merchantId, style = MaterialTheme.typography.titleMedium)
        store.address?.let { Text(it) }
        coupons.filterIsInstance<Coupon>().forEach { coupon -> CouponRow(coupon, onOpen = { onOpen(coupon) }) }
        Row {
            TextButton(onClick = { onFavorite(store.merchantId) }) { Text("Favorite store") }
            TextButton(onClick = { onDirections() }) { Text("Directions") }
            TextButton(onClick = { onClose() }) { Text("Close") }
        }
    }

    /** The Gmail consent's Continue to Google label (ButtonLambda 24), BrowserScreenContent's button. */
    @JvmField
    val continueToGoogleLabel: @Composable RowScope.() -> Unit = { ButtonLambda(24).Content() }

    /** The ChatGPT connect dialog's Continue with ChatGPT label (ButtonLambda 13), ScreenComposable's button. */
    @JvmField
    val chatGptContinueLabel: @Composable RowScope.() -> Unit = { ButtonLambda(13).Content() }

    /**
     * A new, unused coupon with a fresh id and the fields given; a blank expiry date is left out.
     */
    @JvmStatic
    fun createCoupon(
        merchantId: String,
        title: String,
        code: String,
        expirationDate: String,
        terms: String,
        channel: String,
    ): Coupon = Coupon(
        JSONObject()
            .put("id", UUID.randomUUID().toString())
            .put("merchantId", merchantId)
            .put("title", title)
            .put("code", code)
            .put("expirationDate", expirationDate.ifBlank { null })
            .put("terms", terms)
            .put("channel", channel)
            .put("status", "unused")
    )

    /** [CoroutineScope.bindFormFields] for the Java callers. */
    @JvmStatic
    fun bindFormFields(scope: CoroutineScope, busy: MutableState<*>, error: MutableState<*>?, status: MutableState<*>, block: suspend () -> Unit) =
        scope.bindFormFields(busy, error, status, block)

    /** Puts a coupon code on the clipboard. */
    @JvmStatic
    fun copyCouponCode(context: Context, code: String) {
        (context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).setPrimaryClip(ClipData.newPlainText("Coupon code", code))
    }

    /** The Gmail authorization request: read-only access, for [email] when one is being reconnected. */
    @JvmStatic
    fun buildAuthorizationRequest(email: String?): AuthorizationRequest =
        AuthorizationRequest.builder().setRequestedScopes(GoogleAccountManager.authScopes)
            .apply { if (!email.isNullOrBlank()) setAccount(Account(email, "com.google")) }.build()

    /**
     * Once Google authorized: the account (Gmail's profile) joins the connected ones, its mail is scanned into
     * Today's review, and the background scans are queued. [status] shows while it runs; [auth] (the account to
     * reconnect) is cleared.
     */
    @JvmStatic
    suspend fun scanGmail(
        repository: AccountRepository,
        status: MutableState<String?>,
        auth: MutableState<String?>,
        result: MutableState<String?>,
        error: MutableState<String?>,
        authorization: AuthorizationResult,
    ) {
        val token = authorization.accessToken ?: throw IllegalStateException("Google did not grant Gmail access. Please try again.")
        status.value = "Reading Gmail\u2026"
        try {
            val email = (NetworkClient().request(token, "profile") as JSONObject).getString("emailAddress")
            val scanner = GmailScanner(repository.apiClient)
            val account = scanner.fetchStatus(email).put("email", email).put("status", "connected")
            StoreDeviceAccounts.store(repository, account, (repository.connectedEmails() + email).distinctBy { it.lowercase() })
            auth.value = null
            scanner.scanGmail(email, token)
            GmailScanner.schedule(repository.apiClient.context)
            result.value = "Connected $email. Coupons found in its mail wait in Today for review."
        } finally {
            status.value = null
        }
    }

    /**
     * The offers (at most 4) of a ChatGPT reply `{classification, offers}` to [emailData]; GmailOfferParser then
     * keeps those the email quotes.
     */
    @JvmStatic
    fun parseResponseStream(text: String, emailData: String): List<JSONObject> =
        JSONObject(text).optJSONArray("offers")?.toJsonObjects().orEmpty().take(4)

    /** All of the stream's bytes; more than [max] of them are refused. */
    @JvmStatic
    fun readLimitedBytes(stream: InputStream, max: Int): ByteArray {
        val out = ByteArrayOutputStream()
        val buffer = ByteArray(8192)
        while (true) {
            val count = stream.read(buffer)
            if (count < 0) return out.toByteArray()
            out.write(buffer, 0, count)
            require(out.size() <= max) { "The image is larger than ${max / 1_048_576} MB." }
        }
    }

    /** Opens an https link in the browser; other links are refused. */
    @JvmStatic
    fun openSecureLink(context: Context, url: String) {
        val uri = Uri.parse(url)
        require(uri.scheme == "https") { "Only secure links can be opened." }
        context.startActivity(Intent(Intent.ACTION_VIEW, uri).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }

    /** Opens the store's place in a maps app: a geo: link at its position, labelled with its name. */
    @JvmStatic
    fun openMap(context: Context, store: Branch) {
        val label = Uri.encode(store.name ?: store.merchantId)
        val uri = Uri.parse("geo:${store.lat},${store.lng}?q=${store.lat},${store.lng}($label)")
        context.startActivity(Intent(Intent.ACTION_VIEW, uri).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }

    /** Asks for location as "Use my location" does (UseMyLocationClick): the Android prompt, or its settings after a permanent denial. */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun requestLocationAccess(
        context: Context,
        prefs: android.content.SharedPreferences,
        launcher: ManagedActivityResultLauncher<*, *>,
        following: androidx.compose.runtime.MutableState<*>,
        deniedPermanently: androidx.compose.runtime.MutableState<*>,
        granted: androidx.compose.runtime.MutableState<*>,
        requests: v0.z0_2,
    ) = UseMyLocationClick(
        context, prefs, launcher, following as androidx.compose.runtime.MutableState<Boolean>,
        deniedPermanently as androidx.compose.runtime.MutableState<Boolean>, granted as androidx.compose.runtime.MutableState<Boolean>, requests,
    ).invoke()

    /** Whether a state holds nothing: null, false or an empty string (AskOnceSuspendLambda reads whether location is allowed). */
    @JvmStatic
    fun isEmptyValue(state: androidx.compose.runtime.MutableState<*>): Boolean = state.value.let { it == null || it == false || it == "" }

    /** [app.offers.runDestinationSearch], the owner of its Java frame (LocationSearchContinuation). */
    @JvmStatic
    suspend fun runDestinationSearch(api: AccountApiClient, center: LatLng2, radius: Double, query: String): List<StorePlace> =
        app.offers.runDestinationSearch(api, center, radius, query)

    /** [app.offers.openUrlOrShowError] for Java callers (ShowOfferAction). */
    @JvmStatic
    fun openUrlOrShowError(context: Context, error: androidx.compose.runtime.MutableState<String?>, url: String) = app.offers.openUrlOrShowError(context, error, url)

    /** [app.offers.openUrlOrReportError] for Java callers (ShowOfferAction). */
    @JvmStatic
    fun openUrlOrReportError(context: Context, error: androidx.compose.runtime.MutableState<String?>, url: String) = app.offers.openUrlOrReportError(context, error, url)

    /** The message shown when connecting or scanning a Gmail account fails. */
    @JvmStatic
    fun connectErrorMessage(error: Exception): String = when {
        error is GmailApiException || error is EmailTooLargeException -> error.message.orEmpty()
        error is ApiException && error.statusCode == CommonStatusCodes.CANCELED -> "Gmail permission was cancelled. Your existing wallet is unchanged."
        error is ApiException -> "Google could not authorize Gmail (${error.statusCode}). Please try again."
        error is IOException -> "Could not reach Gmail. Check your connection; your saved coupons are safe."
        else -> error.message ?: "Could not connect Gmail. Please try again."
    }

    /** Where an offer's text says it is redeemed: online, in_store, both, or unknown. */
    @JvmStatic
    fun classifyChannel(text: String): String {
        val online = Regex("\\b(?:online|website|app|web)\\b|\\.com\\b", RegexOption.IGNORE_CASE).containsMatchIn(text)
        val store = Regex("\\b(?:in[- ]stores?|at the register|at (?:your|any|participating) stores?)\\b", RegexOption.IGNORE_CASE).containsMatchIn(text)
        return if (online && store) "both" else if (online) "online" else if (store) "in_store" else "unknown"
    }

    /** The objects of a JSON array, in order. */
    @JvmStatic
    fun toJsonObjects(array: JSONArray): List<JSONObject> = array.toJsonObjects()

    /** Great-circle distance in metres between two points. */
    @JvmStatic
    fun distanceMeters(lat1: Double, lng1: Double, lat2: Double, lng2: Double): Double = app.offers.distanceMeters(lat1, lng1, lat2, lng2)

    /** The stores around [center] matching [query] (those of the saved coupons' merchants for a blank one), nearest first. */
    @JvmStatic
    suspend fun searchNearbyStores(repository: AccountApiClient, center: SearchCenter, query: String): List<NearbyStore> =
        repository.searchNearbyStores(center, query)

    /** The strings of a JSON array (muted merchants and other id lists). */
    @JvmStatic
    fun parseIssues(array: JSONArray): List<String> = SheetParts.stringList(array)

    /** The owner's reminders (`id`, `offerId`, `status`, `dueAt`), kept in the metadata section "reminders". */
    @JvmStatic
    suspend fun loadReminders(repository: AccountApiClient): List<JSONObject> =
        repository.loadJson("reminders").optJSONArray("reminders")?.toJsonObjects().orEmpty()

    private suspend fun saveReminders(repository: AccountApiClient, reminders: List<JSONObject>) =
        repository.repository.saveMeta(Metadata(repository.owner, "reminders", JSONObject().put("reminders", JSONArray(reminders)).toString()))

    /** Saves a reminder for the coupon and has ReminderWorker run at [at] with its ids. */
    @JvmStatic
    suspend fun scheduleReminder(repository: AccountApiClient, coupon: Coupon, at: Instant) {
        val id = UUID.randomUUID().toString()
        enqueueReminder(repository, id, coupon.id, at, ExistingWorkPolicy.REPLACE)
        saveReminders(repository, loadReminders(repository) + JSONObject().put("id", id).put("offerId", coupon.id).put("status", "scheduled").put("dueAt", at.toString()))
    }

    private fun enqueueReminder(repository: AccountApiClient, id: String, offerId: String, at: Instant, policy: ExistingWorkPolicy) {
        val input = workDataOf("offerId" to offerId, "reminderId" to id, "dedupeKey" to "${repository.owner}:reminder:$id", "owner" to repository.owner)
        WorkManager.getInstance(repository.context).enqueueUniqueWork("reminder:$id", policy,
            OneTimeWorkRequestBuilder<ReminderWorker>().setInputData(input).setInitialDelay(Duration.between(Instant.now(), at).coerceAtLeast(Duration.ZERO)).build())
    }

    /** Sets a reminder's status (scheduled, delivered, expired, cancelled). */
    @JvmStatic
    suspend fun markOfferStatus(repository: AccountApiClient, id: String, status: String) =
        saveReminders(repository, loadReminders(repository).map { if (it.optString("id") == id) it.put("status", status) else it })

    /** Cancels a reminder: its work is dropped and it stays listed as cancelled. */
    @JvmStatic
    suspend fun cancelReminder(repository: AccountApiClient, id: String) {
        WorkManager.getInstance(repository.context).cancelUniqueWork("reminder:$id")
        markOfferStatus(repository, id, "cancelled")
    }

    /** Removes a reminder from the device, with its work. */
    @JvmStatic
    suspend fun removeLocalReminder(repository: AccountApiClient, reminder: JSONObject) {
        WorkManager.getInstance(repository.context).cancelUniqueWork("reminder:${reminder.optString("id")}")
        saveReminders(repository, loadReminders(repository).filterNot { it.optString("id") == reminder.optString("id") })
    }

    /** Queues again the scheduled reminders whose work is gone (after a restore or a cleared queue). */
    @JvmStatic
    suspend fun processReminders(repository: AccountApiClient) =
        loadReminders(repository).filter { it.optString("status") == "scheduled" }.forEach {
            enqueueReminder(repository, it.getString("id"), it.getString("offerId"), Instant.parse(it.getString("dueAt")), ExistingWorkPolicy.KEEP)
        }

    // The statics the Java frames Iterator-, ParseOffers-, ReadCoupons-, SelectedIds- and SyncContinuation3 re-enter.

    private val parseLock = Mutex()

    /** Drops the saved region's stores that are no longer fresh. */
    @JvmStatic
    suspend fun pruneInvalidBranches(client: AccountApiClient) {
        val region = client.loadJson("region")
        val fresh = client.allBranches().map { it.id }.toSet()
        val stores = region.optJSONArray("stores")?.toJsonObjects().orEmpty().filter { it.optString("id") in fresh }
        client.repository.saveMeta(Metadata(client.owner, "region", region.put("stores", JSONArray(stores)).toString()))
    }

    /** The offers of a message ([subject] and [body]) whose codes no saved coupon has yet, one message at a time. */
    @JvmStatic
    suspend fun parseOffers(client: AccountApiClient, subject: String, body: String): List<OfferRecord> = parseLock.withLock {
        val codes = client.loadCoupons().map { it.code }.toSet()
        OfferExtractor.extractOffers(subject, body).filter { it.code !in codes }
    }

    /** Searches the stores around [center] for [query]'s text into [results]; a failure's message goes to [error]. */
    @JvmStatic
    suspend fun searchStores(
        client: AccountApiClient,
        query: MutableState<String>,
        results: MutableState<List<NearbyStore>>,
        error: MutableState<String?>,
        center: SearchCenter,
    ) {
        error.value = null
        try {
            results.value = client.searchNearbyStores(center, query.value)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            error.value = e.message ?: "Could not search stores."
        }
    }

    /** Keeps [json] as the owner's metadata section [name]. */
    @JvmStatic
    suspend fun setData(client: AccountApiClient, name: String, json: JSONObject) =
        client.repository.saveMeta(Metadata(client.owner, name, json.toString()))

    /** The merchant ids of the owner's favourite stores. */
    @JvmStatic
    suspend fun loadFavoriteMerchantIds(api: AccountApiClient): Set<String> =
        api.loadJson("favorites").optJSONArray("favorites")?.toJsonObjects().orEmpty().map { it.optString("merchantId") }.toSet()
}

/** Why the draft can't be saved as a coupon, or "" when it can. */
internal fun validateCoupon(draft: CouponDraft): String =
    runCatching { draft.toOffer() }.exceptionOrNull()?.let { it.message.orEmpty() } ?: ""

/** [WalletScreens.readLimitedBytes] as JsonFetchCoroutine calls it. */
internal fun readLimited(stream: InputStream, max: Int): ByteArray = WalletScreens.readLimitedBytes(stream, max)

/** The open stores within [radius] metres of [center] matching [query] (any store for a blank one), nearest first. */
suspend fun runDestinationSearch(api: AccountApiClient, center: SearchCenter, radius: Double, query: String): List<StorePlace> {
    val search = api.storeSearch
    val found = search.runLimited { PlaceSearchPager(query.ifBlank { "store" }, search, center, radius).search() }
    return found.places
        .map { it to distanceMeters(center.lat, center.lng, it.lat, it.lng) }
        .filter { (store, distance) -> !store.closed && distance <= radius }
        .sortedBy { it.second }
        .map { it.first }
}

/** Schedules a coupon's reminder. */
suspend fun scheduleReminder(api: AccountApiClient, coupon: Coupon, at: Instant) = WalletScreens.scheduleReminder(api, coupon, at)

/** The objects of a JSON array, in order. */
fun JSONArray.toJsonObjects(): List<JSONObject> = (0 until length()).map { getJSONObject(it) }

/**
 * Launches a task with [busy] set while it runs and its failure message put in [error]; [status]
 * is cleared first (≈ launchWithStatus).
 */
@Suppress("UNCHECKED_CAST")
fun CoroutineScope.bindFormFields(busy: MutableState<*>, error: MutableState<*>?, status: MutableState<*>, block: suspend () -> Unit): Job =
    launch {
        (busy as MutableState<Boolean>).value = true
        (status as MutableState<String>).value = ""
        try {
            block()
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            (error as MutableState<String>?)?.value = e.message.orEmpty()
        } finally {
            busy.value = false
        }
    }
