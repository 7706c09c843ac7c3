package app.offers

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Description
import androidx.compose.material.icons.filled.Security
import androidx.compose.ui.graphics.vector.ImageVector

/** The offer screens' own icons: a document for empty views, a shield for the checkout note. */
object OfferIcons {
    val OfferDocument: ImageVector get() = Icons.Filled.Description
    val ShieldPerson: ImageVector get() = Icons.Filled.Security
}
