/*
 * Checks that DispatchCallable merges an upload update with the upload already stored on disk. The
 * result returns the stored URL beside the merged record and is written back. The call order is:
 * write a stored upload through MeetingUploadFiles, invoke, then read the file back. A second
 * update whose part size differs is rejected as a changed source.
 */
package app.camera

import app.meeting.upload.MeetingUploadFiles
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import uploads.MeetingUpload
import uploads.MeetingUploadDao
import uploads.MeetingUploadPart

class DispatchCallableTest {
  @get:Rule val folder = TemporaryFolder()

  /**
   * Builds an upload with fixed metadata and the given parts. The stored URL "u", code 7, expiry 9
   * and hash "f" are the values the merge is expected to replace or reset.
   */
  private fun upload(vararg parts: MeetingUploadPart) =
    MeetingUpload("m1", "file:///a.m4a", "a.m4a", "audio/mp4", 20, 10, parts.toList(), url = "u", code = 7, codeExpirationTime = 9L, finalSha256 = "f")

  @Test
  fun aResumedUploadKeepsItsDonePartsAndRefusesAnotherSource() {
    val dao = MeetingUploadDao(folder.root)
    val stored = upload(MeetingUploadPart(1, 0, 10, "c1", "done", remoteId = "r1"), MeetingUploadPart(2, 10, 10, "c2", "expired"))
    MeetingUploadFiles.write(dao.fileFor("m1"), stored)
    val update = upload(MeetingUploadPart(1, 0, 10, "c1"), MeetingUploadPart(2, 10, 10, "c2")).copy(url = "v")

    val (merged, previousUrl) = DispatchCallable(dao, 12, update).invoke() as Pair<MeetingUpload, String?>
    assertEquals("u", previousUrl)
    // Part 1 keeps its stored done status and remote id. Part 2 was stored as expired and comes
    // back pending with no remote id.
    assertEquals(listOf("done" to "r1", "pending" to null), merged.parts.map { it.status to it.remoteId })
    assertEquals(listOf("v", 0, 0L, null), listOf(merged.url, merged.code, merged.codeExpirationTime, merged.finalSha256))
    assertEquals(merged, MeetingUploadFiles.read(dao.fileFor("m1")))

    // Changing partSize alone is enough to count as a different source against the merge that is
    // now stored.
    val moved = update.copy(partSize = 5)
    assertThrows("MEETING_UPLOAD_SOURCE_CHANGED", IllegalArgumentException::class.java) { DispatchCallable(dao, 12, moved).invoke() }
  }
}
