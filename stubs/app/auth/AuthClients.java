// Adapter: the invented holder app.auth.AuthClients; `infoIcon` stands for material-icons' private `_info` cache of
// `Icons.Filled.Info`, which ContentLambda's inlined getter fills on first use.
package app.auth;

import androidx.compose.ui.graphics.vector.ImageVector;

public final class AuthClients {
    /** The built info icon, or null until first built. */
    public static ImageVector infoIcon;

    private AuthClients() {
    }
}
