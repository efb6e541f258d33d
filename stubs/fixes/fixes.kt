// Shortened classes of androidx.core's backported fixes that the merged classes call: plain stand-ins.
package fixes

class BackportedFixes
