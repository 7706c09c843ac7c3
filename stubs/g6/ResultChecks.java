// Hands u_2.n0 on to kotlin's throwOnFailure, which Kotlin code can't name (it is published for inlining only).
package g6;

final class ResultChecks {
    private ResultChecks() {
    }

    static void throwOnFailure(Object result) {
        kotlin.ResultKt.throwOnFailure(result);
    }
}
