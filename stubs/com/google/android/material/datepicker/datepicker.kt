// Shortened classes of Material's date picker that the merged classes call: plain stand-ins.
package com.google.android.material.datepicker

class n
