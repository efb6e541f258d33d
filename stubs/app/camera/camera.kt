// Members that the merged classes of app.camera call on classes that lack them: plain stand-ins.
package app.camera

import app.meeting.upload.MeetingUploadFiles
import com.facebook.react.uimanager.ThemedReactContext
import com.facebook.react.uimanager.events.EventDispatcher
import com.facebook.react.views.modal.ReactModalHostManager
import java.io.File
import java.io.ObjectInputStream
import java.io.ObjectOutputStream
import modal.ModalHostView
import uploads.MeetingUpload

/** The upload record saved in [file], or null when there is none. */
internal fun MeetingUploadFiles.read(file: File): MeetingUpload? =
  if (!file.isFile) null else ObjectInputStream(file.inputStream()).use { it.readObject() as MeetingUpload }

/** Saves [upload] in [file]. */
internal fun MeetingUploadFiles.write(file: File, upload: MeetingUpload) {
  file.parentFile?.mkdirs()
  ObjectOutputStream(file.outputStream()).use { it.writeObject(upload) }
}

/** React Native's modal request-close step under its shortened name. */
fun ReactModalHostManager.Companion.b(dispatcher: EventDispatcher, context: ThemedReactContext, view: ModalHostView, handler: Any?) {}
