// Stand-in for the on-device text and barcode reader, whose library is not on this machine: it reads no
// text and no barcode from the image, so the editor opens for manual entry.
package app.offers

import android.content.Context
import android.net.Uri

object DeviceScanner {
    /** Reads the text and the barcode of the image at [uri]. */
    fun scan(context: Context, uri: Uri): ScanResult2 = ScanResult2("", null)
}
