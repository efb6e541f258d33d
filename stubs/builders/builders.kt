// Shortened classes of Compose's derived-state builders that the merged classes call: plain stand-ins.
package builders

class BuilderScope

class BuilderSpec
