/*
 * Contract for the visible flag; VisibilityDelegate calls it with null mapped to false.
 */
package app.recorder.view;

import android.view.View;

public interface VisibleManagerInterface extends com.facebook.react.uimanager.ViewManagerWithGeneratedInterface {
  void setVisible(View view, boolean visible);
}
