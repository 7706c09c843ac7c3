/*
 * Builds the app's Compose theme from the stored appearance settings and provides the skin-aware
 * building blocks that read it. AppearanceTheme creates the settings holder and decides between
 * light and dark from the chosen mode and the system night flag. It then derives the colour set
 * and a Material scheme, and publishes both through composition locals along with the holder
 * itself. Every other composable here reads those locals, so it must run inside AppearanceTheme or
 * the lookup throws. AppearanceControls writes the skin and mode back through the holder, which
 * feeds the next theme pass. Cards, buttons and images choose fills, borders and drawables by
 * whether the skin is glass and whether the look is dark.
 */
@file:JvmName("AppearanceKt")

package app.offers

import android.app.Activity
import android.content.res.Configuration
import android.os.Build
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.material3.Typography
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.disabled
import androidx.compose.ui.semantics.selected
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.view.WindowCompat
import app.renvavan.personal.R

/**
 * Static local with no default colour set: reading it outside AppearanceTheme throws with this
 * message instead of falling back. Because it is static, a new value recomposes everything below
 * the provider, not only the readers.
 */
val LocalAppearanceColors: ProvidableCompositionLocal<AppearanceColors> =
    staticCompositionLocalOf { error("Appearance theme missing") }

/**
 * Gives descendants the same settings holder that AppearanceTheme created, so controls deeper in
 * the tree write to the instance the theme reads. Outside the theme the lookup throws.
 */
val LocalAppearanceState: ProvidableCompositionLocal<AppearanceViewModel> =
    staticCompositionLocalOf { error("Appearance state missing") }

