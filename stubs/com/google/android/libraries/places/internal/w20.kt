// Stand-in: an internal class of the Places SDK that 6.0.2 does not have under this name, with the queue
// DispatchRunnable 3 (reached by no job) hands a work item.
package com.google.android.libraries.places.internal

class w20(@JvmField val f: app.model.WorkQueue)
