package app.screens

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import app.renvavan.MainActivity
import app.renvavan.PocketRoot

/** The app's whole screen for the MainActivity it is shown in: the lock gate and the wallet ([PocketRoot]). */
@Composable
fun MainContent() {
    PocketRoot(LocalContext.current as MainActivity)
}

/** The same screen under the other name the code calls it by. */
@Composable
fun HomeContent() = MainContent()
