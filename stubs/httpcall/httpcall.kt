// Shortened classes of OkHttp's call that the merged classes call: plain stand-ins.
package httpcall

class HttpCall
