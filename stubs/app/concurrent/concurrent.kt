// Shortened classes of OpenIAP's launch scope and CameraX camera-pipe's open-cancel flag that the merged classes call: plain stand-ins.
package app.concurrent

class LaunchScope

class StateHolder
