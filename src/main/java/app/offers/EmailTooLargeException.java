package app.offers;

/**
 * Checked exception with one fixed message saying an email is too large to process on the device.
 * It carries no cause.
 */
public final class EmailTooLargeException extends Exception {
    public EmailTooLargeException() {
        super("This email is too large to process on this device.");
    }
}
