// Shortened classes of app.react.support that the merged classes call (a disk cache's entry key): plain stand-ins.
package app.react.support

class EntryKey