@Composable
fun AppearanceTheme(content: @Composable () -> Unit) {
    val context = LocalContext.current
    // Keyed on the application context, so the holder survives recompositions and is rebuilt only
    // when that key changes. It is still constructed with the local context.
    val viewModel = remember(context.applicationContext) { AppearanceViewModel(context) }
    // Keyed on the holder instance, so the holder is closed when it leaves composition or when a
    // new one replaces it.
    DisposableEffect(viewModel) {
        onDispose { viewModel.close() }
    }
    val state = viewModel.settingsState.value
    // Masks the night bits of uiMode. For example, a value with UI_MODE_NIGHT_YES set gives true,
    // while NO or UNDEFINED give false.
    val systemDark =
        (LocalConfiguration.current.uiMode and Configuration.UI_MODE_NIGHT_MASK) ==
            Configuration.UI_MODE_NIGHT_YES
    // Only SYSTEM follows the configuration, so a system theme change flips the look only in that
    // mode. LIGHT and DARK ignore it.
    val dark =
        when (state.mode) {
            ModeEnum.SYSTEM -> systemDark
            ModeEnum.LIGHT -> false
            ModeEnum.DARK -> true
        }
    // One colour set per pass, built from the chosen skin and the resolved darkness. Everything
    // below reads it through LocalAppearanceColors.
    val colors = AppearanceColors(state.skin, dark)
    val view = LocalView.current
    // Runs after each successful composition. When the view's context is not an Activity there is
    // no window, and the step is skipped. Light status-bar icons are requested exactly when the
    // look is not dark.
    SideEffect {
        val window = (view.context as? Activity)?.window ?: return@SideEffect
        WindowCompat.getInsetsController(window, view).isAppearanceLightStatusBars = !colors.dark
    }
    // Both system bars follow the look, through the window that holds the view (ApplySystemBarsAction 0, DispatchRunnable 11),
    // once for each look rather than after every recomposition.
    LaunchedEffect(view, colors.dark) { ApplySystemBarsAction(view, colors, 0).invoke() }

    // The dark scheme takes accent, ink, background, secondary text and muted colours from the
    // skin and fixes the rest. The light scheme fixes primary and outline and takes only ink,
    // background and secondary text from the skin, so skins differ less in light mode.
    val scheme =
        if (dark) {
            darkColorScheme(
                primary = Color(colors.accentColor.toULong()),
                onPrimary = Color(0xFF102B1A),
                primaryContainer = Color(0xFF245B3C),
                onPrimaryContainer = Color.White,
                secondary = Color(colors.accentColor.toULong()),
                secondaryContainer = Color(0xFF284834),
                onSecondaryContainer = Color(colors.inkColor.toULong()),
                background = Color(0xFF0C1811),
                onBackground = Color(colors.inkColor.toULong()),
                surface = Color(colors.backgroundColor.toULong()),
                onSurface = Color(colors.inkColor.toULong()),
                surfaceVariant = Color(0xFF263F2E),
                onSurfaceVariant = Color(colors.secondaryTextColor.toULong()),
                outline = Color(colors.mutedColor.toULong()),
                outlineVariant = Color(0xFF3F5B48),
                surfaceContainerHigh = Color(0xFF193525),
                surfaceContainerHighest = Color(0xFF213E2B),
                surfaceContainerLow = Color(0xFF294834),
                surfaceContainerLowest = Color(0xFF14291D),
                surfaceDim = Color(0xFF0C1811),
            )
        } else {
            lightColorScheme(
                primary = Color(0xFF1D5137),
                onPrimary = Color.White,
                primaryContainer = Color(0xFFDCEBDF),
                onPrimaryContainer = Color(0xFF173823),
                secondary = Color(0xFF1D5137),
                secondaryContainer = Color(0xFFE3EDE3),
                onSecondaryContainer = Color(colors.inkColor.toULong()),
                background = Color(0xFFF4F6F3),
                onBackground = Color(colors.inkColor.toULong()),
                surface = Color(colors.backgroundColor.toULong()),
                onSurface = Color(colors.inkColor.toULong()),
                surfaceVariant = Color(0xFFE5ECE5),
                onSurfaceVariant = Color(colors.secondaryTextColor.toULong()),
                surfaceTint = Color(0xFF1D5137),
                outline = Color(0xFF687D6E),
                outlineVariant = Color(0xFFC8D5CA),
                surfaceContainer = Color(0xFFEBF1E9),
                surfaceContainerHigh = Color(0xFFE4ECE2),
                surfaceContainerHighest = Color(0xFFDCE7DC),
                surfaceContainerLow = Color(0xFFF2F6F0),
                surfaceContainerLowest = Color(0xFFFAFCF8),
            )
        }
    // Headlines and the large title use the skin's display font.
    val typography =
        Typography().run {
            copy(
                headlineLarge = headlineLarge.copy(fontFamily = colors.displayFont),
                headlineMedium = headlineMedium.copy(fontFamily = colors.displayFont),
                headlineSmall = headlineSmall.copy(fontFamily = colors.displayFont),
                titleLarge = titleLarge.copy(fontFamily = colors.displayFont),
            )
        }
    // Also provides ink as the default content colour, so Text and Icon with no explicit colour
    // draw in the skin's ink unless a component below supplies its own.
    CompositionLocalProvider(
        LocalAppearanceColors provides colors,
        LocalAppearanceState provides viewModel,
        LocalContentColor provides Color(colors.inkColor.toULong()),
    ) {
        // MaterialTheme sits inside the provider, so the content sees both the Material scheme and
        // the appearance locals.
        MaterialTheme(colorScheme = scheme, typography = typography, content = content)
    }
}

