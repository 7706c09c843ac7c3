// Adapters: androidx.core's WindowInsetsControllerCompat implementations (package-private Impl30 and Impl20) as
// DispatchRunnable 11 makes them for a window: both hand on to WindowCompat's public controller.
package app.insets

import android.view.Window
import android.view.WindowInsetsController
import androidx.core.view.WindowCompat
import app.controls.BarController
import app.options.MapOptions

/** From API 30: over the window's own insets controller; [window] is set after it is made. */
class ModernBarController(@JvmField val controller: WindowInsetsController?, @JvmField val options: MapOptions) : BarController {
    @JvmField
    var window: Window? = null

    override fun setStatusLight(light: Boolean) {
        window?.let { WindowCompat.getInsetsController(it, options.view).isAppearanceLightStatusBars = light }
    }

    override fun setNavigationLight(light: Boolean) {
        window?.let { WindowCompat.getInsetsController(it, options.view).isAppearanceLightNavigationBars = light }
    }
}

/** Below API 30: over the window's decor flags. */
class ShareHelper(@JvmField val window: Window, @JvmField val options: MapOptions) : BarController {
    override fun setStatusLight(light: Boolean) {
        WindowCompat.getInsetsController(window, options.view).isAppearanceLightStatusBars = light
    }

    override fun setNavigationLight(light: Boolean) {
        WindowCompat.getInsetsController(window, options.view).isAppearanceLightNavigationBars = light
    }
}
