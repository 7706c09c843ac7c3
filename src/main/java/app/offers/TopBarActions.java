/*
 * Provides five top-bar slot contents, chosen by variant: a Find a favorite store title, a
 * back-arrow icon, a reload icon, an open-externally icon and a cancel-trip icon. Each branch lets
 * the Composer skip the group when its checks allow, and otherwise emits one Text or Icon. The
 * arrow and refresh vectors are built from path commands on first use and stored in static fields
 * of GmailIcons and RefreshIcons, so later compositions reuse the same ImageVector.
 */
package app.offers;

import java.util.ArrayList;

import kotlin.jvm.functions.Function2;
import gmail.GmailIcons;
import graphics.SolidColor;
import graphics.ThemeColors;
import icons.AddOfferIcons;
import material.IconButtonDefaults;
import material.TextDefaults;
import modifiers.Modifiers;
import androidx.compose.ui.graphics.vector.PathBuilder;
import refresh.RefreshIcons;
import androidx.compose.runtime.Composer;
import kotlin.Unit;
import androidx.compose.ui.graphics.vector.ImageVector;
import vector.ImageVectorBuilder;
import vector.VectorTint;

public final class TopBarActions implements Function2 {
   public final int variant;

   public TopBarActions(int variant) {
      this.variant = variant;
   }

