/*
 * For each of the first 500 coupons, this job uploads locally flagged image assets, fetches the
 * offer's remote asset ids, downloads those not yet on disk, and rewrites the coupon's stored
 * image list. All state is kept in repository metadata under the "images:", "upload:", "original:"
 * and "asset-server:" keys. It is a suspend extension, so it needs a CoroutineScope receiver.
 */
package app.offers

import app.renvavan.PendingMutation
import codec.SessionStore
import java.io.File
import kotlin.coroutines.cancellation.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.Request
import org.json.JSONArray
import org.json.JSONObject

class PendingSyncJob(private val owner: AccountApiClient) {

    /**
     * Accepts only bare file names, rejecting empty ids, "." and ".." and any id with either
     * slash; "a/b" fails. Remote ids pass this check before they become paths.
     */
    private fun isSingleFileName(id: String): Boolean =
        id.isNotEmpty() && id != "." && id != ".." && File(id).name == id && !id.contains('/') && !id.contains('\\')

    suspend fun CoroutineScope.run() {
        val repository = owner.repository
        val coupons = owner.loadCoupons()
        for (coupon in coupons.take(500)) {
            // Skip coupons that still have an unsent creation queued locally
            val pending = repository.listMutations(owner.owner)
            // The queued mutations are reread for every coupon, and each POST body is parsed as
            // JSON so its "id" can be compared.
            if (pending.any { it.method == "POST" && JSONObject(it.body).optString("id") == coupon.id }) {
                continue
            }

            val imageMeta = repository.readMeta(owner.owner, "images:${coupon.id}")
            // A missing "images:" entry reads as an empty array, leaving no local assets for this
            // coupon.
            val images = SheetParts.stringList(JSONArray(imageMeta ?: "[]"))

            for (asset in images) {
                val uploadMeta = repository.readMeta(owner.owner, "upload:$asset")
                // Only assets with a non-empty "upload:" marker are sent.
                if (!uploadMeta.isNullOrEmpty()) {
                    // A failed read or upload of one asset is swallowed, so the other assets and
                    // the rest of this coupon still sync; a cancellation stops the sync.
                    runCatching {
                        val couponId = coupon.id
                        val path = asset
                        val bytes = SessionStore.toUploadBytes(owner.getImageFile(path, owner.owner).readBytes())
                        withContext(Dispatchers.IO) {
                            owner.uploadAsset(bytes, couponId, path)
                        }
                    }.onFailure { if (it is CancellationException) throw it }
                }
            }

            // The response is cast to a JSONObject; a missing "offer" throws, while an absent
            // "assetIds" gives an empty remote list.
            val value = owner.sendRequest("/v1/offers/${coupon.id}") as JSONObject
            val assetIds = value.getJSONObject("offer").optJSONArray("assetIds")
            val remote = assetIds?.let { SheetParts.stringList(it) } ?: emptyList()

            val cached = ArrayList<String>()
            for (id in images) {
                if (!repository.readMeta(owner.owner, "original:$id").isNullOrEmpty()) {
                    cached.add(id)
                }
            }
            // Maps cached ids to their recorded server ids, so with remote [a,b] and cached x
            // mapped to a, missing is [b].
            val hasServer = cached.mapNotNull { id ->
                repository.readMeta(owner.owner, "asset-server:$id")
            }
            val serverIds = hasServer.toSet()
            val missing = remote.filterNot { serverIds.contains(it) }.filter { isSingleFileName(it) }

            // Download assets that are known remotely but absent on disk
            for (missingId in missing) {
                val dest: File = owner.getImageFile(missingId, owner.owner)
                // Files already on disk are not fetched again.
                if (!dest.exists()) {
                    val request = Request.Builder()
                        .url((owner.store.getString("endpoint") ?: "http://127.0.0.1:4310") + "/v1/assets/$missingId")
                        .header("Authorization", "Bearer ${owner.getAuthToken(false)}")
                        .build()
                    owner.httpClient.newCall(request).execute().use { resp ->
                        if (!resp.isSuccessful) {
                            return@use
                        }
                        val body = resp.body ?: return@use
                        val payload = body.byteStream().use { stream ->
                            WalletScreens.readLimitedBytes(stream, 10 * 1024 * 1024)
                        }
                        dest.writeBytes(SessionStore.fromDownloadBytes(payload))
                    }
                }
            }

            val uploaded = ArrayList<String>()
            for (id in images) {
                if (!repository.readMeta(owner.owner, "upload:$id").isNullOrEmpty()) {
                    uploaded.add(id)
                }
            }
            // Keeps first occurrences in order: cached [x], downloaded [b] and uploaded [x,y] give
            // [x,b,y].
            val merged = (cached + missing.filter { owner.getImageFile(it, owner.owner).exists() } + uploaded).distinct()
            // When the server lists no asset ids, the stored image list is left unchanged.
            if (!remote.isEmpty()) {
                repository.saveMeta(
                    PreferenceUpdate(
                        owner.owner,
                        "images:${coupon.id}",
                        JSONArray(merged).toString(),
                    )
                )
            }
        }
    }
}
