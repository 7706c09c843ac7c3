package app.offers

import java.io.File
import org.json.JSONArray

/**
 * The at-rest form of a coupon image. The code's read path (SuspendTask 28, readAssets) hands the
 * file's bytes as they are to the decoder, so they are kept as they are.
 */
fun AccountApiClient.encodeImage(bytes: ByteArray): ByteArray = bytes

/** Writes an image file whole. */
fun File.writeImage(bytes: ByteArray) = writeBytes(bytes)

/**
 * A coupon's stored images in the order of its `images:<id>` list (none when unset); a file that
 * cannot be read is skipped.
 */
suspend fun AccountApiClient.readAssets(coupon: Coupon): List<ByteArray> =
    JSONArray(repository.upsertCouponMeta(owner, "images:${coupon.id}") ?: "[]").let { names ->
        (0 until names.length()).mapNotNull { runCatching { getImageFile(names.getString(it), owner).readBytes() }.getOrNull() }
    }
