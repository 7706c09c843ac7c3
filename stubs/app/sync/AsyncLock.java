// Adapter: a readable name the code gives kotlinx.coroutines.sync.Mutex, the type of the coroutine frames' lock fields.
package app.sync;

public interface AsyncLock extends kotlinx.coroutines.sync.Mutex {
}
