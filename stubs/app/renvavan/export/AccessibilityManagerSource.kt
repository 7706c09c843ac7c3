// Stand-in: compose ui's AccessibilityManager interface, which AccessibilityManagerProvider implements.
package app.renvavan.export

interface AccessibilityManagerSource
