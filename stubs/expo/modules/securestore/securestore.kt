// Classes of expo-secure-store that the merged classes call: plain stand-ins.
package expo.modules.securestore

class SecureStoreOptions
