package app.offers

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import kotlinx.coroutines.CancellationException
import org.json.JSONObject
import java.util.UUID

/** The partner offers card's requests, which [PartnerOffersSection] carries out. */
sealed interface Action {
    /** The switch turned partner offers on or off, or a store was said to be incorrect ([SponsoredPreferenceRequest.storeName]). */
    class RecordSponsoredPreference(val request: SponsoredPreferenceRequest) : Action

    /** The offers of the store chosen independently. */
    class RequestStoreOffers(val request: StoreOfferRequest) : Action

    /** A tap on a partner offer ("clicked"). */
    class RecordTrackedInteraction(val request: TrackedInteractionRequest) : Action

    /** The user says an offer no longer applies. */
    class RequestSponsoredInvalidation(val request: SponsoredInvalidationRequest) : Action
}

/** Partner offers on or off; with a store name, that store's offers are off. */
class SponsoredPreferenceRequest(val enabled: Boolean, val storeName: String? = null)

/** The store whose partner offers are asked for. */
class StoreOfferRequest(val store: String)

/** One interaction with a partner offer. */
class TrackedInteractionRequest(val eventType: String, val offerId: String, val campaignId: String)

/** An offer that no longer applies. */
class SponsoredInvalidationRequest(val offerId: String, val campaignId: String)

/** The partner offers' rows (`id`, `campaignId`, `partnerId`, `title`, `terms`, `expiresAt`, `href`), as the server sends them. */
typealias OfferRow = JSONObject

