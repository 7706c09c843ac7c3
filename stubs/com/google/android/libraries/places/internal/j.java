// Stand-in: an internal class of the Places SDK that 6.0.2 does not have under this name, a thread's tracker entry
// that ThreadLocalValue 4 (reached by no job) makes: a flag and a value.
package com.google.android.libraries.places.internal;

public final class j {
    public boolean a;
    public Object b;
}
