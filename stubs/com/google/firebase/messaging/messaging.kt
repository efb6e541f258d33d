// Shortened classes of Firebase Messaging, and others under its package (w_2), that the merged classes call: plain stand-ins.
package com.google.firebase.messaging

import android.content.Intent

open class TaskCompletion {
    open fun d(result: Any?): Boolean = false
}

class H_2(@JvmField val a: Intent, @JvmField val b: TaskCompletion)

class w_2(@JvmField val first: Any?, @JvmField val second: Any?, @JvmField val third: Any?)
