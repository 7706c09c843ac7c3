// Stand-in: an internal class of the Places SDK that 6.0.2 does not have under this name, holding the main
// looper's thread that ThreadLocalValue 4 (reached by no job) records.
package com.google.android.libraries.places.internal;

public final class ck {
    public static Thread j;
}
