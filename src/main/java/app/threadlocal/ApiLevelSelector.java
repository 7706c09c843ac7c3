package app.threadlocal;

import kotlin.random.FallbackThreadLocalRandom;
import kotlin.random.Random;
import kotlin.random.jdk8.PlatformThreadLocalRandom;
import sdk.SdkInfo;

public abstract class ApiLevelSelector {

    /**
     * This is created during class initialization, before platformInstance is assigned.
     */
    public static final DefaultSerializable defaultInstance = new DefaultSerializable();
    public static final Random platformInstance;

    static {
        // Choose the implementation by the reported API level; an unknown level counts as 34 or newer.
        Integer num = SdkInfo.sdkVersion;
        if (num != null && num.intValue() < 34) {
            platformInstance = new FallbackThreadLocalRandom();
        } else {
            platformInstance = new PlatformThreadLocalRandom();
        }
    }

    public ApiLevelSelector() {
    }

    /**
     * The argument is never read. It only gives subclasses a separate constructor.
     */
    public ApiLevelSelector(int marker) {
    }
}
