/*
 * Setter contract a view manager implements to receive the boolean unstable_forceActive prop.
 */
package app.recorder.view;

import android.view.View;

public interface ForceActiveManagerInterface extends com.facebook.react.uimanager.ViewManagerWithGeneratedInterface {
  void setUnstable_forceActive(View view, boolean value);
}
