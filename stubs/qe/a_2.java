// Adapter: R8's name for kotlinx.coroutines.sync.Mutex, the type of the coroutine frames' lock fields.
package qe;

public interface a_2 extends kotlinx.coroutines.sync.Mutex {
}
