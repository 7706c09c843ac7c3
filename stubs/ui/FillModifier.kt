// Adapter: the invented name ui.FillModifier of Modifier.Companion (names.md).
package ui

import androidx.compose.ui.Modifier

val FillModifier: Modifier = Modifier
