/*
 * Holds thirty small composable bodies chosen by index. invoke casts its arguments to a Composer
 * and a changed-flag integer, and each branch either draws its content or tells the composer to
 * skip the group. Most branches draw one fixed text label or an icon button with a content
 * description; one reads the system time zone, one tints its icon from the current colour scheme,
 * and two draw nothing. Three icons are built from vector paths on first use and stored in static
 * fields on other classes, so later calls reuse the same ImageVector. Every branch returns Unit.
 */
package app.offers;

import app.arrays.ArrayUtils;
import app.auth.AuthClients;
import app.factory.LazyFactory;
import kotlin.jvm.functions.Function2;
import app.gmail.GmailIcons;
import app.graphics.SolidBrush;
import app.graphics.ThemeColors;
import app.icons.AddOfferIcons;
import kotlin.Unit;
import app.material.ColorScheme;
import app.material.ColorSchemeLocal;
import app.material.IconButtonDefaults;
import app.material.TextDefaults;
import app.modifiers.Modifiers;
import app.paths.MapOptions;
import androidx.compose.runtime.Composer;
import app.text.Strings;
import androidx.compose.ui.graphics.vector.ImageVector;
import app.vector.ImageVectorBuilder;
import app.vector.VectorDefaults;

import java.time.ZoneId;
import java.util.ArrayList;

public final class ContentLambda implements Function2 {
    public final int index;

