// Adapters: androidx.core's package-private WindowInsetsControllerCompat.Impl30 (`b2_2`, over the window's insets
// controller; `f` its window) and Impl20 (`a2_2`, over the window's decor flags), as ApplySystemBarsAction makes
// them: both hand on to WindowCompat's public controller for the window and the view.
package e4

import android.view.Window
import android.view.WindowInsetsController
import androidx.core.view.WindowCompat

class b2_2(@JvmField val controller: WindowInsetsController?, @JvmField val keyboard: qb.c_2) : nc.c_2() {
    @JvmField
    var f: Window? = null

    override fun B(light: Boolean) {
        f?.let { WindowCompat.getInsetsController(it, keyboard.view!!).isAppearanceLightStatusBars = light }
    }

    override fun A(light: Boolean) {
        f?.let { WindowCompat.getInsetsController(it, keyboard.view!!).isAppearanceLightNavigationBars = light }
    }
}

class a2_2(@JvmField val window: Window, @JvmField val keyboard: qb.c_2) : nc.c_2() {
    override fun B(light: Boolean) {
        WindowCompat.getInsetsController(window, keyboard.view!!).isAppearanceLightStatusBars = light
    }

    override fun A(light: Boolean) {
        WindowCompat.getInsetsController(window, keyboard.view!!).isAppearanceLightNavigationBars = light
    }
}
