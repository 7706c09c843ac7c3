/*
 * Wraps a function as a LiveData observer. Its equality and hash follow the wrapped function, so
 * two wrappers of one function compare equal.
 */
package places.viewmodel

import androidx.lifecycle.Observer

import kotlin.jvm.internal.FunctionAdapter

class FunctionObserver(
  val function: (Any?) -> Unit
) : Observer<Any?>, FunctionAdapter {
  override fun onChanged(value: Any?) {
    function(value)
  }

  override fun getFunctionDelegate(): Function<*> {
    return function
  }

  /**
   * Matches any observer adapter whose delegate equals this function.
   */
  override fun equals(other: Any?): Boolean {
    if (other is Observer<*> && other is FunctionAdapter) {
      return function == other.functionDelegate
    }
    return false
  }

  override fun hashCode(): Int {
    return function.hashCode()
  }
}
