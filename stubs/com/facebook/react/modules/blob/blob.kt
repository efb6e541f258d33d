// React Native's blob collector install step, under the shortened name the merged classes call: hands on to BlobCollector.install.
package com.facebook.react.modules.blob

import com.facebook.react.bridge.ReactApplicationContext

object BlobInstall {
  @JvmStatic fun a(context: ReactApplicationContext, module: BlobModule) = BlobCollector.install(context, module)
}
