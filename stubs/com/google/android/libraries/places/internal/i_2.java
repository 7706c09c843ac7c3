// Stands for emoji2's ProcessorSm, which GeofenceRegistrar names com.google.android.libraries.places.internal.i_2
// (names.md): the state machine of its unreached emoji segmenting. `f` the current node, `g` the last matched
// one, `b` the state, `c` the last code point, `d` the matched length; `a()` resets, `b()` tells whether an
// emoji presentation selector ended the match.
package com.google.android.libraries.places.internal;

import s4.r_2;

public final class i_2 {
    public final r_2 root;
    public Object f;
    public Object g;
    public int b = 1;
    public int c;
    public int d;

    public i_2(r_2 root) {
        this.root = root;
        this.f = root;
    }

    public void a() {
        b = 1;
        f = root;
        d = 0;
    }

    public boolean b() {
        return c == 0xFE0F;
    }
}
