/*
 * Draws one ModeEnum value inside Compose. Kind 0 shows the mode's label text, and any other kind
 * shows an icon picked by the mode's ordinal: 0 a brightness-settings glyph, 1 a sun and 2 a
 * crescent moon. Both branches first ask the composer whether to run and otherwise skip to the
 * group end. Each icon is assembled from PathBuilder commands on first use and stored in a static
 * field, so later compositions read the stored vector instead of rebuilding it.
 */
package app.offers;

import java.util.ArrayList;

import androidx.compose.ui.graphics.vector.PathBuilder;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ThemeModeIcon implements Function2 {
    /**
     * 0 selects the text rendering; every other value selects the icon.
     */
    public final int kind;
    /**
     * Read by both branches: its label for the text, its ordinal for the icon.
     */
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
                    // The mode's label string is the only varying value passed here besides the
                    // composer; the remaining arguments are fixed.
                    s0.j6_2.b(modeEnum.label, null, 0L, 0L, null, null, 0L, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            default:
                androidx.compose.runtime.Composer iconComposer = (androidx.compose.runtime.Composer) composerArg;
                int iconChanged = (Integer) changedArg;
                // Same gate as the text branch: the low two bits of iconChanged and its low bit
                // decide whether the icon is drawn or the group skipped.
                if (iconComposer.shouldExecute((iconChanged & 3) != 2, iconChanged & 1)) {
                    int ordinal = modeEnum.ordinal();
                    androidx.compose.ui.graphics.vector.ImageVector icon;
                    // Ordinals are tested from 0 upward, and any ordinal above 2 reaches the
                    // NoWhenBranchMatchedException below.
                    if (ordinal != 0) {
                        if (ordinal != 1) {
                            if (ordinal != 2) {
                                throw new NoWhenBranchMatchedException();
                            }
                            // Dark mode icon, built once and cached.
                            icon = q8.d_2.b;
                            // A null field means the dark vector has not been stored yet, so it is
                            // built here.
                            if (icon == null) {
                                // Only the name string differs between the three builders; the
                                // numeric arguments are the same in all of them.
                                t1.e_2 builder = new t1.e_2("Filled.DarkMode", 24.0F, 24.0F, 24.0F, 24.0F, 0L, 0, false, 96);
                                int defaultFillType = t1.g0_2.a;
                                app.graphics.SolidBrush fill = new app.graphics.SolidBrush(o1.o_2.b);
                                PathBuilder path = new PathBuilder();
                                // The outer outline is three quarters of a circle of radius 9
                                // centred at (12, 12). From the top point (12, 3) it curves to (3,
                                // 12), then (12, 21), then (21, 12).
                                path.moveTo(12.0F, 3.0F);
                                path.curveToRelative(-4.97F, 0.0F, -9.0F, 4.03F, -9.0F, 9.0F);
                                path.reflectiveCurveToRelative(4.03F, 9.0F, 9.0F, 9.0F);
                                path.reflectiveCurveToRelative(9.0F, -4.03F, 9.0F, -9.0F);
                                // From (21, 12) a short curve rises to (20.9, 10.64), where the
                                // bite out of the circle begins.
                                path.curveToRelative(0.0F, -0.46F, -0.04F, -0.92F, -0.1F, -1.36F);
                                // These three curves trace the inner edge of the crescent through
                                // (16.5, 12.9), (11.1, 7.5) and (13.36, 3.1). Each end point is
                                // the previous one plus the relative offset: for example, 20.9 -
                                // 4.4 = 16.5 and 10.64 + 2.26 = 12.9.
                                path.curveToRelative(-0.98F, 1.37F, -2.58F, 2.26F, -4.4F, 2.26F);
                                path.curveToRelative(-2.98F, 0.0F, -5.4F, -2.42F, -5.4F, -5.4F);
                                path.curveToRelative(0.0F, -1.81F, 0.89F, -3.42F, 2.26F, -4.4F);
                                // An absolute curve closes the gap from (13.36, 3.1) back to the
                                // start point (12, 3).
                                path.curveTo(12.92F, 3.04F, 12.46F, 3.0F, 12.0F, 3.0F);
                                path.lineTo(12.0F, 3.0F);
                                path.close();
                                t1.e_2.a(builder, (ArrayList) path.getNodes(), 0, fill);
                                icon = builder.b();
                                q8.d_2.b = icon;
                            }
                        } else {
                            // Light mode icon, built once and cached.
                            icon = o6.f_2.b;
                            // Same build-once check as the dark branch, here for the sun.
                            if (icon == null) {
                                t1.e_2 builder = new t1.e_2("Filled.LightMode", 24.0F, 24.0F, 24.0F, 24.0F, 0L, 0, false, 96);
                                int defaultFillType = t1.g0_2.a;
                                app.graphics.SolidBrush fill = new app.graphics.SolidBrush(o1.o_2.b);
                                PathBuilder path = new PathBuilder();
                                // Centre disc: a circle of radius 5 around (12, 12), traced from
                                // (12, 7) through (7, 12), (12, 17) and (17, 12) back to the top.
                                path.moveTo(12.0F, 7.0F);
                                path.curveToRelative(-2.76F, 0.0F, -5.0F, 2.24F, -5.0F, 5.0F);
                                path.reflectiveCurveToRelative(2.24F, 5.0F, 5.0F, 5.0F);
                                path.reflectiveCurveToRelative(5.0F, -2.24F, 5.0F, -5.0F);
                                path.reflectiveCurveTo(14.76F, 7.0F, 12.0F, 7.0F);
                                path.lineTo(12.0F, 7.0F);
                                path.close();
                                // Left ray: a pill 2 units tall spanning x 1 to 5 at y 11 to 13.
                                // It has straight edges from x 2 to 4 and rounded caps of radius 1
                                // at each end.
                                path.moveTo(2.0F, 13.0F);
                                path.lineToRelative(2.0F, 0.0F);
                                path.curveToRelative(0.55F, 0.0F, 1.0F, -0.45F, 1.0F, -1.0F);
                                path.reflectiveCurveToRelative(-0.45F, -1.0F, -1.0F, -1.0F);
                                path.lineToRelative(-2.0F, 0.0F);
                                path.curveToRelative(-0.55F, 0.0F, -1.0F, 0.45F, -1.0F, 1.0F);
                                path.reflectiveCurveTo(1.45F, 13.0F, 2.0F, 13.0F);
                                path.close();
                                // Right ray: the same pill moved 18 units right, spanning x 19 to
                                // 23.
                                path.moveTo(20.0F, 13.0F);
                                path.lineToRelative(2.0F, 0.0F);
                                path.curveToRelative(0.55F, 0.0F, 1.0F, -0.45F, 1.0F, -1.0F);
                                path.reflectiveCurveToRelative(-0.45F, -1.0F, -1.0F, -1.0F);
                                path.lineToRelative(-2.0F, 0.0F);
                                path.curveToRelative(-0.55F, 0.0F, -1.0F, 0.45F, -1.0F, 1.0F);
                                path.reflectiveCurveTo(19.45F, 13.0F, 20.0F, 13.0F);
                                path.close();
                                // Top ray: a vertical pill spanning y 1 to 5 between x 11 and 13.
                                path.moveTo(11.0F, 2.0F);
                                path.verticalLineToRelative(2.0F);
                                path.curveToRelative(0.0F, 0.55F, 0.45F, 1.0F, 1.0F, 1.0F);
                                path.reflectiveCurveToRelative(1.0F, -0.45F, 1.0F, -1.0F);
                                path.verticalLineTo(2.0F);
                                path.curveToRelative(0.0F, -0.55F, -0.45F, -1.0F, -1.0F, -1.0F);
                                path.reflectiveCurveTo(11.0F, 1.45F, 11.0F, 2.0F);
                                path.close();
                                // Bottom ray: the same shape spanning y 19 to 23.
                                path.moveTo(11.0F, 20.0F);
                                path.verticalLineToRelative(2.0F);
                                path.curveToRelative(0.0F, 0.55F, 0.45F, 1.0F, 1.0F, 1.0F);
                                path.reflectiveCurveToRelative(1.0F, -0.45F, 1.0F, -1.0F);
                                path.verticalLineToRelative(-2.0F);
                                path.curveToRelative(0.0F, -0.55F, -0.45F, -1.0F, -1.0F, -1.0F);
                                path.curveTo(11.45F, 19.0F, 11.0F, 19.45F, 11.0F, 20.0F);
                                path.close();
                                // The last four subpaths are the diagonal rays, each a short
                                // capsule along a 45-degree line. This one spans 4.58 to 7.05 on
                                // both axes, and each 1.06 step moves about 1.5 units diagonally,
                                // since 1.06 times the square root of 2 is roughly 1.5.
                                path.moveTo(5.99F, 4.58F);
                                path.curveToRelative(-0.39F, -0.39F, -1.03F, -0.39F, -1.41F, 0.0F);
                                path.curveToRelative(-0.39F, 0.39F, -0.39F, 1.03F, 0.0F, 1.41F);
                                path.lineToRelative(1.06F, 1.06F);
                                path.curveToRelative(0.39F, 0.39F, 1.03F, 0.39F, 1.41F, 0.0F);
                                path.reflectiveCurveToRelative(0.39F, -1.03F, 0.0F, -1.41F);
                                path.lineTo(5.99F, 4.58F);
                                path.close();
                                // Lower-right ray, spanning 16.95 to 19.42 on both axes, the
                                // mirror of the upper-left one about (12, 12).
                                path.moveTo(18.36F, 16.95F);
                                path.curveToRelative(-0.39F, -0.39F, -1.03F, -0.39F, -1.41F, 0.0F);
                                path.curveToRelative(-0.39F, 0.39F, -0.39F, 1.03F, 0.0F, 1.41F);
                                path.lineToRelative(1.06F, 1.06F);
                                path.curveToRelative(0.39F, 0.39F, 1.03F, 0.39F, 1.41F, 0.0F);
                                path.curveToRelative(0.39F, -0.39F, 0.39F, -1.03F, 0.0F, -1.41F);
                                path.lineTo(18.36F, 16.95F);
                                path.close();
                                // Upper-right ray, spanning x 16.95 to 19.42 and y 4.58 to 7.05.
                                path.moveTo(19.42F, 5.99F);
                                path.curveToRelative(0.39F, -0.39F, 0.39F, -1.03F, 0.0F, -1.41F);
                                path.curveToRelative(-0.39F, -0.39F, -1.03F, -0.39F, -1.41F, 0.0F);
                                path.lineToRelative(-1.06F, 1.06F);
                                path.curveToRelative(-0.39F, 0.39F, -0.39F, 1.03F, 0.0F, 1.41F);
                                path.reflectiveCurveToRelative(1.03F, 0.39F, 1.41F, 0.0F);
                                path.lineTo(19.42F, 5.99F);
                                path.close();
                                // Lower-left ray, spanning x 4.58 to 7.05 and y 16.95 to 19.42.
                                path.moveTo(7.05F, 18.36F);
                                path.curveToRelative(0.39F, -0.39F, 0.39F, -1.03F, 0.0F, -1.41F);
                                path.curveToRelative(-0.39F, -0.39F, -1.03F, -0.39F, -1.41F, 0.0F);
                                path.lineToRelative(-1.06F, 1.06F);
                                path.curveToRelative(-0.39F, 0.39F, -0.39F, 1.03F, 0.0F, 1.41F);
                                path.reflectiveCurveToRelative(1.03F, 0.39F, 1.41F, 0.0F);
                                path.lineTo(7.05F, 18.36F);
                                path.close();
                                t1.e_2.a(builder, (ArrayList) path.getNodes(), 0, fill);
                                icon = builder.b();
                                o6.f_2.b = icon;
                            }
                        }
                    } else {
                        // System-default icon, built once and cached.
                        icon = pa.b_2.c;
                        // A null field means the system-default vector has not been stored yet.
                        if (icon == null) {
                            t1.e_2 builder = new t1.e_2("Filled.SettingsBrightness", 24.0F, 24.0F, 24.0F, 24.0F, 0L, 0, false, 96);
                            int defaultFillType = t1.g0_2.a;
                            app.graphics.SolidBrush fill = new app.graphics.SolidBrush(o1.o_2.b);
                            PathBuilder path = new PathBuilder();
                            // Outer frame: a rectangle from (1, 3) to (23, 21) with corners
                            // rounded by 2 units. It is traced from (21, 3) leftward along the
                            // top, down the left side, across the bottom and up the right.
                            path.moveTo(21.0F, 3.0F);
                            path.lineTo(3.0F, 3.0F);
                            path.curveToRelative(-1.1F, 0.0F, -2.0F, 0.9F, -2.0F, 2.0F);
                            path.verticalLineToRelative(14.0F);
                            path.curveToRelative(0.0F, 1.1F, 0.9F, 2.0F, 2.0F, 2.0F);
                            path.horizontalLineToRelative(18.0F);
                            path.curveToRelative(1.1F, 0.0F, 2.0F, -0.9F, 2.0F, -2.0F);
                            path.lineTo(23.0F, 5.0F);
                            path.curveToRelative(0.0F, -1.1F, -0.9F, -2.0F, -2.0F, -2.0F);
                            path.close();
                            // Inner rectangle from (3, 4.99) to (21, 19.01). It runs in the
                            // opposite rotational direction to the frame, going leftward along the
                            // bottom first and then up the left side.
                            path.moveTo(21.0F, 19.01F);
                            path.lineTo(3.0F, 19.01F);
                            path.lineTo(3.0F, 4.99F);
                            path.horizontalLineToRelative(18.0F);
                            path.verticalLineToRelative(14.02F);
                            path.close();
                            // A square from 8 to 16 on each axis with a triangular point at the
                            // middle of each side, reaching 1.5 units out to 6.5 or 17.5, while
                            // the four corners stay square.
                            path.moveTo(8.0F, 16.0F);
                            path.horizontalLineToRelative(2.5F);
                            path.lineToRelative(1.5F, 1.5F);
                            path.lineToRelative(1.5F, -1.5F);
                            path.lineTo(16.0F, 16.0F);
                            path.verticalLineToRelative(-2.5F);
                            path.lineToRelative(1.5F, -1.5F);
                            path.lineToRelative(-1.5F, -1.5F);
                            path.lineTo(16.0F, 8.0F);
                            path.horizontalLineToRelative(-2.5F);
                            path.lineTo(12.0F, 6.5F);
                            path.lineTo(10.5F, 8.0F);
                            path.lineTo(8.0F, 8.0F);
                            path.verticalLineToRelative(2.5F);
                            path.lineTo(6.5F, 12.0F);
                            path.lineTo(8.0F, 13.5F);
                            path.lineTo(8.0F, 16.0F);
                            path.close();
                            // Right half of a disc of radius 3 centred at (12, 12): a curve from
                            // (12, 9) through (15, 12) to (12, 15), closed by a straight line back
                            // up through the centre.
                            path.moveTo(12.0F, 9.0F);
                            path.curveToRelative(1.66F, 0.0F, 3.0F, 1.34F, 3.0F, 3.0F);
                            path.reflectiveCurveToRelative(-1.34F, 3.0F, -3.0F, 3.0F);
                            path.lineTo(12.0F, 9.0F);
                            path.close();
                            t1.e_2.a(builder, (ArrayList) path.getNodes(), 0, fill);
                            icon = builder.b();
                            pa.b_2.c = icon;
                        }
                    }
                    // Whichever of the three vectors the ordinal chose is passed on here with
                    // iconComposer; the other arguments are fixed.
                    s0.i2_2.b(icon, null, androidx.compose.foundation.layout.c_2.j(androidx.compose.ui.Modifier.Companion, 17), 0L, iconComposer, 432, 8);
                } else {
                    iconComposer.skipToGroupEnd();
                }
                return unit;
        }
    }
}
