// Classes of CameraX's camera-pipe integration that the focus-and-metering request passes on (its metering regions and lock settings): plain stand-ins.
package params

class SessionConfig

class SessionParameters
