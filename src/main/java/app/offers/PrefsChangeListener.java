/*
 * Reloads the appearance settings into the store's settings state whenever a shared preference
 * changes.
 */
package app.offers;

import android.content.SharedPreferences;

public final class PrefsChangeListener implements SharedPreferences.OnSharedPreferenceChangeListener {
    public final AppearanceStore viewModel;

    public PrefsChangeListener(AppearanceStore store) {
        this.viewModel = store;
    }

    @Override
    public final void onSharedPreferenceChanged(SharedPreferences preferences, String key) {
        // The changed key is ignored, so every change triggers a full reload.
        AppearanceStore store = this.viewModel;
        store.getSettingsState().setValue(store.loadAppearance());
    }
}
