// Shortened classes of expo-video's module that the merged classes call: plain stand-ins.
package app.video

import app.modules.ModuleBase

class VideoModule : ModuleBase()
