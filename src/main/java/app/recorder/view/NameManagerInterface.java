/*
 * Contract for the name prop; RecorderDelegate variant 0 calls setName through it.
 */
package app.recorder.view;

import android.view.View;

public interface NameManagerInterface extends com.facebook.react.uimanager.ViewManagerWithGeneratedInterface {
  void setName(View view, String name);
}
