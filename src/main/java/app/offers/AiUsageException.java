package app.offers;

public final class AiUsageException extends Exception {
    public final String code;

    public AiUsageException(String code, int status, String requestId) {
        super(messageFor(code, status));
        this.code = code;
    }

    // Maps the service error code and HTTP status to a user-facing message
    private static String messageFor(String code, int status) {
        String message;
        // Order sets priority. For example, code "token_expired" with status 429 gets the
        // allowance message, not the reconnect one. code must be non-null.
        if (code.equals("subscription_sharing_usage_limit_exceeded") || status == 429) {
            message = "ChatGPT allowance reached. Check ChatGPT usage settings; AI is paused. No API billing fallback.";
        } else if (code.equals("subscription_sharing_user_not_eligible")) {
            message = "This ChatGPT account or workspace is not eligible. Local extraction remains available.";
        } else if (status == 401 || kotlin.collections.CollectionsKt.listOf(new String[]{"invalid_grant", "invalid_refresh_token", "token_expired", "refresh_token_expired", "refresh_token_invalidated", "refresh_token_reused"}).contains(code)) {
            message = "Reconnect ChatGPT to renew permission. API billing remains blocked.";
        } else if (status == 403) {
            message = "ChatGPT did not authorize plan use. Review the account and plan permission.";
        } else if (status >= 500 || code.equals("subscription_sharing_usage_unavailable")) {
            message = "ChatGPT usage is temporarily unavailable. AI is paused; try again later.";
        } else {
            message = "ChatGPT could not complete this reading. AI is paused; no partial coupon was saved.";
        }
        return message;
    }
}
