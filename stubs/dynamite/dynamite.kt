// Play services' dynamite loader thread that app/camera3's files create: a plain stand-in.
package dynamite

class DynamiteThread(group: ThreadGroup, name: String) : Thread(group, name)
