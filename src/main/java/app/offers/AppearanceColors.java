/*
 * Describes how the UI looks for one skin in light or dark mode, and derives every visual value
 * from that pair: colors, a background drawable, a display font and a corner shape. The glass skin
 * gets its own drawables, a sans-serif font and rounder corners. Every other skin shares the
 * clippings drawables, a serif font and sharper corners. Equality and hashing use both fields.
 */
package app.offers;

import androidx.compose.foundation.shape.RoundedCornerShape;
import androidx.compose.foundation.shape.RoundedCornerShapeKt;
import androidx.compose.ui.graphics.ColorKt;
import androidx.compose.ui.text.font.FontFamily;

import app.renvavan.personal.R;

public final class AppearanceColors {
    public final boolean dark;
    public final SkinEnum skin;

    public AppearanceColors(SkinEnum skin, boolean dark) {
        this.skin = skin;
        this.dark = dark;
    }

    /**
     * Each color getter picks one of two fixed values by the dark flag alone, so the skin never
     * changes a color.
     */
    public final long getAccentColor() {
        return this.dark ? ColorKt.Color(4289781176L) : ColorKt.Color(4280111415L);
    }

    /**
     * There are four outcomes: glass and dark gives glass_dark, glass and light gives glass_light,
     * and any other skin gives clippings_dark or clippings_light by the dark flag.
     */
    public final int getBackgroundRes() {
        if (isGlass() && this.dark) {
            return R.drawable.glass_dark;
        }
        if (isGlass()) {
            return R.drawable.glass_light;
        }
        return this.dark ? R.drawable.clippings_dark : R.drawable.clippings_light;
    }

    public final FontFamily getDisplayFont() {
        return isGlass() ? FontFamily.Companion.getSansSerif() : FontFamily.Companion.getSerif();
    }

    public final boolean isGlass() {
        return this.skin == SkinEnum.GLASS;
    }

    public final long getInkColor() {
        return ColorKt.Color(this.dark ? 4293981935L : 4279511837L);
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof AppearanceColors)) {
            return false;
        }
        AppearanceColors other = (AppearanceColors) o;
        if (this.skin != other.skin) {
            return false;
        }
        return this.dark == other.dark;
    }

    public final long getMutedColor() {
        return ColorKt.Color(this.dark ? 4284908912L : 4288787365L);
    }

    public final long getSecondaryTextColor() {
        return ColorKt.Color(this.dark ? 4290366653L : 4282801485L);
    }

    public final RoundedCornerShape getCornerShape() {
        // The Int overload gets 22 for glass and 3 for any other skin.
        return RoundedCornerShapeKt.RoundedCornerShape(isGlass() ? 22 : 3);
    }

    @Override
    public final int hashCode() {
        // skin must be non-null here. Example: for one skin, dark true adds
        // Boolean.hashCode(true), which is 1231, and false adds 1237, so the two looks hash apart.
        int result = this.skin.hashCode() * 31;
        return Boolean.hashCode(this.dark) + result;
    }

    public final long getBackgroundColor() {
        return ColorKt.Color(this.dark ? 4279842085L : 4294309874L);
    }

    @Override
    public final String toString() {
        return "SkinLook(skin=" + this.skin + ", dark=" + this.dark + ")";
    }
}
