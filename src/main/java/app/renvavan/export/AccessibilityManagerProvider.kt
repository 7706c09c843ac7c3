/*
 * Wraps the system AccessibilityManager, fetched once at construction from the given Context, as
 * an AccessibilityManagerSource.
 */
package app.renvavan.export

import android.content.Context
import android.view.accessibility.AccessibilityManager

class AccessibilityManagerProvider(
    context: Context,
) : AccessibilityManagerSource {
    val accessibilityManager: AccessibilityManager =
        context.getSystemService(Context.ACCESSIBILITY_SERVICE) as AccessibilityManager
}
