// Adapter: R8's name for kotlinx.coroutines.sync.MutexImpl; `new c_2()` = `Mutex()`.
package qe

import kotlinx.coroutines.sync.Mutex

class c_2 : Mutex by Mutex()
