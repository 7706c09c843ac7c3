// Adapter: the code's merged class fc.b_2; with class id 23 it is com.google.zxing.MultiFormatWriter.
package fc

import com.google.zxing.BarcodeFormat
import com.google.zxing.MultiFormatWriter
import com.google.zxing.common.BitMatrix

class b_2(private val classId: Int) {
    /** `MultiFormatWriter().encode(contents, format, size, size)`. */
    fun g(contents: String, format: BarcodeFormat, size: Int): BitMatrix =
        MultiFormatWriter().encode(contents, format, size, size)
}
