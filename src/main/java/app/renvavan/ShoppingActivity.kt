package app.renvavan

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.Composable
import app.offers.ShoppingScreenContent

/**
 * The separate shopping session: the store's site (extra `url`) in a WebView of its own, under the store's
 * merchant id (extra `title`), with its coupon code (extra `code`) to copy.
 */
class ShoppingActivity : ComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val content = ShoppingScreenContent(this, intent.getStringExtra("url").orEmpty(), intent.getStringExtra("title").orEmpty(), 0)
        @Suppress("UNCHECKED_CAST")
        setContent(content = content as @Composable () -> Unit)
    }

    companion object {
        /** Read by the shopping screen's code as class-initialisation checks. */
        @JvmField
        val classInitMarker = 0

        @JvmField
        val stable = 0
    }
}
