package app.offers

import android.content.Context
import android.net.Uri
import androidx.room.Room
import androidx.work.BackoffPolicy
import androidx.work.Constraints
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import app.renvavan.CouponEntity
import app.renvavan.MaintenanceWorker
import app.renvavan.PendingMutation
import app.renvavan.PocketDatabase_Impl
import app.renvavan.PushWorker
import java.io.File
import java.util.UUID
import java.util.concurrent.TimeUnit
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import okhttp3.OkHttpClient
import org.json.JSONArray
import org.json.JSONObject
import signin.ProductAccount
import storage.SessionStore

/**
 * The app's one repository: the owner of the data, the settings store, the Room database and its
 * DAO, the coupon image files, and the client of the product backend. The owner is "local-device"
 * while no product account is connected.
 */
class AccountApiClient(val context: Context) {
    val database: PocketDatabase_Impl =
        Room.databaseBuilder(context.applicationContext, "pocket.db") { PocketDatabase_Impl() }
            .build()
    val repository: CouponDao get() = database.couponDao
    @JvmField
    val store = SessionStore(context, "settings")
    val httpClient by lazy { OkHttpClient() }
    /** The ChatGPT-plan reading's session, one per repository. */
    val chatGptSession by lazy { ChatGptSession(this) }
    /** The signed-in product account's id, or "local-device". */
    val owner: String get() = ProductAccount.id(context) ?: LOCAL_OWNER

    fun isRemoteOwner(): Boolean = owner != LOCAL_OWNER

    private val flushLock = Mutex()
    private val favoritesLock = Mutex()

    /** For a remote owner: sends the queued changes, applies the server's change feed after the stored cursor, then syncs the images. */
    suspend fun syncAll() {
        if (!isRemoteOwner()) return
        flushPendingMutations()
        val cursor = Ref.LongRef().apply { element = repository.readMeta(owner, "cursor")?.toLong() ?: 0 }
        AuthorizeAndSyncCoupons.syncCoupons(sendRequest("/v1/changes?cursor=${cursor.element}"), this, owner, cursor)
        // Then the coupons' images: those still to upload, and those the server names that are not here.
        coroutineScope { with(PendingSyncJob(this@AccountApiClient)) { this@coroutineScope.run() } }
    }

    /** The background run of each resume: the sync. */
    suspend fun processBackgroundTask(context: Context) = syncAll()

    /** "Refresh wallet": the sync on demand. */
    suspend fun refreshWallet() = syncAll()

    /** Sends the owner's queued changes in order; those the server refused as conflicts wait for the user. */
    suspend fun flushPendingMutations() = flushLock.withLock {
        for (mutation in repository.listMutations(owner)) if (mutation.error == null) flushMutation(mutation, false)
    }

    /**
     * Sends one queued change under its own idempotency key and drops it. A conflict (409) keeps it
     * queued with the server's message; other failures stop the flush, to be retried. With isLocal
     * the local coupon is sent over the server's version instead.
     */
    suspend fun flushMutation(mutation: PendingMutation, isLocal: Boolean) {
        try {
            if (!isLocal) {
                val reply = sendApiRequest(sentPath(mutation.path), mutation.key, mutation.method, JSONObject(mutation.body), false)
                recordSent(mutation.key, mutation.path, reply)
            } else {
                val id = offerId(mutation)
                loadCoupons().find { it.id == id }?.let { sendApiRequest("/v1/offers", UUID.randomUUID().toString(), "POST", it.json, false) }
            }
            repository.deleteMutation(mutation.key)
        } catch (e: StoreLookupException) {
            if (e.code != 409) throw e
            repository.applyMutation(mutation.copy(error = e.message))
        }
    }

    /** Settles a conflict: the local change is sent again over the server's, or dropped for the server's version. */
    suspend fun resolveMutation(key: String, keepLocal: Boolean) {
        val mutation = repository.listMutations(owner).first { it.key == key }
        if (keepLocal) return flushMutation(mutation, true)
        repository.deleteMutation(key)
        val id = offerId(mutation)
        try {
            repository.saveCoupon(CouponEntity(owner, id, sendRequest("/v1/offers/$id").getJSONObject("offer").toString()))
        } catch (e: StoreLookupException) {
            if (e.code != 404) throw e
            repository.deleteCoupon(id)
        }
    }

    private fun offerId(mutation: PendingMutation): String =
        mutation.path.removePrefix("/v1/offers").trim('/').ifEmpty { JSONObject(mutation.body).optString("id") }

    /** Deletes the product account on the server once [confirmation] is typed, then its data here; the owner is local again. */
    suspend fun deleteAccount(confirmation: String) {
        require(confirmation == "DELETE MY ACCOUNT") { "Type DELETE MY ACCOUNT to confirm" }
        sendRequest("/v1/account/delete", JSONObject().put("confirmation", confirmation))
        repository.deleteOwner(owner)
        signOut {}
    }

    /** Signs out of the product account: its cached files go, and the local wallet shows again. */
    suspend fun signOut(onDone: () -> Unit) {
        BitmapCacheTask(0, this).run()
        ProductAccount.signOut(context)
        onDone()
    }

    /** Runs MaintenanceWorker once the network is up, after the restores already queued: it retries failed image uploads. */
    fun scheduleMaintenance() {
        WorkManager.getInstance(context).enqueueUniqueWork(
            "restore-geofences", ExistingWorkPolicy.APPEND_OR_REPLACE,
            OneTimeWorkRequestBuilder<MaintenanceWorker>()
                .setConstraints(Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build()).build(),
        )
    }

