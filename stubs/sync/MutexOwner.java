// Adapter: a readable name the code gives kotlinx.coroutines.sync.Mutex, the type of the coroutine frames' lock fields.
package sync;

public interface MutexOwner extends kotlinx.coroutines.sync.Mutex {
}
