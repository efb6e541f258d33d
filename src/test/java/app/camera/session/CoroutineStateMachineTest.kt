/*
 * Drives two CoroutineStateMachine branches through create and a resume with Unit. One copies a
 * folder tree through a file abstraction, with a cap on simultaneous copies. The other writes a
 * bitmap to a path and stores its Base64 text. In the copy test, a latch inside the copy callback
 * holds the first four copies open together, which is how the peak number of simultaneous copies
 * is measured.
 */
package app.camera.session

import android.graphics.Bitmap
import android.graphics.Color
import android.util.Base64
import expo.modules.imagemanipulator.ImageFormat
import expo.modules.imagemanipulator.ManipulateOptions
import java.io.File
import java.nio.file.Files
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger
import kotlin.coroutines.Continuation
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.suspendCoroutine
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/** Runs branches as the library starts them: create, then resume; the completion gets the outcome. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class CoroutineStateMachineTest {
  /**
   * Adapts a java.io.File to the interface the copy branch walks. Listing sorts the children, so
   * the traversal order is fixed. Creating a folder or a file gives null when mkdir or
   * createNewFile returns false, including when the entry already exists.
   */
  private class LocalFile(val file: File) : Uf.g_2 {
    override val isDirectory get() = file.isDirectory
    override val fileName: String get() = file.name
    override val type get() = "text/plain"
    override fun m() = file.listFiles()!!.sorted().map { LocalFile(it) }
    override fun j(name: String) = LocalFile(File(file, name)).takeIf { it.file.mkdir() }
    override fun o(mimeType: String, name: String) = LocalFile(File(file, name)).takeIf { it.file.createNewFile() }
  }

  @Test
  fun kind11CopiesAFolderTreeWithAtMostFourCopiesAtOnce() {
    val source = Files.createTempDirectory("copy-src").toFile()
    val names = listOf("a", "b", "c", "sub/d", "sub/e", "sub/f", "sub/deep/g")
    names.forEach { File(source, "$it.txt").apply { parentFile.mkdirs() }.writeText("text of $it") }
    val dest = Files.createTempDirectory("copy-dest").toFile()
    val running = AtomicInteger()
    val mostAtOnce = AtomicInteger()
    val firstFour = CountDownLatch(4)
    // Each copy records the peak of the running count, then waits up to five seconds until four
    // copies have started. The sleep keeps the copies overlapping, so a peak of exactly four means
    // four ran together and no fifth joined them.
    val onCopy: (Any?, Any?) -> Any? = { from, to ->
      mostAtOnce.accumulateAndGet(running.incrementAndGet(), ::maxOf)
      firstFour.countDown()
      firstFour.await(5, TimeUnit.SECONDS)
      Thread.sleep(30)
      (from as LocalFile).file.copyTo((to as LocalFile).file, overwrite = true)
      running.decrementAndGet()
    }
    val machine = CoroutineStateMachine(LocalFile(source), LocalFile(dest), onCopy, null, 11)
    runBlocking {
      // Gives the machine a scope built from the runBlocking context. suspendCoroutine then keeps
      // runBlocking from returning until the machine resumes done.
      val scope = object : Vk.z_2 { override val coroutineContext = this@runBlocking.coroutineContext }
      suspendCoroutine<Any?> { done -> machine.create(scope, done).resumeWith(Result.success(Unit)) }
    }
    names.forEach { assertEquals("text of $it", File(dest, "$it.txt").readText()) }
    assertEquals(4, mostAtOnce.get())
  }

  @Test
  fun kind25SavesTheBitmapAndItsBase64() {
    val bitmap = Bitmap.createBitmap(4, 3, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.RED) }
    val path = File.createTempFile("saved", ".png").path
    val base64 = Ref.ObjectRef<Any?>()
    var outcome: Result<Any?>? = null
    val machine = CoroutineStateMachine(path, ManipulateOptions(ImageFormat.PNG, true), bitmap, 100, base64, null)
    // No scope is passed here, and the completion only stores the outcome, so Unit below means the
    // save finished without throwing.
    machine.create(null, Continuation<Any?>(EmptyCoroutineContext) { outcome = it }).resumeWith(Result.success(Unit))
    assertEquals(Unit, outcome!!.getOrThrow())
    val saved = File(path).readBytes()
    // A PNG file starts with a signature whose second byte is the letter P, which this checks
    // along with a size beyond that signature.
    assertTrue(saved.size > 8 && saved[1] == 'P'.code.toByte())
    assertArrayEquals(saved, Base64.decode(base64.element as String, Base64.NO_WRAP))
    // The Base64 text must decode to the same bytes as the file and hold no line breaks, in line
    // with the NO_WRAP flag used to decode it.
    assertTrue('\n' !in base64.element as String)
  }
}
