// OpenIAP's purchase error listener, which the merged classes call: a plain stand-in; and listener interfaces of OpenIAP, which is not served as a JVM package: plain stand-ins.
package dev.hyo.openiap.listener

interface OpenIapPurchaseErrorListener {
  fun onPurchaseError(error: Any?)
}

interface OpenIapPurchaseUpdateListener

interface OpenIapSubscriptionBillingIssueListener