/** Opens a partner's link in the browser; only https links with a host are opened. */
object LinkSafety {
    fun openExternalLink(context: Context, url: String): Boolean {
        val uri = Uri.parse(url)
        if (uri.scheme != "https" || uri.host.isNullOrEmpty()) return false
        context.startActivity(Intent(Intent.ACTION_VIEW, uri).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        return true
    }
}

/** A small capitalised line above a heading ([OfferSheets.eyebrow]). */
@Composable
internal fun SectionLabel(text: String) = OfferSheets.eyebrow(text, currentComposer, 0)

/** A line of secondary text ([OfferSheets.supportingText]). */
@Composable
internal fun SupportingText(text: String) = OfferSheets.supportingText(text, currentComposer, 0)

/** Sends a request to the sponsor service (the `sponsor-endpoint` setting): a read without a body, else a post. */
internal suspend fun AccountApiClient.sendSponsorRequest(path: String, body: JSONObject? = null): JSONObject =
    sendApiRequest(path, UUID.randomUUID().toString(), if (body == null) "GET" else "POST", body, true)

/**
 * Settings' partner offers: the card (consent, a store's offers, links), and for each offer found,
 * claiming a code, hiding its partner and reporting it.
 */
@Composable
internal fun PartnerOffersSection(repository: AccountApiClient, model: ComposerViewModel) {
    val context = LocalContext.current
    val runTask: (String?, suspend () -> Unit) -> Unit = { message, block -> OfferSheets.startSync(model, repository, message, block) }
    val expanded = remember { mutableStateOf(false) }
    val offers = remember { mutableStateOf(emptyList<OfferRow>()) }
    val status = remember { mutableStateOf("") }
    val pendingLink = remember { mutableStateOf("") }
    val requestedStore = remember { mutableStateOf("") }
    val selectedStore = remember { mutableStateOf("") }
    val pendingDeletion = remember { mutableStateOf<JSONObject?>(null) }
    val confirmDeletion = remember { mutableStateOf(false) }
    val latestSearch = remember { mutableStateOf("") }
    val judgeKey = remember { mutableStateOf("") }
    val rankingKeys = remember { mutableStateOf(emptySet<String>()) }
    @Suppress("UNCHECKED_CAST")
    val launcher: (Any?) -> Unit = { block -> runTask(null, block as suspend () -> Unit) }
    val onAction: (Action) -> Unit = { action ->
        when (action) {
            is Action.RecordSponsoredPreference -> action.request.storeName?.let { store ->
                runTask(null) { repository.sendSponsorRequest("/v1/sponsored/preferences", JSONObject().put("enabled", action.request.enabled).put("storeName", store)) }
            } ?: runTask(null) { repository.updateConsent(action.request.enabled, expanded, offers, latestSearch, judgeKey, rankingKeys) }
            // DeferredAction2 0: MutedMerchantsCallback 2 searches the store's offers.
            is Action.RequestStoreOffers -> DeferredAction2(launcher, repository, requestedStore, offers, status, 0).invoke()
            is Action.RecordTrackedInteraction -> runTask(null) {
                action.request.let { repository.sendSponsorRequest("/v1/interactions", JSONObject().put("eventType", it.eventType).put("offerId", it.offerId).put("campaignId", it.campaignId)) }
            }
            is Action.RequestSponsoredInvalidation -> runTask(null) {
                action.request.let { repository.sendSponsorRequest("/v1/invalidations", JSONObject().put("offerId", it.offerId).put("campaignId", it.campaignId)) }
                offers.value = offers.value.filterNot { it.optString("id") == action.request.offerId }
            }
        }
    }
    Column { SponsoredOffersCard(onAction, repository, context, expanded, offers, status, pendingLink, requestedStore, selectedStore, pendingDeletion, confirmDeletion) }
    // The stores kept as sponsored-store preferences on the server; the chosen one is added or removed (ScanTask 0).
    val sponsoredStores = remember { mutableStateOf(emptySet<String>()) }
    LaunchedEffect(repository, model.refreshTick.intValue) {
        if (repository.isRemoteOwner()) {
            // Offline or refused, none are shown as kept.
            val preferences = try { repository.sendRequest("/v1/preferences") } catch (e: CancellationException) { throw e } catch (e: Exception) { JSONObject() }
            sponsoredStores.value = preferences.optJSONArray("selectedMerchants")?.let { list -> (0 until list.length()).map { list.getString(it) }.toSet() }.orEmpty()
        }
    }
    if (expanded.value && selectedStore.value.isNotEmpty()) {
        TextButton(onClick = { ScanTask(launcher, repository, sponsoredStores, selectedStore, 0).invoke() }) {
            Text(if (selectedStore.value in sponsoredStores.value) "Remove sponsored-store preference" else "Save as a sponsored-store preference")
        }
    }
    val reportCampaign = remember { mutableStateOf<String?>(null) }
    val reason = remember { mutableStateOf("") }
    val note = remember { mutableStateOf<String?>(null) }
    offers.value.forEach { offer ->
        val code = remember(offer) { mutableStateOf("") }
        val reserved = remember(offer) { mutableStateOf<Any?>(null) }
        Text(offer.optString("title"), fontWeight = FontWeight.SemiBold)
        Row {
            TextButton(onClick = DeferredAction4(launcher, repository, offer, code, reserved), content = actionLabel(19))
            TextButton(onClick = { runTask(null) { OfferActionCoroutine(repository).mutePartner(offer, offers, status, pendingLink) } }, content = actionLabel(20))
        }
        TextButton(onClick = { reportCampaign.value = offer.optString("campaignId") }, content = actionLabel(21))
        if (code.value.isNotEmpty()) {
            Text(code.value, fontWeight = FontWeight.SemiBold)
            TextButton(onClick = { WalletScreens.copyCouponCode(context, code.value) }, content = actionLabel(22))
        }
        (reserved.value as String?)?.let { SupportingText(it) }
    }
    if (reportCampaign.value != null) {
        OutlinedTextField(reason.value, { reason.value = it }, Modifier.fillMaxWidth(), label = { Text("Reason") })
        Row {
            TextButton(onClick = { DeferredAction2(launcher, repository, reportCampaign, reason, note, 1).invoke() }, content = actionLabel(23))
            TextButton(onClick = { reportCampaign.value = null }, content = actionLabel(24))
        }
    }
    note.value?.let { SupportingText(it) }
}
