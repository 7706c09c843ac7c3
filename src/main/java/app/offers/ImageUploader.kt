/*
 * Saves an image for a coupon and may also upload it. The bytes go to a file named by a fresh
 * random id. That id is appended to the coupon's JSON id list in metadata and mapped back to the
 * coupon id.
 */
package app.offers

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONArray
import java.util.UUID

suspend fun AccountDeleter.uploadImage(
    imageBytes: ByteArray,
    imageSource: Coupon,
    owner: String,
    immediate: Boolean,
) {
    val local = repository
    val imageId = UUID.randomUUID().toString()
    getImageFile(imageId, owner).writeImage(encodeImage(imageBytes))
    val imagesOwnerKey = "images:${imageSource.id}"
    val imageIds = JSONArray(local.readMeta(owner, imagesOwnerKey) ?: "[]")
        .put(imageId)
        .toString()
    local.saveMeta(
        MethodMetadata(
            owner = owner,
            name = imagesOwnerKey,
            body = imageIds,
        ),
    )
    local.saveMeta(
        MethodMetadata(
            owner = owner,
            name = "original:$imageId",
            body = imageSource.id,
        ),
    )
    // The upload step runs only for an immediate save whose owner is this account's own owner, and
    // only when isRemoteOwner() is true.
    if (!immediate || !isRemoteOwner() || owner != this.owner) return
    val ownerScope = this.owner
    val ownerKey = "upload:$imageId"
    val ownerType = imageSource.id
    local.saveMeta(
        MethodMetadata(
            owner = ownerScope,
            name = ownerKey,
            body = ownerType,
        ),
    )
    // A failed upload schedules maintenance instead of throwing.
    runCatching {
        val sourceId = imageSource.id
        withContext(Dispatchers.IO) { uploadAsset(imageBytes, sourceId, imageId) }
    }.onFailure { scheduleMaintenance() }
}
