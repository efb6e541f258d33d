// Shortened classes of Room's query callable that the merged classes call: plain stand-ins.
package app.query

class QueryCallable