   @Override
   public final Object invoke(Object composerArg, Object changedArg) {
      // Every branch returns this same Unit instance.
      Unit unit = Unit.INSTANCE;
      switch(this.variant) {
      case 0: {
         Composer composer = (Composer)composerArg;
         int changed = (Integer)changedArg;
         // Only the low two bits of changed feed the skip check. When shouldExecute returns
         // false, the group is skipped and nothing is emitted.
         if (!composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            composer.skipToGroupEnd();
         } else {
            TextDefaults.Text("Find a favorite store", null, 0L, 0L, null, null, 0L, 0L, 0, false, 0, 0, null, composer, 6, 0, 131070);
         }

         return unit;
      }
      case 1: {
         Composer composer = (Composer)composerArg;
         int changed = (Integer)changedArg;
         if (!composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            composer.skipToGroupEnd();
         } else {
            // the icon is built once and cached
            ImageVector arrowBack = GmailIcons.arrowBack;
            // While the static field is null a vector is built and stored; once it is set, this
            // block is skipped and the stored vector is used.
            if (arrowBack == null) {
               // Both the size and the viewport are 24 units, so the path coordinates below map
               // one to one onto the icon.
               ImageVectorBuilder builder = new ImageVectorBuilder("AutoMirrored.Filled.ArrowBack", 24.0F, 24.0F, 24.0F, 24.0F, 0L, 0, true, 96);
               int defaultTint = VectorTint.tint;
               SolidColor fill = new SolidColor(ThemeColors.black);
               PathBuilder path = new PathBuilder();
               // Traced outline: from (20,11) left to (7.83,11), up to (13.42,5.41), to the head's
               // top at (12,4), down to the tip at (4,12), to (12,20), to (13.41,18.59), back to
               // (7.83,13), right to (20,13), then up 2 to the start before closing.
               path.moveTo(20.0F, 11.0F);
               path.horizontalLineTo(7.83F);
               path.lineToRelative(5.59F, -5.59F);
               path.lineTo(12.0F, 4.0F);
               path.lineToRelative(-8.0F, 8.0F);
               path.lineToRelative(8.0F, 8.0F);
               path.lineToRelative(1.41F, -1.41F);
               path.lineTo(7.83F, 13.0F);
               path.horizontalLineTo(20.0F);
               path.verticalLineToRelative(-2.0F);
               path.close();
               // Adds the finished path to the builder with a solid black fill.
               ImageVectorBuilder.addPath$default(builder, (ArrayList)path.getNodes(), 0, fill);
               arrowBack = builder.build();
               GmailIcons.arrowBack = arrowBack;
            }

            // The string passed with the vector describes the icon as Return to offers.
            IconButtonDefaults.Icon(arrowBack, "Return to offers", null, 0L, composer, 48, 12);
         }

         return unit;
      }
      case 2: {
         Composer composer = (Composer)composerArg;
         int changed = (Integer)changedArg;
         // 1 & changed is the same bit-0 value the other branches pass as changed & 1.
         if (!composer.shouldExecute((changed & 3) != 2, 1 & changed)) {
            composer.skipToGroupEnd();
         } else {
            // the icon is built once and cached
            ImageVector refresh = RefreshIcons.refresh;
            if (refresh == null) {
               ImageVectorBuilder builder = new ImageVectorBuilder("Filled.Refresh", 24.0F, 24.0F, 24.0F, 24.0F, 0L, 0, false, 96);
               int defaultTint = VectorTint.tint;
               SolidColor fill = new SolidColor(ThemeColors.black);
               PathBuilder path = new PathBuilder();
               // Outer ring: from (17.65,6.35) it curves through (12,4), (4.01,12) and (12,20) to
               // (19.73,14). A 2.08 step left to (17.65,14) starts the inner ring, which runs back
               // through (12,18), (6,12) and (12,6) to (16.22,7.78).
               path.moveTo(17.65F, 6.35F);
               path.curveTo(16.2F, 4.9F, 14.21F, 4.0F, 12.0F, 4.0F);
               path.curveToRelative(-4.42F, 0.0F, -7.99F, 3.58F, -7.99F, 8.0F);
               path.reflectiveCurveToRelative(3.57F, 8.0F, 7.99F, 8.0F);
               path.curveToRelative(3.73F, 0.0F, 6.84F, -2.55F, 7.73F, -6.0F);
               path.horizontalLineToRelative(-2.08F);
               path.curveToRelative(-0.82F, 2.33F, -3.04F, 4.0F, -5.65F, 4.0F);
               path.curveToRelative(-3.31F, 0.0F, -6.0F, -2.69F, -6.0F, -6.0F);
               path.reflectiveCurveToRelative(2.69F, -6.0F, 6.0F, -6.0F);
               path.curveToRelative(1.66F, 0.0F, 3.14F, 0.69F, 4.22F, 1.78F);
               // The arrowhead runs from (13,11) across to (20,11) and up to (20,4) before closing.
               path.lineTo(13.0F, 11.0F);
               path.horizontalLineToRelative(7.0F);
               path.verticalLineTo(4.0F);
               // This relative step ends at (20 − 2.35, 4 + 2.35) = (17.65,6.35), the starting
               // point, so close adds no visible edge.
               path.lineToRelative(-2.35F, 2.35F);
               path.close();
               ImageVectorBuilder.addPath$default(builder, (ArrayList)path.getNodes(), 0, fill);
               refresh = builder.build();
               RefreshIcons.refresh = refresh;
            }

            IconButtonDefaults.Icon(refresh, "Reload", null, 0L, composer, 48, 12);
         }

         return unit;
      }
      case 3: {
         Composer composer = (Composer)composerArg;
         int changed = (Integer)changedArg;
         if (!composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            composer.skipToGroupEnd();
         } else {
            // This icon comes ready-made from AddOfferIcons, so this branch does no path building
            // or caching.
            IconButtonDefaults.Icon(AddOfferIcons.getOpenExternallyIcon(), "Open externally", null, 0L, composer, 48, 12);
         }

         return unit;
      }
      default: {
         Composer composer = (Composer)composerArg;
         int changed = (Integer)changedArg;
         if (!composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            composer.skipToGroupEnd();
         } else {
            // The cancel icon likewise comes ready-made, from Modifiers.getCancelIcon.
            IconButtonDefaults.Icon(Modifiers.getCancelIcon(), "Cancel trip", null, 0L, composer, 48, 12);
         }

         return unit;
      }
      }
   }
}
