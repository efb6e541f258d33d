// Members of WorkManager's ConstraintTrackingWorker that the served version (2.9.1) lacks: plain stand-ins.
package androidx.work.impl.workers

import kotlin.coroutines.Continuation

/** ConstraintTrackingWorker's runWorker: runs the delegate while the constraints hold; a plain stand-in. */
fun runWorker(worker: ConstraintTrackingWorker, delegate: N5.s_2, tracker: S5.l_2, workSpec: W5.o, completion: Continuation<Any?>): Any? = null
