// Stand-in: an internal class of the Places SDK that 6.0.2 does not have under this name, holding the map of each
// thread's tracker entry that ThreadLocalValue 4 (reached by no job) fills.
package com.google.android.libraries.places.internal;

import java.util.WeakHashMap;

public final class g60 {
    public static final WeakHashMap b = new WeakHashMap();
}
