// Stand-in: compose ui's NullableInputConnectionWrapper as TaggedCallback 12 (reached by no job) releases it.
package text

import android.view.inputmethod.InputConnection

class InputConnectionWrapper(@JvmField var delegate: InputConnection?) {
    fun release(connection: InputConnection) {
        connection.closeConnection()
    }
}
