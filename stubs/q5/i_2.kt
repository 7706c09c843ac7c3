// Adapter: R8's name for androidx.room.util.TableInfo.
package q5

import androidx.room.util.TableInfo

typealias i_2 = TableInfo
