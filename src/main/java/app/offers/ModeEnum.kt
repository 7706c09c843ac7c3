package app.offers

/** Light, dark or following the system; saved by name under the `mode` preference. The order is the icons' order. */
enum class ModeEnum(@JvmField val label: String) {
    SYSTEM("System"),
    LIGHT("Light"),
    DARK("Dark"),
}
