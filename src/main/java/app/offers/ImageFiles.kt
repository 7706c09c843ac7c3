package app.offers

import java.io.File
import app.core.SuspendTask

/**
 * The at-rest form of a coupon image. The code's read path (SuspendTask 28, readAssets) hands the
 * file's bytes as they are to the decoder, so they are kept as they are.
 */
fun AccountApiClient.encodeImage(bytes: ByteArray): ByteArray = bytes

/** Writes an image file whole. */
fun File.writeImage(bytes: ByteArray) = writeBytes(bytes)

/**
 * A coupon's stored images in the order of its `images:<id>` list (none when unset); a file that
 * cannot be read is skipped: SuspendTask 28.
 */
@Suppress("UNCHECKED_CAST")
suspend fun AccountApiClient.readAssets(coupon: Coupon): List<ByteArray> =
    (SuspendTask(this, coupon, null, 28) as suspend (Any?) -> Any?)(null) as List<ByteArray>
