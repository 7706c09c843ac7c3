// Adapter: the invented holder reflection.ReflectionCache of sqlite-framework's lazily looked-up getThreadSession method
// (names.md); its initializer is ReflectionLookup kind 1, a merged class.
package reflection;

public final class ReflectionCache {
    public static final kotlin.Lazy lazyMethod = kotlin.LazyKt.lazy(new app.offers.ReflectionLookup(1));

    private ReflectionCache() {
    }
}
