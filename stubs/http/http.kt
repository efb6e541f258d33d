// Shortened classes of an HTTP client library that the merged classes call: plain stand-ins.
package http

class HttpClient