    /** Sends the queued changes in the background (PushWorker) once the network is up. */
    fun schedulePush() {
        WorkManager.getInstance(context).enqueueUniqueWork(
            "push", ExistingWorkPolicy.REPLACE,
            OneTimeWorkRequestBuilder<PushWorker>()
                .setConstraints(Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build())
                .setBackoffCriteria(BackoffPolicy.EXPONENTIAL, 30, TimeUnit.SECONDS).build(),
        )
    }

    /** The owner's preferences section as strings, read at once: MainActivity decides the lock before the first frame. */
    val preferences: Map<String, String>
        get() = runBlocking { loadJson("preferences") }.let { json -> json.keys().asSequence().associateWith { json.optString(it) } }

    /** The Bearer token of the product account; empty while none is connected. */
    suspend fun getAuthToken(interactive: Boolean): String = ProductAccount.token(context).orEmpty()

    /** Sends a request to the product backend under a fresh idempotency key: a read without a body, else a post. */
    suspend fun sendRequest(path: String, body: JSONObject? = null, method: String = if (body == null) "GET" else "POST"): JSONObject =
        sendApiRequest(path, UUID.randomUUID().toString(), method, body, false)

    /** The owner's planned trips, newest first. */
    suspend fun fetchPlannedTrips(): List<JSONObject> = loadJson("trips").optJSONArray("trips")?.toJsonObjects().orEmpty()

    /** A JSON section of the owner's metadata (preferences, region, favorites, trips...); empty when unset. */
    suspend fun loadJson(name: String): JSONObject = JSONObject(repository.readMeta(owner, name) ?: "{}")

    /**
     * Adds [merchantId] to the owner's favourite stores (metadata `favorites`, `{favorites:[{merchantId}]}`)
     * or removes it, noting where it was chosen ([source]: unknown, map, user_search; [screen]).
     */
    suspend fun setFavorite(merchantId: String?, on: Boolean, source: String?, screen: String?) = favoritesLock.withLock {
        val id = requireNotNull(merchantId)
        val entry = JSONObject().put("merchantId", id).put("source", source).put("screen", screen)
        // DisconnectAccountContinuation 2 rewrites the favorites metadata and, for a signed-in account, queues the change.
        DisconnectAccountContinuation(2, on, null, this, "/v1/favorites/" + Uri.encode(id), id, if (on) "PUT" else "DELETE", entry, null, null).invoke()
        if (isRemoteOwner()) schedulePush()
    }

    suspend fun loadCoupons(): List<Coupon> =
        repository.listCoupons(owner).map { Coupon(JSONObject(it.body)) }

    /** Stores the coupon; for a remote owner also queues it for the server. */
    suspend fun saveCoupon(json: JSONObject) {
        val id = json.getString("id")
        val exists = repository.listCoupons(owner).any { it.id == id }
        repository.saveCoupon(CouponEntity(owner, id, json.toString()))
        if (isRemoteOwner()) {
            // A new coupon is created (POST), a known one changed (PATCH /v1/offers/{id}).
            val path = if (exists) "/v1/offers/$id" else "/v1/offers"
            repository.applyMutation(PendingMutation(UUID.randomUUID().toString(), owner, path, if (exists) "PATCH" else "POST", json.toString()))
            schedulePush()
        }
    }

    /** Drops a coupon that the server deleted, with its image files. */
    suspend fun syncImages(owner: String, id: String) {
        val images = JSONArray(repository.readMeta(owner, "images:$id") ?: "[]")
        for (i in 0 until images.length()) getImageFile(images.getString(i), owner).delete()
        repository.deleteCoupon(id)
    }

    /** The folder of an owner's coupon images. */
    fun getAssetDir(owner: String): File = File(context.filesDir, "assets/$owner").apply { mkdirs() }

    fun getImageFile(name: String, owner: String): File = File(getAssetDir(owner), name)

    /** The file of the owner's draft attachment. */
    fun draftFile(): File = getImageFile("draft", owner)

    /** Copies a shared or picked image into the draft's attachment file, which the editor previews. */
    fun loadPreview(uri: Uri) {
        context.contentResolver.openInputStream(uri)!!.use { input -> draftFile().outputStream().use { input.copyTo(it) } }
    }

    /** The device's last known place; none until the Nearby area's location updates set it. */
    var lastLocation: Place? = null

    // The members the Java frames KeyedLoad-, ListLoad-, Mutation- and ViewModelContinuation re-enter.

    /** The owner's stored coupon with [id], or null. */
    suspend fun storeCouponId(id: String): Coupon? = loadCoupons().firstOrNull { it.id == id }

    /** The owner's coupons, each id once. */
    suspend fun loadDistinctOffers(): List<Coupon> = loadCoupons().distinctBy { it.id }

    /** Settles the queued changes of [coupon] that the server refused as conflicts: the local version is sent again. */
    suspend fun resolveEntry(coupon: Coupon) {
        for (mutation in repository.listMutations(owner)) if (mutation.error != null && offerId(mutation) == coupon.id) resolveMutation(mutation.key, true)
    }

    /** The saved region's stores that are still fresh. */
    suspend fun fetchBranches(): List<Branch> = allBranches()

    companion object {
        const val LOCAL_OWNER = "local-device"
    }
}

/** Other names the callers give the repository. */
typealias ApiClient = AccountApiClient
typealias AccountDeleter = AccountApiClient
typealias OfferRepository = AccountApiClient
typealias OfferStore = AccountApiClient

/** Saves a coupon with the corrected fields put over its own. */
suspend fun AccountApiClient.applyCorrection(coupon: Coupon, updated: JSONObject) {
    val json = JSONObject(coupon.json.toString())
    updated.keys().forEach { json.put(it, updated.get(it)) }
    saveCoupon(json)
}
