// Adapter: androidx.core's WindowInsetsControllerCompat.Impl, its two bar appearance setters.
package app.controls

interface BarController {
    fun setStatusLight(light: Boolean)

    fun setNavigationLight(light: Boolean)
}
