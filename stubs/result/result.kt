// Shortened names that the merged classes call for Google Play services' connection result: each names the library's class.
package result

typealias ConnectionStatus = com.google.android.gms.common.ConnectionResult
