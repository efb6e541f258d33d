// Shortened classes of expo-updates' code signing that the merged classes call: plain stand-ins.
package Ye

class CertificateSource(@JvmField var certificates: Any?)
