package ai.ottermind.mobile

import android.app.Activity
import android.content.Intent
import android.os.Bundle

class MainActivity : Activity() {
  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
  }

  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    super.onActivityResult(requestCode, resultCode, data)
    (application as MainApplication).appContext.onActivityResult(this, requestCode, resultCode, data)
  }
}
