package app.offers;

public final class Appearance {
    public final ModeEnum mode;
    public final SkinEnum skin;

    public Appearance(SkinEnum skin, ModeEnum mode) {
        this.skin = skin;
        this.mode = mode;
    }

    /**
     * mask & 1 keeps the current skin, mask & 2 keeps the current mode. So mask = 3 returns an equal
     * copy and mask = 0 uses both arguments. A null appearance always throws.
     */
    public static Appearance copy(Appearance appearance, SkinEnum skin, ModeEnum mode, int mask) {
        if ((mask & 1) != 0) {
            skin = appearance.skin;
        }
        if ((mask & 2) != 0) {
            mode = appearance.mode;
        }
        appearance.getClass();
        return new Appearance(skin, mode);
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
