// Shortened classes of CameraX's config factory that the merged classes call: plain stand-ins.
package app.camera.config

class ConfigFactory
