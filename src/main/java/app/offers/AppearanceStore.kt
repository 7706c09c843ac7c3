/*
 * Keeps a skin and mode choice in private shared preferences and mirrors it in a Compose state,
 * which is loaded from the preferences at construction. save writes the state before the
 * preferences, and a change listener stays registered from creation until close is called.
 */
package app.offers

import android.content.Context
import androidx.compose.runtime.mutableStateOf

class AppearanceStore(context: Context) {
    val prefs = context.applicationContext.getSharedPreferences("appearance", Context.MODE_PRIVATE)
    /**
     * Must stay below prefs, because property initializers run in declaration order.
     */
    val settingsState = mutableStateOf(loadAppearance())
    val listener = PrefsChangeListener(this)

    fun save(value: Appearance) {
        settingsState.value = value
        prefs.edit().putString("skin", value.skin.name).putString("mode", value.mode.name).apply()
    }

    /** Keeps the mode and saves the new skin. */
    fun setSkin(skin: SkinEnum) = save(Appearance(skin, settingsState.value.mode))

    /** Keeps the skin and saves the new mode. */
    fun setMode(mode: ModeEnum) = save(Appearance(settingsState.value.skin, mode))

    /** Stops following changes of the saved preferences. */
    fun close() = prefs.unregisterOnSharedPreferenceChangeListener(listener)

    fun loadAppearance(): Appearance {
        val storedSkin = prefs.getString("skin", null)
        val storedMode = prefs.getString("mode", null)
        val skin = SkinEnum.CLIPPINGS
        // Each name falls back on its own when it is absent or unknown: the skin to CLIPPINGS, the
        // mode to SYSTEM.
        return Appearance(SkinEnum.values().firstOrNull { it.name == storedSkin } ?: skin, ModeEnum.values().firstOrNull { it.name == storedMode } ?: ModeEnum.SYSTEM)
    }

    init {
        prefs.registerOnSharedPreferenceChangeListener(listener)
    }
}

typealias AppearanceViewModel = AppearanceStore
