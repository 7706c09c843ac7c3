package app.offers;

public final class AiUsageException extends Exception {
    public final String code;

    public AiUsageException(String str, int i, String str2) {
        super(messageFor(str, i));
        this.code = str;
    }

    // Maps the service error code and HTTP status to a user-facing message
    private static String messageFor(String str, int i) {
        String string;
        // Order sets priority. For example, code "token_expired" with status 429 gets the
        // allowance message, not the reconnect one. str must be non-null.
        if (str.equals("subscription_sharing_usage_limit_exceeded") || i == 429) {
            string = "ChatGPT allowance reached. Check ChatGPT usage settings; AI is paused. No API billing fallback.";
        } else if (str.equals("subscription_sharing_user_not_eligible")) {
            string = "This ChatGPT account or workspace is not eligible. Local extraction remains available.";
        } else if (i == 401 || jd.m_2.c0(new String[]{"invalid_grant", "invalid_refresh_token", "token_expired", "refresh_token_expired", "refresh_token_invalidated", "refresh_token_reused"}).contains(str)) {
            string = "Reconnect ChatGPT to renew permission. API billing remains blocked.";
        } else if (i == 403) {
            string = "ChatGPT did not authorize plan use. Review the account and plan permission.";
        } else if (i >= 500 || str.equals("subscription_sharing_usage_unavailable")) {
            string = "ChatGPT usage is temporarily unavailable. AI is paused; try again later.";
        } else {
            string = "ChatGPT could not complete this reading. AI is paused; no partial coupon was saved.";
        }
        return string;
    }
}
