/*
 * Composable lambda that shows an icon for one Branch. When the branch's id is in highlightedIds,
 * it takes the icon from p8.c_2.E(). Otherwise it uses a vector kept in the static field x1.c_2.e,
 * building the path the first time that field is null. Either icon then goes to s0.i2_2.b with a
 * modifier made from 10 and 22 and a value read through the composer. Every instance shares the
 * cached vector.
 */
package app.offers;

import kotlin.Unit;
import java.util.ArrayList;
import java.util.Set;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.graphics.vector.PathBuilder;
import kotlin.jvm.functions.Function2;

public final class StorefrontIcon implements Function2 {
    /**
     * Checked with contains on the branch's id on each run; the constructor stores the set as
     * given.
     */
    public final Set highlightedIds;
    public final Branch branch;

    public StorefrontIcon(Set highlightedIds, Branch branch) {
        this.highlightedIds = highlightedIds;
        this.branch = branch;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        int changed = ((Number) changedArg).intValue();
        // The first argument is false only when the low two bits of changed equal 2. For example,
        // changed 2 gives false and changed 6 also gives false, while 1 or 3 give true. If shouldExecute
        // returns false, only composer.skipToGroupEnd runs.
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            String branchId = branch.getId();
            androidx.compose.ui.graphics.vector.ImageVector icon;
            // A highlighted branch neither reads nor fills the cache, so the first non-highlighted
            // run builds it.
            if (this.highlightedIds.contains(branchId)) {
                icon = p8.c_2.E();
            } else {
                icon = x1.c_2.e;
                if (icon == null) {
                    // Build the storefront vector once and cache it
                    t1.e_2 builder = new t1.e_2("Filled.Storefront", 24.0F, 24.0F, 24.0F, 24.0F, 0L, 0, false, 96);
                    int fillType = t1.g0_2.a;
                    app.graphics.SolidBrush fill = new app.graphics.SolidBrush(o1.o_2.b);
                    PathBuilder path = new PathBuilder();
                    // Relative commands are offsets from the previous end point. From (21.9,
                    // 8.89), the line by (-1.05, -4.37) ends at (20.85, 4.52).
                    path.moveTo(21.9F, 8.89F);
                    path.lineToRelative(-1.05F, -4.37F);
                    path.curveToRelative(-0.22F, -0.9F, -1.0F, -1.52F, -1.91F, -1.52F);
                    path.horizontalLineTo(5.05F);
                    path.curveTo(4.15F, 3.0F, 3.36F, 3.63F, 3.15F, 4.52F);
                    path.lineTo(2.1F, 8.89F);
                    path.curveToRelative(-0.24F, 1.02F, -0.02F, 2.06F, 0.62F, 2.88F);
                    path.curveTo(2.8F, 11.88F, 2.91F, 11.96F, 3.0F, 12.06F);
                    path.verticalLineTo(19.0F);
                    // From (3, 19), this curve ends at (5, 21). The 14-unit line then reaches (19,
                    // 21), the next curve (21, 19), and the -6.94 step (21, 12.06), matching the
                    // left side's 12.06.
                    path.curveToRelative(0.0F, 1.1F, 0.9F, 2.0F, 2.0F, 2.0F);
                    path.horizontalLineToRelative(14.0F);
                    path.curveToRelative(1.1F, 0.0F, 2.0F, -0.9F, 2.0F, -2.0F);
                    path.verticalLineToRelative(-6.94F);
                    path.curveToRelative(0.09F, -0.09F, 0.2F, -0.18F, 0.28F, -0.28F);
                    path.curveTo(21.92F, 10.96F, 22.15F, 9.91F, 21.9F, 8.89F);
                    path.close();
                    // Four closed subpaths follow, from right to left, lying within x of about 4
                    // to 20 and y of 5 to 11.
                    path.moveTo(18.91F, 4.99F);
                    path.lineToRelative(1.05F, 4.37F);
                    path.curveToRelative(0.1F, 0.42F, 0.01F, 0.84F, -0.25F, 1.17F);
                    path.curveTo(19.57F, 10.71F, 19.27F, 11.0F, 18.77F, 11.0F);
                    path.curveToRelative(-0.61F, 0.0F, -1.14F, -0.49F, -1.21F, -1.14F);
                    path.lineTo(16.98F, 5.0F);
                    path.lineTo(18.91F, 4.99F);
                    path.close();
                    path.moveTo(13.0F, 5.0F);
                    path.horizontalLineToRelative(1.96F);
                    path.lineToRelative(0.54F, 4.52F);
                    path.curveToRelative(0.05F, 0.39F, -0.07F, 0.78F, -0.33F, 1.07F);
                    path.curveTo(14.95F, 10.85F, 14.63F, 11.0F, 14.22F, 11.0F);
                    path.curveTo(13.55F, 11.0F, 13.0F, 10.41F, 13.0F, 9.69F);
                    path.verticalLineTo(5.0F);
                    path.close();
                    path.moveTo(8.49F, 9.52F);
                    path.lineTo(9.04F, 5.0F);
                    path.horizontalLineTo(11.0F);
                    path.verticalLineToRelative(4.69F);
                    path.curveTo(11.0F, 10.41F, 10.45F, 11.0F, 9.71F, 11.0F);
                    path.curveToRelative(-0.34F, 0.0F, -0.65F, -0.15F, -0.89F, -0.41F);
                    path.curveTo(8.57F, 10.3F, 8.45F, 9.91F, 8.49F, 9.52F);
                    path.close();
                    path.moveTo(4.04F, 9.36F);
                    path.lineTo(5.05F, 5.0F);
                    path.horizontalLineToRelative(1.97F);
                    path.lineTo(6.44F, 9.86F);
                    path.curveTo(6.36F, 10.51F, 5.84F, 11.0F, 5.23F, 11.0F);
                    path.curveToRelative(-0.49F, 0.0F, -0.8F, -0.29F, -0.93F, -0.47F);
                    path.curveTo(4.03F, 10.21F, 3.94F, 9.78F, 4.04F, 9.36F);
                    path.close();
                    // Going up 6.03 from (5, 19) reaches (5, 12.97). Seven relative curves, whose
                    // x steps sum to 13.78, end near (19.01, 12.97), before the lines to (19.01,
                    // 19) and (5, 19).
                    path.moveTo(5.0F, 19.0F);
                    path.verticalLineToRelative(-6.03F);
                    path.curveTo(5.08F, 12.98F, 5.15F, 13.0F, 5.23F, 13.0F);
                    path.curveToRelative(0.87F, 0.0F, 1.66F, -0.36F, 2.24F, -0.95F);
                    path.curveToRelative(0.6F, 0.6F, 1.4F, 0.95F, 2.31F, 0.95F);
                    path.curveToRelative(0.87F, 0.0F, 1.65F, -0.36F, 2.23F, -0.93F);
                    path.curveToRelative(0.59F, 0.57F, 1.39F, 0.93F, 2.29F, 0.93F);
                    path.curveToRelative(0.84F, 0.0F, 1.64F, -0.35F, 2.24F, -0.95F);
                    path.curveToRelative(0.58F, 0.59F, 1.37F, 0.95F, 2.24F, 0.95F);
                    path.curveToRelative(0.08F, 0.0F, 0.15F, -0.02F, 0.23F, -0.03F);
                    path.verticalLineTo(19.0F);
                    path.horizontalLineTo(5.0F);
                    path.close();
                    // The path's node list, 0 and the brush go to t1.e_2.a with the builder.
                    // builder.b() then yields the vector stored in x1.c_2.e for later runs.
                    t1.e_2.a(builder, (ArrayList) path.getNodes(), 0, fill);
                    icon = builder.b();
                    x1.c_2.e = icon;
                }
            }
            float padding = 10;
            s0.i2_2.b(icon, null,
                    androidx.compose.foundation.layout.c_2.j(androidx.compose.foundation.layout.b_2.f(androidx.compose.ui.Modifier.Companion, padding), 22),
                    s0.D1_2Kt.getA(composer.consume(s0.f1_2.a)), composer, 432, 0);
        } else {
            // Reached when shouldExecute returns false. Nothing is emitted in that case.
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
