// Adapter: R8's name for androidx.core.content.ContextCompat.
package s3

import android.content.Context
import androidx.core.content.ContextCompat

object h_2 {
    @JvmStatic
    fun checkSelfPermission(context: Context, permission: String): Int = ContextCompat.checkSelfPermission(context, permission)
}
