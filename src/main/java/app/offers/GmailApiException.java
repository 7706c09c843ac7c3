/*
 * Exception that carries a status code and whose message is chosen from that code.
 */
package app.offers;

public final class GmailApiException extends Exception {
    public final int code;

    public GmailApiException(int code, String reason) {
        // The checks run in order: 401, then 403 with reason accessNotConfigured, then any other
        // 403, then any code below 500 except 429 (for example 404 gives the message ending in
        // (404)). 429 and codes of 500 or more get the temporary message. reason is read only when
        // the code is 403.
        super(code == 401 ? "Gmail permission expired. Tap Reconnect Gmail."
                : code == 403 && reason.equals("accessNotConfigured")
                ? "RenvaVan\u2019s Gmail registration is not enabled yet. This is an app publisher setup issue."
                : code == 403 ? "Google declined Gmail access. Reconnect Gmail to review permission."
                : code != 429 && code < 500 ? "Could not read this Gmail message (" + code + "). Please try again."
                : "Gmail is temporarily unavailable. Your saved coupons are safe; scanning will retry.");
        this.code = code;
    }
}
