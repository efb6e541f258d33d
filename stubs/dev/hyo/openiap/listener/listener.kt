// OpenIAP's purchase error listener, which the merged classes call: a plain stand-in.
package dev.hyo.openiap.listener

interface OpenIapPurchaseErrorListener {
  fun onPurchaseError(error: Any?)
}
