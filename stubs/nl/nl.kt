// OkHttp's RealCall under a shortened name: the real class.
package nl

typealias g_2 = okhttp3.internal.connection.RealCall
