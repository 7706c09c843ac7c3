// Stand-in: an internal class of the Places SDK that 6.0.2 does not have under this name, holding the per-thread
// UTC date format (ThreadLocalValue 3), reached by no job.
package com.google.android.libraries.places.internal;

import app.threadlocal.ThreadLocalValue;

public final class yj {
    public static final ThreadLocalValue a = new ThreadLocalValue(3);
}
