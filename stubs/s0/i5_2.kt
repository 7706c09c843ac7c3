// Stand-in: the code's name for material3's SheetValue (experimental there), the values a sheet settles at.
package s0

enum class i5_2 { Hidden, Expanded, PartiallyExpanded }
