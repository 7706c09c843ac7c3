// Adapters: androidx.core's WindowInsetsControllerCompat implementations (package-private Impl30 and Impl20) as
// DispatchRunnable 11 makes them for a window: Impl30 sets the appearance on the window's insets controller, Impl20
// hands on to WindowCompat's public controller.
package app.insets

import android.view.Window
import android.view.WindowInsetsController
import androidx.core.view.WindowCompat
import app.controls.BarController
import app.options.MapOptions

/** From API 30: over the window's own insets controller (Impl30's); [window] is set after it is made. */
class ModernBarController(@JvmField val controller: WindowInsetsController?, @JvmField val options: MapOptions) : BarController {
    @JvmField
    var window: Window? = null

    override fun setStatusLight(light: Boolean) = appearance(WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS, light)

    override fun setNavigationLight(light: Boolean) = appearance(WindowInsetsController.APPEARANCE_LIGHT_NAVIGATION_BARS, light)

    private fun appearance(flag: Int, light: Boolean) {
        controller?.setSystemBarsAppearance(if (light) flag else 0, flag)
    }
}

/** Below API 30: over the window's decor flags. */
class LegacyBarController(@JvmField val window: Window, @JvmField val options: MapOptions) : BarController {
    override fun setStatusLight(light: Boolean) {
        WindowCompat.getInsetsController(window, options.view).isAppearanceLightStatusBars = light
    }

    override fun setNavigationLight(light: Boolean) {
        WindowCompat.getInsetsController(window, options.view).isAppearanceLightNavigationBars = light
    }
}
