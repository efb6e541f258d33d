// Classes of ML Kit's code scanner (its artifact does not resolve here) that the merged classes call: plain stand-ins.
package com.google.mlkit.vision.codescanner.internal

import android.app.Activity

class GmsBarcodeScanningDelegateActivity : Activity()
