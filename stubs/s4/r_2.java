// Stands for the code's s4.r_2 (emoji2's MetadataRepo.Node): `a` the children by code point, `b` the emoji's metadata.
package s4;

import android.util.SparseArray;

public class r_2 {
    public SparseArray<r_2> a;
    public u_2 b;
}
