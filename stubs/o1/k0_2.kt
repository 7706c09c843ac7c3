// Adapter: the code's name o1.k0_2 for SolidColor, built from a packed colour long, as app.graphics.SolidBrush.
package o1

typealias k0_2 = app.graphics.SolidBrush
