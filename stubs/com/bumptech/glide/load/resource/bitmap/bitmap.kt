// Shortened classes of Glide's bitmap transformations that the merged classes call: plain stand-ins.
package com.bumptech.glide.load.resource.bitmap

class FitCenter