    /**
     * index picks the branch in invoke. Values 0 to 28 have their own cases, and any other value,
     * negative ones included, runs the info-icon branch.
     */
    public ContentLambda(int i) {
        this.index = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // One shared return value; no branch returns anything other than Unit.
        Unit unit = Unit.INSTANCE;
        switch (this.index) {
            // Draws nothing. An accepted run has no work to do, so only a declined run reaches
            // skipToGroupEnd.
            case 0:
                Composer composer = (Composer) obj;
                int intValue = ((Integer) obj2).intValue();
                // shouldExecute gets whether the low two bits of the flags differ from 2 and bit
                // 0. For flags 6 the low bits are 10, so it gets false and 0. When it declines,
                // the group is skipped to its end instead of running the body.
                if (!composer.shouldExecute((intValue & 3) != 2, intValue & 1)) {
                    composer.skipToGroupEnd();
                }
                return unit;
            // Each text branch has this shape: check shouldExecute, draw one label through
            // TextDefaults.text with only the string and the composer set, and otherwise skip the
            // group. With flags 3, the inputs are (3 & 3) != 2, which is true, and 3 & 1, which is
            // 1.
            case 1:
                Composer composer2 = (Composer) obj;
                int intValue2 = ((Integer) obj2).intValue();
                if (composer2.shouldExecute((intValue2 & 3) != 2, intValue2 & 1)) {
                    // The label is a literal passed with 6 as the changed argument and 131070 as
                    // the last argument. The later constant labels use the same pair.
                    TextDefaults.text("Reminder date \u00b7 YYYY-MM-DD", null, 0L, 0L, null, null, 0L, 0L, 0, false, 0, 0, null, composer2, 6, 0, 131070);
                } else {
                    composer2.skipToGroupEnd();
                }
                return unit;
            case 2:
                Composer composer3 = (Composer) obj;
                int intValue3 = ((Integer) obj2).intValue();
                if (composer3.shouldExecute((intValue3 & 3) != 2, intValue3 & 1)) {
                    TextDefaults.text("Time \u00b7 HH:MM", null, 0L, 0L, null, null, 0L, 0L, 0, false, 0, 0, null, composer3, 6, 0, 131070);
                } else {
                    composer3.skipToGroupEnd();
                }
                return unit;
            // This is the only text branch whose string is built at run time. The zone id is read
            // from ZoneId.systemDefault on every executed pass, so a changed device zone shows the
            // next time this body runs.
            case 3:
                Composer composer4 = (Composer) obj;
                int intValue4 = ((Integer) obj2).intValue();
                if (composer4.shouldExecute((intValue4 & 3) != 2, intValue4 & 1)) {
                    String id = ZoneId.systemDefault().getId();
                    // Unlike the constant labels, this call passes 0 rather than 6 as the changed
                    // argument.
                    TextDefaults.text(Strings.concat("Your local time: ", id, ". Quiet hours still apply."), null, 0L, 0L, null, null, 0L, 0L, 0, false, 0, 0, null, composer4, 0, 0, 131070);
                } else {
                    composer4.skipToGroupEnd();
                }
                return unit;
            // Branches 4 to 7 each show one fixed label. The class keeps no state besides index,
            // so the output depends only on which branch runs.
            case 4:
                Composer composer5 = (Composer) obj;
                int intValue5 = ((Integer) obj2).intValue();
                if (composer5.shouldExecute((intValue5 & 3) != 2, intValue5 & 1)) {
                    TextDefaults.text("Connections & settings", null, 0L, 0L, null, null, 0L, 0L, 0, false, 0, 0, null, composer5, 6, 0, 131070);
                } else {
                    composer5.skipToGroupEnd();
                }
                return unit;
            case 5:
                Composer composer6 = (Composer) obj;
                int intValue6 = ((Integer) obj2).intValue();
                if (composer6.shouldExecute((intValue6 & 3) != 2, intValue6 & 1)) {
                    TextDefaults.text("Report an issue", null, 0L, 0L, null, null, 0L, 0L, 0, false, 0, 0, null, composer6, 6, 0, 131070);
                } else {
                    composer6.skipToGroupEnd();
                }
                return unit;
            case 6:
                Composer composer7 = (Composer) obj;
                int intValue7 = ((Integer) obj2).intValue();
                if (composer7.shouldExecute((intValue7 & 3) != 2, intValue7 & 1)) {
                    TextDefaults.text("Merchant website URL", null, 0L, 0L, null, null, 0L, 0L, 0, false, 0, 0, null, composer7, 6, 0, 131070);
                } else {
                    composer7.skipToGroupEnd();
                }
                return unit;
            case 7:
                Composer composer8 = (Composer) obj;
                int intValue8 = ((Integer) obj2).intValue();
                if (composer8.shouldExecute((intValue8 & 3) != 2, intValue8 & 1)) {
                    TextDefaults.text("https://www.target.com", null, 0L, 0L, null, null, 0L, 0L, 0, false, 0, 0, null, composer8, 6, 0, 131070);
                } else {
                    composer8.skipToGroupEnd();
                }
                return unit;
            // Icon branch: it draws the settings vector from GmailIcons with a content
            // description. The trailing 48 and 12 match the other untinted icon buttons.
            case 8:
                Composer composer9 = (Composer) obj;
                int intValue9 = ((Integer) obj2).intValue();
                if (composer9.shouldExecute((intValue9 & 3) != 2, intValue9 & 1)) {
                    IconButtonDefaults.icon(GmailIcons.settingsIcon(), "Settings", null, 0L, composer9, 48, 12);
                } else {
                    composer9.skipToGroupEnd();
                }
                return unit;
            // A second empty branch, with the same effect as case 0.
            case 9:
                Composer composer10 = (Composer) obj;
                int intValue10 = ((Integer) obj2).intValue();
                if (!composer10.shouldExecute((intValue10 & 3) != 2, intValue10 & 1)) {
                    composer10.skipToGroupEnd();
                }
                return unit;
            // Branches 10, 13 to 15 and 18 to 26 repeat the constant-label shape with different
            // strings.
            case 10:
                Composer composer11 = (Composer) obj;
                int intValue11 = ((Integer) obj2).intValue();
                if (composer11.shouldExecute((intValue11 & 3) != 2, intValue11 & 1)) {
                    TextDefaults.text("Ask your wallet", null, 0L, 0L, null, null, 0L, 0L, 0, false, 0, 0, null, composer11, 6, 0, 131070);
                } else {
                    composer11.skipToGroupEnd();
                }
                return unit;
            // Draws a microphone icon button. The vector is built here only while
            // ArrayUtils.micIcon is null; later calls take the stored value.
            case 11:
                Composer composer12 = (Composer) obj;
                int intValue12 = ((Integer) obj2).intValue();
                if (composer12.shouldExecute((intValue12 & 3) != 2, intValue12 & 1)) {
                    // The icon is built once and cached for later compositions.
                    ImageVector imageVector = ArrayUtils.micIcon;
                    if (imageVector == null) {
                        // The builder is named "Filled.Mic" and gets 24 for each size argument.
                        // The path coordinates below fall between 2 and 21 on both axes.
                        ImageVectorBuilder imageVectorBuilder = new ImageVectorBuilder("Filled.Mic", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96);
                        int fillType = VectorDefaults.defaultFillType;
                        // The fill colour is read from ThemeColors.iconColor at build time, so the
                        // cached icon keeps that colour on every later call.
                        SolidBrush solidBrush = new SolidBrush(ThemeColors.iconColor);
                        MapOptions mapOptions = new MapOptions(20);
                        // First subpath: the mic body, a rounded column from x 9 to 15 and y 2 to
                        // 14, starting and ending at its bottom centre (12, 14).
                        mapOptions.moveTo(12.0f, 14.0f);
                        mapOptions.curveToRelative(1.66f, 0.0f, 2.99f, -1.34f, 2.99f, -3.0f);
                        mapOptions.lineTo(15.0f, 5.0f);
                        mapOptions.curveToRelative(0.0f, -1.66f, -1.34f, -3.0f, -3.0f, -3.0f);
                        mapOptions.reflectiveCurveTo(9.0f, 3.34f, 9.0f, 5.0f);
                        mapOptions.verticalLineToRelative(6.0f);
                        mapOptions.curveToRelative(0.0f, 1.66f, 1.34f, 3.0f, 3.0f, 3.0f);
                        mapOptions.close();
                        // Second subpath: a U-shaped band whose inner edge runs from (17.3, 11)
                        // down to y 16.1 and up to (6.7, 11), and whose outer edge reaches y
                        // 17.72. It joins a stem from x 11 to 13 that extends down to y 21.
                        mapOptions.moveTo(17.3f, 11.0f);
                        mapOptions.curveToRelative(0.0f, 3.0f, -2.54f, 5.1f, -5.3f, 5.1f);
                        mapOptions.reflectiveCurveTo(6.7f, 14.0f, 6.7f, 11.0f);
                        mapOptions.lineTo(5.0f, 11.0f);
                        mapOptions.curveToRelative(0.0f, 3.41f, 2.72f, 6.23f, 6.0f, 6.72f);
                        mapOptions.lineTo(11.0f, 21.0f);
                        mapOptions.horizontalLineToRelative(2.0f);
                        mapOptions.verticalLineToRelative(-3.28f);
                        mapOptions.curveToRelative(3.28f, -0.48f, 6.0f, -3.3f, 6.0f, -6.72f);
                        mapOptions.horizontalLineToRelative(-1.7f);
                        mapOptions.close();
                        // The collected path nodes become one path filled with the solid brush
                        // from above.
                        ImageVectorBuilder.addPath(imageVectorBuilder, (ArrayList) mapOptions.nodes, 0, solidBrush);
                        imageVector = imageVectorBuilder.build();
                        // Storing the built vector makes the null check fail on later calls, so
                        // the path work is skipped while the field stays set.
                        ArrayUtils.micIcon = imageVector;
                    }
                    IconButtonDefaults.icon(imageVector, "Speak a question", null, 0L, composer12, 48, 12);
                } else {
                    composer12.skipToGroupEnd();
                }
                return unit;
            // Draws the "Filled.Tune" icon button. LazyFactory.tuneIcon is its cache slot, and a
            // null slot triggers the build, as in the mic branch.
            case 12:
                Composer composer13 = (Composer) obj;
                int intValue13 = ((Integer) obj2).intValue();
                if (composer13.shouldExecute((intValue13 & 3) != 2, intValue13 & 1)) {
                    ImageVector imageVector2 = LazyFactory.tuneIcon;
                    if (imageVector2 == null) {
                        ImageVectorBuilder imageVectorBuilder2 = new ImageVectorBuilder("Filled.Tune", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96);
                        int fillType2 = VectorDefaults.defaultFillType;
                        SolidBrush solidBrush2 = new SolidBrush(ThemeColors.iconColor);
                        MapOptions mapOptions2 = new MapOptions(20);
                        // The six subpaths draw three rows of bars, at y 5 to 7, 11 to 13 and 17
                        // to 19. Each row also has a knob 2 units wide and 6 tall, at x 15 to 17,
                        // 7 to 9 and 11 to 13 respectively.
                        mapOptions2.moveTo(3.0f, 17.0f);
                        mapOptions2.verticalLineToRelative(2.0f);
                        mapOptions2.horizontalLineToRelative(6.0f);
                        mapOptions2.verticalLineToRelative(-2.0f);
                        mapOptions2.lineTo(3.0f, 17.0f);
                        mapOptions2.close();
                        mapOptions2.moveTo(3.0f, 5.0f);
                        mapOptions2.verticalLineToRelative(2.0f);
                        mapOptions2.horizontalLineToRelative(10.0f);
                        mapOptions2.lineTo(13.0f, 5.0f);
                        mapOptions2.lineTo(3.0f, 5.0f);
                        mapOptions2.close();
                        mapOptions2.moveTo(13.0f, 21.0f);
                        mapOptions2.verticalLineToRelative(-2.0f);
                        mapOptions2.horizontalLineToRelative(8.0f);
                        mapOptions2.verticalLineToRelative(-2.0f);
                        mapOptions2.horizontalLineToRelative(-8.0f);
                        mapOptions2.verticalLineToRelative(-2.0f);
                        mapOptions2.horizontalLineToRelative(-2.0f);
                        mapOptions2.verticalLineToRelative(6.0f);
                        mapOptions2.horizontalLineToRelative(2.0f);
                        mapOptions2.close();
                        mapOptions2.moveTo(7.0f, 9.0f);
                        mapOptions2.verticalLineToRelative(2.0f);
                        mapOptions2.lineTo(3.0f, 11.0f);
                        mapOptions2.verticalLineToRelative(2.0f);
                        mapOptions2.horizontalLineToRelative(4.0f);
                        mapOptions2.verticalLineToRelative(2.0f);
                        mapOptions2.horizontalLineToRelative(2.0f);
                        mapOptions2.lineTo(9.0f, 9.0f);
                        mapOptions2.lineTo(7.0f, 9.0f);
                        mapOptions2.close();
                        mapOptions2.moveTo(21.0f, 13.0f);
                        mapOptions2.verticalLineToRelative(-2.0f);
                        mapOptions2.lineTo(11.0f, 11.0f);
                        mapOptions2.verticalLineToRelative(2.0f);
                        mapOptions2.horizontalLineToRelative(10.0f);
                        mapOptions2.close();
                        mapOptions2.moveTo(15.0f, 9.0f);
                        mapOptions2.horizontalLineToRelative(2.0f);
                        mapOptions2.lineTo(17.0f, 7.0f);
                        mapOptions2.horizontalLineToRelative(4.0f);
                        mapOptions2.lineTo(21.0f, 5.0f);
                        mapOptions2.horizontalLineToRelative(-4.0f);
                        mapOptions2.lineTo(17.0f, 3.0f);
                        mapOptions2.horizontalLineToRelative(-2.0f);
                        mapOptions2.verticalLineToRelative(6.0f);
                        mapOptions2.close();
                        ImageVectorBuilder.addPath(imageVectorBuilder2, (ArrayList) mapOptions2.nodes, 0, solidBrush2);
                        imageVector2 = imageVectorBuilder2.build();
                        // Keeping the built vector in the static field stops later executions from
                        // rebuilding the paths.
                        LazyFactory.tuneIcon = imageVector2;
                    }
                    IconButtonDefaults.icon(imageVector2, "Appearance", null, 0L, composer13, 48, 12);
                } else {
                    composer13.skipToGroupEnd();
                }
                return unit;
            case 13:
                Composer composer14 = (Composer) obj;
                int intValue14 = ((Integer) obj2).intValue();
                if (composer14.shouldExecute((intValue14 & 3) != 2, intValue14 & 1)) {
                    TextDefaults.text("RenvaVan", null, 0L, 0L, null, null, 0L, 0L, 0, false, 0, 0, null, composer14, 6, 0, 131070);
                } else {
                    composer14.skipToGroupEnd();
                }
                return unit;
            case 14:
                Composer composer15 = (Composer) obj;
                int intValue15 = ((Integer) obj2).intValue();
                if (composer15.shouldExecute((intValue15 & 3) != 2, intValue15 & 1)) {
                    TextDefaults.text("Report sponsored offer", null, 0L, 0L, null, null, 0L, 0L, 0, false, 0, 0, null, composer15, 6, 0, 131070);
                } else {
                    composer15.skipToGroupEnd();
                }
                return unit;
            case 15:
                Composer composer16 = (Composer) obj;
                int intValue16 = ((Integer) obj2).intValue();
                if (composer16.shouldExecute((intValue16 & 3) != 2, intValue16 & 1)) {
                    TextDefaults.text("What is wrong?", null, 0L, 0L, null, null, 0L, 0L, 0, false, 0, 0, null, composer16, 6, 0, 131070);
                } else {
                    composer16.skipToGroupEnd();
                }
                return unit;
            // Tinted icon button: the colour is the tintColor of the ColorScheme read through
            // composer.consume(ColorSchemeLocal.key). Its last argument is 4, where the untinted
            // buttons pass 12.
            case 16:
                Composer composer17 = (Composer) obj;
                int intValue17 = ((Integer) obj2).intValue();
                if (composer17.shouldExecute((intValue17 & 3) != 2, intValue17 & 1)) {
                    IconButtonDefaults.icon(AddOfferIcons.addIcon(), "Add coupon", null, ((ColorScheme) composer17.consume(ColorSchemeLocal.key)).tintColor, composer17, 48, 4);
                } else {
                    composer17.skipToGroupEnd();
                }
                return unit;
            // Branches 17, 27 and 28 all use Modifiers.closeIcon and differ only in the content
            // description.
            case 17:
                Composer composer18 = (Composer) obj;
                int intValue18 = ((Integer) obj2).intValue();
                if (composer18.shouldExecute((intValue18 & 3) != 2, intValue18 & 1)) {
                    IconButtonDefaults.icon(Modifiers.closeIcon(), "Dismiss error", null, 0L, composer18, 48, 12);
                } else {
                    composer18.skipToGroupEnd();
                }
                return unit;
            // Shows the confirmation phrase as a label only; nothing in this class compares typed
            // text against it.
            case 18:
                Composer composer19 = (Composer) obj;
                int intValue19 = ((Integer) obj2).intValue();
                if (composer19.shouldExecute((intValue19 & 3) != 2, intValue19 & 1)) {
                    TextDefaults.text("Type DELETE MY ACCOUNT", null, 0L, 0L, null, null, 0L, 0L, 0, false, 0, 0, null, composer19, 6, 0, 131070);
                } else {
                    composer19.skipToGroupEnd();
                }
                return unit;
            case 19:
                Composer composer20 = (Composer) obj;
                int intValue20 = ((Integer) obj2).intValue();
                if (composer20.shouldExecute((intValue20 & 3) != 2, intValue20 & 1)) {
                    TextDefaults.text("Search stores, codes, offers", null, 0L, 0L, null, null, 0L, 0L, 0, false, 0, 0, null, composer20, 6, 0, 131070);
                } else {
                    composer20.skipToGroupEnd();
                }
                return unit;
            case 20:
                Composer composer21 = (Composer) obj;
                int intValue21 = ((Integer) obj2).intValue();
                if (composer21.shouldExecute((intValue21 & 3) != 2, intValue21 & 1)) {
                    TextDefaults.text("Store name", null, 0L, 0L, null, null, 0L, 0L, 0, false, 0, 0, null, composer21, 6, 0, 131070);
                } else {
                    composer21.skipToGroupEnd();
                }
                return unit;
            case 21:
                Composer composer22 = (Composer) obj;
                int intValue22 = ((Integer) obj2).intValue();
                if (composer22.shouldExecute((intValue22 & 3) != 2, intValue22 & 1)) {
                    TextDefaults.text("Offer title", null, 0L, 0L, null, null, 0L, 0L, 0, false, 0, 0, null, composer22, 6, 0, 131070);
                } else {
                    composer22.skipToGroupEnd();
                }
                return unit;
            case 22:
                Composer composer23 = (Composer) obj;
                int intValue23 = ((Integer) obj2).intValue();
                if (composer23.shouldExecute((intValue23 & 3) != 2, intValue23 & 1)) {
                    TextDefaults.text("My offers", null, 0L, 0L, null, null, 0L, 0L, 0, false, 0, 0, null, composer23, 6, 0, 131070);
                } else {
                    composer23.skipToGroupEnd();
                }
                return unit;
            case 23:
                Composer composer24 = (Composer) obj;
                int intValue24 = ((Integer) obj2).intValue();
                if (composer24.shouldExecute((intValue24 & 3) != 2, intValue24 & 1)) {
                    TextDefaults.text("Retailer name (optional)", null, 0L, 0L, null, null, 0L, 0L, 0, false, 0, 0, null, composer24, 6, 0, 131070);
                } else {
                    composer24.skipToGroupEnd();
                }
                return unit;
            case 24:
                Composer composer25 = (Composer) obj;
                int intValue25 = ((Integer) obj2).intValue();
                if (composer25.shouldExecute((intValue25 & 3) != 2, intValue25 & 1)) {
                    TextDefaults.text("City, ZIP code, or address", null, 0L, 0L, null, null, 0L, 0L, 0, false, 0, 0, null, composer25, 6, 0, 131070);
                } else {
                    composer25.skipToGroupEnd();
                }
                return unit;
            case 25:
                Composer composer26 = (Composer) obj;
                int intValue26 = ((Integer) obj2).intValue();
                if (composer26.shouldExecute((intValue26 & 3) != 2, intValue26 & 1)) {
                    TextDefaults.text("Nearby, on your terms", null, 0L, 0L, null, null, 0L, 0L, 0, false, 0, 0, null, composer26, 6, 0, 131070);
                } else {
                    composer26.skipToGroupEnd();
                }
                return unit;
            case 26:
                Composer composer27 = (Composer) obj;
                int intValue27 = ((Integer) obj2).intValue();
                if (composer27.shouldExecute((intValue27 & 3) != 2, intValue27 & 1)) {
                    TextDefaults.text("Google Maps receives the area and store names you search, never coupon contents or Gmail messages. Optional ChatGPT reading has separate permission in Settings. Choose a store pin to identify a storefront; location alone can confuse neighboring shops. Arrival alerts are a separate opt-in in Settings.", null, 0L, 0L, null, null, 0L, 0L, 0, false, 0, 0, null, composer27, 6, 0, 131070);
                } else {
                    composer27.skipToGroupEnd();
                }
                return unit;
            case 27:
                Composer composer28 = (Composer) obj;
                int intValue28 = ((Integer) obj2).intValue();
                if (composer28.shouldExecute((intValue28 & 3) != 2, intValue28 & 1)) {
                    IconButtonDefaults.icon(Modifiers.closeIcon(), "Clear selected store", null, 0L, composer28, 48, 12);
                } else {
                    composer28.skipToGroupEnd();
                }
                return unit;
            case 28:
                Composer composer29 = (Composer) obj;
                int intValue29 = ((Integer) obj2).intValue();
                if (composer29.shouldExecute((intValue29 & 3) != 2, intValue29 & 1)) {
                    IconButtonDefaults.icon(Modifiers.closeIcon(), "Close store details", null, 0L, composer29, 48, 12);
                } else {
                    composer29.skipToGroupEnd();
                }
                return unit;
            // Runs for index 29 and for any index without a case. It draws an info icon button
            // whose vector is cached in AuthClients.infoIcon.
            default:
                Composer composer30 = (Composer) obj;
                int intValue30 = ((Integer) obj2).intValue();
                if (composer30.shouldExecute((intValue30 & 3) != 2, intValue30 & 1)) {
                    ImageVector imageVector3 = AuthClients.infoIcon;
                    if (imageVector3 == null) {
                        ImageVectorBuilder imageVectorBuilder3 = new ImageVectorBuilder("Filled.Info", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96);
                        int fillType3 = VectorDefaults.defaultFillType;
                        SolidBrush solidBrush3 = new SolidBrush(ThemeColors.iconColor);
                        MapOptions mapOptions3 = new MapOptions(20);
                        // Outer subpath: a circle of radius 10 around (12, 12), passing through
                        // (12, 2), (2, 12), (12, 22) and (22, 12).
                        mapOptions3.moveTo(12.0f, 2.0f);
                        mapOptions3.curveTo(6.48f, 2.0f, 2.0f, 6.48f, 2.0f, 12.0f);
                        mapOptions3.reflectiveCurveToRelative(4.48f, 10.0f, 10.0f, 10.0f);
                        mapOptions3.reflectiveCurveToRelative(10.0f, -4.48f, 10.0f, -10.0f);
                        mapOptions3.reflectiveCurveTo(17.52f, 2.0f, 12.0f, 2.0f);
                        mapOptions3.close();
                        // Next come a stem rectangle at x 11 to 13 and y 11 to 17, then a dot
                        // rectangle at x 11 to 13 and y 7 to 9.
                        mapOptions3.moveTo(13.0f, 17.0f);
                        mapOptions3.horizontalLineToRelative(-2.0f);
                        mapOptions3.verticalLineToRelative(-6.0f);
                        mapOptions3.horizontalLineToRelative(2.0f);
                        mapOptions3.verticalLineToRelative(6.0f);
                        mapOptions3.close();
                        mapOptions3.moveTo(13.0f, 9.0f);
                        mapOptions3.horizontalLineToRelative(-2.0f);
                        mapOptions3.lineTo(11.0f, 7.0f);
                        mapOptions3.horizontalLineToRelative(2.0f);
                        mapOptions3.verticalLineToRelative(2.0f);
                        mapOptions3.close();
                        ImageVectorBuilder.addPath(imageVectorBuilder3, (ArrayList) mapOptions3.nodes, 0, solidBrush3);
                        imageVector3 = imageVectorBuilder3.build();
                        AuthClients.infoIcon = imageVector3;
                    }
                    IconButtonDefaults.icon(imageVector3, "About nearby location", null, 0L, composer30, 48, 12);
                } else {
                    composer30.skipToGroupEnd();
                }
                return unit;
        }
    }
}
