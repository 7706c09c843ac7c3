package t7

import app.renvavan.PocketApp

/** The app's source of the device's location: o0.BackgroundTaskCoroutine kind 8 takes a current fix through its [app]. */
class LocationRepository(val app: PocketApp)
