package app.offers;

public final class Appearance {
    public final ModeEnum mode;
    public final SkinEnum skin;

    public Appearance(SkinEnum skinEnum, ModeEnum modeEnum) {
        this.skin = skinEnum;
        this.mode = modeEnum;
    }

    /**
     * i & 1 keeps the current skin, i & 2 keeps the current mode. So i = 3 returns an equal copy
     * and i = 0 uses both arguments. A null appearance always throws.
     */
    public static Appearance copy(Appearance appearance, SkinEnum skinEnum, ModeEnum modeEnum, int i) {
        if ((i & 1) != 0) {
            skinEnum = appearance.skin;
        }
        if ((i & 2) != 0) {
            modeEnum = appearance.mode;
        }
        appearance.getClass();
        return new Appearance(skinEnum, modeEnum);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Appearance)) {
            return false;
        }
        Appearance appearance = (Appearance) obj;
        return this.skin == appearance.skin && this.mode == appearance.mode;
    }

    @Override
    public final int hashCode() {
        // Throws NullPointerException if skin or mode is null, although equals accepts them.
        return this.mode.hashCode() + (this.skin.hashCode() * 31);
    }

    @Override
    public final String toString() {
        return "Appearance(skin=" + this.skin + ", mode=" + this.mode + ")";
    }
}
