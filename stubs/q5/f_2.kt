// Adapter: R8's name for androidx.room.util.TableInfo.Column.
package q5

import androidx.room.util.TableInfo

typealias f_2 = TableInfo.Column
