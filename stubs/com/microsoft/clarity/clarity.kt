// Classes of the Clarity SDK that the merged classes call: plain stand-ins.
package com.microsoft.clarity

open class ClarityConfig
