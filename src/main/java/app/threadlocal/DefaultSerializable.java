/*
 * Serializable subclass of ApiLevelSelector, built through its marker constructor.
 */
package app.threadlocal;

import java.io.Serializable;

public final class DefaultSerializable extends ApiLevelSelector implements Serializable {
    public DefaultSerializable() {
        super(0);
    }
}
