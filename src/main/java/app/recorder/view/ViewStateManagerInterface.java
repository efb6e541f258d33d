/*
 * Setter contract ViewStateDelegate dispatches to; each value arrives unboxed, with null already
 * replaced by 0 or false.
 */
package app.recorder.view;

import android.view.View;

public interface ViewStateManagerInterface extends com.facebook.react.uimanager.ViewManagerWithGeneratedInterface {
  void setInitialHidden(View view, boolean initialHidden);

  void setRemoveClippedSubviews(View view, boolean removeClippedSubviews);

  void setRenderState(View view, int renderState);
}
