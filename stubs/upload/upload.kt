// Shortened classes of upload notifiers that the merged classes call: plain stand-ins.
package upload

open class UploadNotifier
