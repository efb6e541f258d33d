package dispatch

import java.io.InputStream

// Opens a resource without caching; without a class loader of its own, the system one is used.
object ResourceLoader {
    
    fun openStream(path: String): InputStream? {
        val loader = ResourceLoader::class.java.classLoader
        // A null class loader means the bootstrap loader, so lookup goes to the system loader.
        if (loader == null) return ClassLoader.getSystemResourceAsStream(path)
        val url = loader.getResource(path) ?: return null
        val connection = url.openConnection()
        // Disables URL connection caching so each call reads the resource freshly.
        connection.useCaches = false
        return connection.inputStream
    }
}
