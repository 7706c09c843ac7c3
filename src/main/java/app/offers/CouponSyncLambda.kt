package app.offers

// The full variant also refreshes local data when this device is not the remote owner and then processes reminders.
private class CouponSyncLambda(private val service: WalletService, private val informational: Boolean) : suspend () -> Unit {
    override suspend operator fun invoke() {
        if (!informational) {
            // The sync finishes before the ownership check, the refresh and reminder processing.
            service.syncAll()
            if (!service.isRemoteOwner()) {
                val wallet = service.getDatabaseWriteExecutor()
                wallet.refresh(null)
            }
            service.processReminders()
        } else {
            service.syncAll()
        }
    }
}
