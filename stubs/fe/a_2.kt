// Adapter: R8's name for kotlin.text.Charsets.
package fe

import java.nio.charset.Charset

object a_2 {
    /** `Charsets.UTF_8`. */
    @JvmField
    val a: Charset = Charsets.UTF_8
}
