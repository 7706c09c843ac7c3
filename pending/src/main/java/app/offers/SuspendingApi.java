package app.offers;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public interface SuspendingApi {
    /**
     * Works only when api is an ApiClient; any other implementation throws ClassCastException. It
     * passes jd.v_2.a as the third argument.
     */
    static Object callWithDefaults(SuspendingApi api, String method, String url, ContinuationImpl continuation) {
        jd.v_2 emptyMap = jd.v_2.a;
        return ((ApiClient) api).request(method, url, emptyMap, continuation);
    }
}
