// Shortened classes of an Expo module's lazily made helper that the merged classes call: plain stand-ins.
package expofeature

class FeatureModule(@JvmField val appContext: Any?)

class FeatureHelper(appContext: Any?)