@OptIn(ExperimentalLayoutApi::class)
@Composable
fun AppearanceControls() {
    // Both locals come from AppearanceTheme, so calling this outside it throws.
    val viewModel = LocalAppearanceState.current
    val colors = LocalAppearanceColors.current
    Column(
        modifier = Modifier.fillMaxWidth().testTag("appearance-controls"),
        verticalArrangement = Arrangement.spacedBy(10.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text("Make it yours", fontSize = 27.sp, fontWeight = FontWeight.SemiBold)
        Text(
            "Same wallet. Two ways to see it.",
            color = Color(colors.secondaryTextColor.toULong()),
            style = MaterialTheme.typography.bodyMedium,
        )
        Row(
            horizontalArrangement = Arrangement.spacedBy(10.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // One weighted card per skin, so the row splits evenly whatever the number of skins.
            // The current skin is marked selected both visually and in semantics for screen
            // readers.
            for (skin in Skin.entries) {
                val isSelected = viewModel.settingsState.value.skin == skin
                AppearanceCard(
                    modifier =
                        Modifier
                            .weight(1f)
                            .testTag("skin-" + skin.name)
                            .semantics { selected = isSelected },
                    selected = isSelected,
                    onClick = { viewModel.setSkin(skin) },
                ) {
                    // Selected cards get the green fill from AppearanceCard, which is why this
                    // label switches to white; other cards keep ink.
                    Text(
                        skin.name,
                        modifier = Modifier.padding(12.dp),
                        color = if (isSelected) Color.White else Color(colors.inkColor.toULong()),
                    )
                }
            }
        }
        // Every mode gets a button, wrapping onto new lines when the row is too wide. Tapping
        // stores the mode, and AppearanceTheme resolves it on its next pass.
        FlowRow(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            for (mode in ModeEnum.entries) {
                AppearanceOutlinedButton(
                    text = mode.name,
                    onClick = { viewModel.setMode(mode) },
                    icon = null,
                )
            }
        }
        Text(
            "Forest green · saved on this device",
            color = Color(colors.secondaryTextColor.toULong()),
            style = MaterialTheme.typography.bodySmall,
        )
    }
}

@Composable
fun AppearanceSheet(close: () -> Unit) {
    // Wraps the controls in a titled sheet, and dismissing calls close. The sheet content still
    // needs AppearanceTheme above it.
    TitledBottomSheet(title = "Appearance", onDismiss = close) {
        AppearanceControls()
    }
}

@Composable
fun CouponSkinCard(
    coupon: Coupon,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    onClick: (() -> Unit)? = null,
) {
    val context = LocalContext.current
    // Always passed as selected, so coupon cards get the selected fill, and the texts below take
    // the card's white content colour.
    AppearanceCard(modifier.fillMaxWidth(), selected = true, onClick = onClick) {
        // Screen readers get this single description on the column, built from the merchant id.
        // When enabled is false, the node is also marked disabled.
        val accessibilityText = "${coupon.merchantId} coupon. Manual redemption. Tap for instructions."
        Column(
            modifier =
                Modifier
                    .fillMaxWidth()
                    .semantics {
                        contentDescription = accessibilityText
                        if (!enabled) disabled()
                    }
                    .padding(12.dp),
            verticalArrangement = Arrangement.spacedBy(7.dp),
        ) {
            Text(
                coupon.merchantId,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
            )
            // Slightly faded from the card's content colour, which is white here because the card
            // is passed as selected.
            Text(
                "Manual redemption",
                style = MaterialTheme.typography.labelSmall,
                color = LocalContentColor.current.copy(alpha = 0.88f),
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
            )
            // The Redeem label appears only when a click handler exists, matching AppearanceCard,
            // which adds a clickable only in that case.
            if (onClick != null) {
                Text(
                    "Redeem",
                    style = MaterialTheme.typography.labelLarge,
                )
            }
        }
    }
}

@Composable
fun ShoppingIllustration(modifier: Modifier = Modifier) {
    val colors = LocalAppearanceColors.current
    // A fixed 100dp strip clipped to the skin's corner shape. Glass skins show one drawable and
    // other skins the other, cropped to fill.
    Box(modifier.fillMaxWidth().height(100.dp).clip(colors.cornerShape)) {
        Image(
            painter =
                painterResource(
                    if (colors.isGlass) R.drawable.shopping_placeholder else R.drawable.shopping_clippings,
                ),
            contentDescription = "Shopping illustration, not a photo of this store",
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.Crop,
        )
        // Badge pinned to the bottom-left corner over the image, on a mostly opaque dark green
        // strip.
        Text(
            "ILLUSTRATION",
            Modifier
                .align(Alignment.BottomStart)
                .background(Color(0xE6112A1C), RectangleShape)
                .padding(horizontal = 7.dp, vertical = 3.dp),
            color = Color.White,
            fontSize = 9.sp,
            letterSpacing = 1.sp,
        )
    }
}

@Composable
fun StoreIcon(content: @Composable BoxScope.() -> Unit) {
    val colors = LocalAppearanceColors.current
    // Fills its parent with the scheme background first, so the cropped skin texture sits on a
    // solid colour. The content is drawn last, so it lies above the texture.
    Box(Modifier.fillMaxSize().background(MaterialTheme.colorScheme.background, RectangleShape)) {
        Image(
            painterResource(colors.backgroundRes),
            contentDescription = null,
            modifier = Modifier.matchParentSize(),
            contentScale = ContentScale.Crop,
        )
        content()
    }
}

@Composable
fun AppearanceButton(
    text: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    icon: ImageVector?,
) {
    val colors = LocalAppearanceColors.current
    // Glass skins add a shadow, a two-stop green gradient and a light border, all in the skin's
    // corner shape. Other skins get no extra decoration.
    var decoration: Modifier = Modifier
    if (colors.isGlass) {
        decoration =
            Modifier
                .shadow(4.dp, colors.cornerShape)
                .background(
                    Brush.verticalGradient(listOf(Color(0xFF39754E), Color(0xFF16422B))),
                    colors.cornerShape,
                )
                .border(1.dp, Color(0xFF9CBFA4), colors.cornerShape)
    }
    // heightIn keeps the touch height at 48dp or more. The decoration is chained after the
    // caller's modifier, and the container turns transparent for glass so the gradient shows
    // through.
    Button(
        onClick = onClick,
        modifier = modifier.heightIn(min = 48.dp).then(decoration),
        enabled = enabled,
        shape = colors.cornerShape,
        colors =
            ButtonDefaults.buttonColors(
                containerColor = if (colors.isGlass) Color.Transparent else Color(0xFF1D5137),
                contentColor = Color.White,
                disabledContainerColor = Color(colors.backgroundColor.toULong()),
                disabledContentColor = Color(colors.secondaryTextColor.toULong()),
            ),
    ) {
        // An icon, when given, is decorative (no description) and sits 8dp before the label.
        if (icon != null) {
            Icon(icon, contentDescription = null)
            Spacer(Modifier.width(8.dp))
        }
        Text(text)
    }
}

@Composable
fun AppearanceOutlinedButton(
    text: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    icon: ImageVector?,
) {
    val colors = LocalAppearanceColors.current
    // Fill, text and border come from the skin: background at 75% opacity, ink text and a muted
    // 1dp outline. Disabled colours are left to the library defaults.
    OutlinedButton(
        onClick = onClick,
        modifier = modifier.heightIn(min = 48.dp),
        enabled = enabled,
        shape = colors.cornerShape,
        colors =
            ButtonDefaults.outlinedButtonColors(
                containerColor = Color(colors.backgroundColor.toULong()).copy(alpha = 0.75f),
                contentColor = Color(colors.inkColor.toULong()),
            ),
        border = BorderStroke(1.dp, Color(colors.mutedColor.toULong())),
    ) {
        if (icon != null) {
            Icon(icon, contentDescription = null)
            Spacer(Modifier.width(8.dp))
        }
        Text(text)
    }
}

@Composable
fun AppearanceCard(
    modifier: Modifier = Modifier,
    selected: Boolean = false,
    onClick: (() -> Unit)? = null,
    content: @Composable () -> Unit,
) {
    val colors = LocalAppearanceColors.current
    val shape = colors.cornerShape
    val dark = colors.dark
    // Cases are checked in order: selected glass, selected other, unselected glass dark,
    // unselected glass light, then plain. Selection wins over darkness, so a selected card is the
    // same green in light and dark. The plain case repeats one colour, so the vertical gradient
    // becomes a flat fill.
    val fill =
        if (selected && colors.isGlass) {
            listOf(Color(0xFF3A7450), Color(0xFF17412B), Color(0xFF245B3B))
        } else if (selected) {
            listOf(Color(0xFF1D5137), Color(0xFF17462F))
        } else if (colors.isGlass && dark) {
            listOf(
                Color(0xFF2A4B35).copy(alpha = 0.94f),
                Color(0xFF13271B).copy(alpha = 0.96f),
                Color(0xFF294A35),
            )
        } else if (colors.isGlass) {
            listOf(
                Color.White.copy(alpha = 0.94f),
                Color(0xFFE1ECE2).copy(alpha = 0.94f),
                Color(0xFFF5FAF4),
            )
        } else {
            listOf(Color(colors.backgroundColor.toULong()), Color(colors.backgroundColor.toULong()))
        }
    // The shadow comes before the clip so it is not cut off by the shape. The gradient is then
    // drawn inside the clip.
    val filled =
        modifier
            .shadow(if (colors.isGlass) 7.dp else 2.dp, shape)
            .clip(shape)
            .background(Brush.verticalGradient(fill))
    // Glass edges fade from white at the top to the muted colour at the bottom. Other skins use
    // one muted colour at 65% alpha, repeated for a flat stroke.
    val borderWidth = if (colors.isGlass) 1.2.dp else 0.7.dp
    val edge =
        if (colors.isGlass) {
            listOf(
                Color.White.copy(alpha = if (dark) 0.5f else 0.95f),
                Color(colors.mutedColor.toULong()).copy(alpha = 0.4f),
                Color(colors.mutedColor.toULong()),
            )
        } else {
            listOf(Color(colors.mutedColor.toULong()).copy(alpha = 0.65f), Color(colors.mutedColor.toULong()).copy(alpha = 0.65f))
        }
    val bordered = filled.border(borderWidth, Brush.verticalGradient(edge), shape)
    // Clickable only when onClick is given, and then announced as a button. The click area follows
    // the earlier clip to the shape.
    val interactive =
        if (onClick != null) bordered.clickable(role = Role.Button, onClick = onClick) else bordered
    Box(interactive) {
        // Paper skins show their texture; glossy skins draw a sheen instead.
        if (!colors.isGlass) {
            // Texture alpha drops from 0.38 to 0.1 on selected cards, keeping it faint under white
            // text on green.
            Image(
                painterResource(colors.backgroundRes),
                contentDescription = null,
                modifier = Modifier.matchParentSize(),
                contentScale = ContentScale.Crop,
                alpha = if (selected) 0.1f else 0.38f,
            )
        }
        if (colors.isGlass) {
            // The sheen fades from white at the top to transparent, at 0.06 alpha in dark looks
            // and 0.3 in light ones.
            Canvas(Modifier.matchParentSize()) {
                drawRect(
                    Brush.verticalGradient(
                        listOf(Color.White.copy(alpha = if (colors.dark) 0.06f else 0.3f), Color.Transparent),
                    ),
                )
            }
        }
        // Content inherits white when selected and ink otherwise, which CouponSkinCard and the
        // skin labels rely on.
        CompositionLocalProvider(
            LocalContentColor provides (if (selected) Color.White else Color(colors.inkColor.toULong())),
        ) {
            content()
        }
    }
}

@Composable
fun ThemeBarEffect() {
    val colors = LocalAppearanceColors.current
    val view = LocalView.current
    SideEffect {
        val window = (view.context as? Activity)?.window ?: return@SideEffect
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            window.isNavigationBarContrastEnforced = false
        }
        WindowCompat.getInsetsController(window, view).isAppearanceLightNavigationBars = !colors.dark
    }
}
