// Shortened classes of CameraX video's recorder that the merged classes call: plain stand-ins.
package recorder

class AudioSource
