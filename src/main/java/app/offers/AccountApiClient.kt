package app.offers

import android.content.Context
import android.net.Uri
import androidx.room.Room
import app.renvavan.CouponEntity
import app.renvavan.PendingMutation
import app.renvavan.PocketDatabase_Impl
import java.io.File
import java.util.UUID
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.json.JSONObject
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
    val httpClient = OkHttpClient()
    val owner: String get() = LOCAL_OWNER

    fun isRemoteOwner(): Boolean = owner != LOCAL_OWNER

    /** Syncs a remote owner's wallet with the product server: the sync job, not joined yet (the owner stays local). */
    suspend fun sync(): Unit = TODO("The product server's wallet sync")

    /** The owner's preferences section as strings, read at once: MainActivity decides the lock before the first frame. */
    val preferences: Map<String, String>
        get() = runBlocking { loadJson("preferences") }.let { json -> json.keys().asSequence().associateWith { json.optString(it) } }

    /** The Bearer token of the product account; empty while none is connected. */
    suspend fun getAuthToken(interactive: Boolean): String = ""

    /** Sends a request to the product backend under a fresh idempotency key. */
    suspend fun sendRequest(path: String, body: JSONObject? = null, method: String = "POST"): JSONObject =
        sendApiRequest(path, UUID.randomUUID().toString(), method, body, false)

    /** A JSON section of the owner's metadata (preferences, region, favorites, trips...); empty when unset. */
    suspend fun loadJson(name: String): JSONObject = JSONObject(repository.upsertCouponMeta(owner, name) ?: "{}")

    suspend fun loadCoupons(): List<Coupon> =
        repository.queryCouponsByCode(owner).map { Coupon(JSONObject(it.body)) }

    /** Stores the coupon; for a remote owner also queues its upload. */
    suspend fun saveCoupon(json: JSONObject) {
        repository.saveCoupon(CouponEntity(owner, json.getString("id"), json.toString()))
        if (isRemoteOwner()) {
            repository.applyMutation(PendingMutation(UUID.randomUUID().toString(), owner, "/v1/offers", "POST", json.toString()))
        }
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

    companion object {
        const val LOCAL_OWNER = "local-device"
    }
}

/** Other names the callers give the repository. */
typealias ApiClient = AccountApiClient
typealias AccountDeleter = AccountApiClient
typealias OfferRepository = AccountApiClient
