package app.offers;

import java.util.ArrayList;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Compose content for a theme mode. Kind 0 draws the mode's label; any other kind draws the mode's
 * icon.
 */
public final class ThemeModeIcon implements Function2 {
    public final int kind;
    public final ModeEnum mode;

    public ThemeModeIcon(ModeEnum mode, int kind) {
        this.kind = kind;
        this.mode = mode;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Unit unit = Unit.INSTANCE;
        ModeEnum modeEnum = mode;
        switch (kind) {
            case 0:
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
                int changed = (Integer) changedArg;
                // Passes the low bit and whether the low two bits equal 2. When the call returns
                // false, composer.skipToGroupEnd() runs instead and nothing is drawn.
                if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                    s0.j6_2.b(modeEnum.label, null, 0L, 0L, null, null, 0L, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            // Every kind except 0 draws the icon, including unexpected values.
            default:
                androidx.compose.runtime.Composer iconComposer = (androidx.compose.runtime.Composer) composerArg;
                int iconChanged = (Integer) changedArg;
                if (iconComposer.shouldExecute((iconChanged & 3) != 2, iconChanged & 1)) {
                    // Icons are chosen by enum position: 0 is system default, 1 is light, 2 is
                    // dark. Reordering the ModeEnum constants would swap the icons shown.
                    int ordinal = modeEnum.ordinal();
                    androidx.compose.ui.graphics.vector.ImageVector icon;
                    if (ordinal != 0) {
                        if (ordinal != 1) {
                            if (ordinal != 2) {
                                // A constant added to ModeEnum reaches this throw until it is
                                // given its own branch.
                                throw new NoWhenBranchMatchedException();
                            }
                            // Dark mode icon, built once and cached.
                            icon = q8.d_2.b;
                            // The field is null only before the first dark-mode draw. It is
                            // static, so every instance shares the same icon.
                            if (icon == null) {
                                t1.e_2 builder = new t1.e_2("Filled.DarkMode", 24.0F, 24.0F, 24.0F, 24.0F, 0L, 0, false, 96);
                                int defaultFillType = t1.g0_2.a;
                                app.graphics.SolidBrush fill = new app.graphics.SolidBrush(o1.o_2.b);
                                qb.c_2 path = new qb.c_2(20);
                                path.t(12.0F, 3.0F);
                                path.h(-4.97F, 0.0F, -9.0F, 4.03F, -9.0F, 9.0F);
                                path.y(4.03F, 9.0F, 9.0F, 9.0F);
                                path.y(9.0F, -4.03F, 9.0F, -9.0F);
                                path.h(0.0F, -0.46F, -0.04F, -0.92F, -0.1F, -1.36F);
                                path.h(-0.98F, 1.37F, -2.58F, 2.26F, -4.4F, 2.26F);
                                path.h(-2.98F, 0.0F, -5.4F, -2.42F, -5.4F, -5.4F);
                                path.h(0.0F, -1.81F, 0.89F, -3.42F, 2.26F, -4.4F);
                                path.g(12.92F, 3.04F, 12.46F, 3.0F, 12.0F, 3.0F);
                                path.q(12.0F, 3.0F);
                                path.e();
                                t1.e_2.a(builder, (ArrayList) path.b, 0, fill);
                                icon = builder.b();
                                // Stored only after the build completes, so this field holds
                                // either null or a finished icon.
                                q8.d_2.b = icon;
                            }
                        } else {
                            // Light mode icon, built once and cached.
                            icon = o6.f_2.b;
                            // Shared static field; it is filled on the first light-mode draw and
                            // reused afterwards.
                            if (icon == null) {
                                t1.e_2 builder = new t1.e_2("Filled.LightMode", 24.0F, 24.0F, 24.0F, 24.0F, 0L, 0, false, 96);
                                int defaultFillType = t1.g0_2.a;
                                app.graphics.SolidBrush fill = new app.graphics.SolidBrush(o1.o_2.b);
                                qb.c_2 path = new qb.c_2(20);
                                path.t(12.0F, 7.0F);
                                path.h(-2.76F, 0.0F, -5.0F, 2.24F, -5.0F, 5.0F);
                                path.y(2.24F, 5.0F, 5.0F, 5.0F);
                                path.y(5.0F, -2.24F, 5.0F, -5.0F);
                                path.x(14.76F, 7.0F, 12.0F, 7.0F);
                                path.q(12.0F, 7.0F);
                                path.e();
                                path.t(2.0F, 13.0F);
                                path.r(2.0F, 0.0F);
                                path.h(0.55F, 0.0F, 1.0F, -0.45F, 1.0F, -1.0F);
                                path.y(-0.45F, -1.0F, -1.0F, -1.0F);
                                path.r(-2.0F, 0.0F);
                                path.h(-0.55F, 0.0F, -1.0F, 0.45F, -1.0F, 1.0F);
                                path.x(1.45F, 13.0F, 2.0F, 13.0F);
                                path.e();
                                path.t(20.0F, 13.0F);
                                path.r(2.0F, 0.0F);
                                path.h(0.55F, 0.0F, 1.0F, -0.45F, 1.0F, -1.0F);
                                path.y(-0.45F, -1.0F, -1.0F, -1.0F);
                                path.r(-2.0F, 0.0F);
                                path.h(-0.55F, 0.0F, -1.0F, 0.45F, -1.0F, 1.0F);
                                path.x(19.45F, 13.0F, 20.0F, 13.0F);
                                path.e();
                                path.t(11.0F, 2.0F);
                                path.D(2.0F);
                                path.h(0.0F, 0.55F, 0.45F, 1.0F, 1.0F, 1.0F);
                                path.y(1.0F, -0.45F, 1.0F, -1.0F);
                                path.C(2.0F);
                                path.h(0.0F, -0.55F, -0.45F, -1.0F, -1.0F, -1.0F);
                                path.x(11.0F, 1.45F, 11.0F, 2.0F);
                                path.e();
                                path.t(11.0F, 20.0F);
                                path.D(2.0F);
                                path.h(0.0F, 0.55F, 0.45F, 1.0F, 1.0F, 1.0F);
                                path.y(1.0F, -0.45F, 1.0F, -1.0F);
                                path.D(-2.0F);
                                path.h(0.0F, -0.55F, -0.45F, -1.0F, -1.0F, -1.0F);
                                path.g(11.45F, 19.0F, 11.0F, 19.45F, 11.0F, 20.0F);
                                path.e();
                                path.t(5.99F, 4.58F);
                                path.h(-0.39F, -0.39F, -1.03F, -0.39F, -1.41F, 0.0F);
                                path.h(-0.39F, 0.39F, -0.39F, 1.03F, 0.0F, 1.41F);
                                path.r(1.06F, 1.06F);
                                path.h(0.39F, 0.39F, 1.03F, 0.39F, 1.41F, 0.0F);
                                path.y(0.39F, -1.03F, 0.0F, -1.41F);
                                path.q(5.99F, 4.58F);
                                path.e();
                                path.t(18.36F, 16.95F);
                                path.h(-0.39F, -0.39F, -1.03F, -0.39F, -1.41F, 0.0F);
                                path.h(-0.39F, 0.39F, -0.39F, 1.03F, 0.0F, 1.41F);
                                path.r(1.06F, 1.06F);
                                path.h(0.39F, 0.39F, 1.03F, 0.39F, 1.41F, 0.0F);
                                path.h(0.39F, -0.39F, 0.39F, -1.03F, 0.0F, -1.41F);
                                path.q(18.36F, 16.95F);
                                path.e();
                                path.t(19.42F, 5.99F);
                                path.h(0.39F, -0.39F, 0.39F, -1.03F, 0.0F, -1.41F);
                                path.h(-0.39F, -0.39F, -1.03F, -0.39F, -1.41F, 0.0F);
                                path.r(-1.06F, 1.06F);
                                path.h(-0.39F, 0.39F, -0.39F, 1.03F, 0.0F, 1.41F);
                                path.y(1.03F, 0.39F, 1.41F, 0.0F);
                                path.q(19.42F, 5.99F);
                                path.e();
                                path.t(7.05F, 18.36F);
                                path.h(0.39F, -0.39F, 0.39F, -1.03F, 0.0F, -1.41F);
                                path.h(-0.39F, -0.39F, -1.03F, -0.39F, -1.41F, 0.0F);
                                path.r(-1.06F, 1.06F);
                                path.h(-0.39F, 0.39F, -0.39F, 1.03F, 0.0F, 1.41F);
                                path.y(1.03F, 0.39F, 1.41F, 0.0F);
                                path.q(7.05F, 18.36F);
                                path.e();
                                t1.e_2.a(builder, (ArrayList) path.b, 0, fill);
                                icon = builder.b();
                                // Assigned last, after builder.b() has produced the complete icon.
                                o6.f_2.b = icon;
                            }
                        }
                    } else {
                        // System-default icon, built once and cached.
                        icon = pa.b_2.c;
                        // Shared static field; it is filled on the first system-default draw and
                        // reused afterwards.
                        if (icon == null) {
                            t1.e_2 builder = new t1.e_2("Filled.SettingsBrightness", 24.0F, 24.0F, 24.0F, 24.0F, 0L, 0, false, 96);
                            int defaultFillType = t1.g0_2.a;
                            app.graphics.SolidBrush fill = new app.graphics.SolidBrush(o1.o_2.b);
                            qb.c_2 path = new qb.c_2(20);
                            path.t(21.0F, 3.0F);
                            path.q(3.0F, 3.0F);
                            path.h(-1.1F, 0.0F, -2.0F, 0.9F, -2.0F, 2.0F);
                            path.D(14.0F);
                            path.h(0.0F, 1.1F, 0.9F, 2.0F, 2.0F, 2.0F);
                            path.o(18.0F);
                            path.h(1.1F, 0.0F, 2.0F, -0.9F, 2.0F, -2.0F);
                            path.q(23.0F, 5.0F);
                            path.h(0.0F, -1.1F, -0.9F, -2.0F, -2.0F, -2.0F);
                            path.e();
                            path.t(21.0F, 19.01F);
                            path.q(3.0F, 19.01F);
                            path.q(3.0F, 4.99F);
                            path.o(18.0F);
                            path.D(14.02F);
                            path.e();
                            path.t(8.0F, 16.0F);
                            path.o(2.5F);
                            path.r(1.5F, 1.5F);
                            path.r(1.5F, -1.5F);
                            path.q(16.0F, 16.0F);
                            path.D(-2.5F);
                            path.r(1.5F, -1.5F);
                            path.r(-1.5F, -1.5F);
                            path.q(16.0F, 8.0F);
                            path.o(-2.5F);
                            path.q(12.0F, 6.5F);
                            path.q(10.5F, 8.0F);
                            path.q(8.0F, 8.0F);
                            path.D(2.5F);
                            path.q(6.5F, 12.0F);
                            path.q(8.0F, 13.5F);
                            path.q(8.0F, 16.0F);
                            path.e();
                            path.t(12.0F, 9.0F);
                            path.h(1.66F, 0.0F, 3.0F, 1.34F, 3.0F, 3.0F);
                            path.y(-1.34F, 3.0F, -3.0F, 3.0F);
                            path.q(12.0F, 9.0F);
                            path.e();
                            t1.e_2.a(builder, (ArrayList) path.b, 0, fill);
                            icon = builder.b();
                            pa.b_2.c = icon;
                        }
                    }
                    // Each branch above leaves icon non-null, either read from its cache or
                    // freshly built, before it is drawn here.
                    s0.i2_2.b(icon, null, androidx.compose.foundation.layout.c_2.j(h1.o_2.a, 17), 0L, iconComposer, 432, 8);
                } else {
                    iconComposer.skipToGroupEnd();
                }
                return unit;
        }
    }
}
