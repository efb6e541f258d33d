// Shortened classes of CameraX's presenter that the merged classes call: plain stand-ins.
package presenter

class CameraPresenter
