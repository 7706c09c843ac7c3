// Adapter: the code's name s0.b5_2 for material3's Shapes(extraSmall, small, medium, large, extraLarge).
package s0

typealias b5_2 = androidx.compose.material3.Shapes
