// The on-device reader of a coupon picture. Its barcode half is real: ZXing core reads the barcode over the
// picture's pixels. Its text half is a plain stand-in for the on-device text recognition, which no package
// served here does: it reads no text, so the editor's fields wait for manual entry.
package app.offers

import android.content.Context
import android.graphics.ImageDecoder
import android.net.Uri
import com.google.zxing.BinaryBitmap
import com.google.zxing.MultiFormatReader
import com.google.zxing.ReaderException
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.common.HybridBinarizer
import java.nio.ByteBuffer
import org.json.JSONObject

object DeviceScanner {
    /**
     * Reads the text and the barcode of the image at [uri], decoded as the app decodes pictures. The barcode is
     * `{format, payload}` (a BarcodeFormat name and its text), marked verified, as it was read off the picture;
     * null when the picture holds none that can be read.
     */
    fun scan(context: Context, uri: Uri): ScanResult2 {
        val bytes = context.contentResolver.openInputStream(uri)!!.use { it.readBytes() }
        val bitmap = ImageDecoder.decodeBitmap(ImageDecoder.createSource(ByteBuffer.wrap(bytes)), ImageDownscaler(2400))
        val pixels = IntArray(bitmap.width * bitmap.height)
        bitmap.getPixels(pixels, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height)
        val barcode = try {
            val result = MultiFormatReader().decode(BinaryBitmap(HybridBinarizer(RGBLuminanceSource(bitmap.width, bitmap.height, pixels))))
            JSONObject().put("format", result.barcodeFormat.name).put("payload", result.text).put("verified", true)
        } catch (e: ReaderException) {
            null
        }
        return ScanResult2("", barcode)
    }
}
