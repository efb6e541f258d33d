/*
 * Handles only the visible prop, passing it to VisibleManagerInterface with null read as false.
 * Every other prop name goes to BaseViewManagerDelegate with its value unchanged.
 */
package app.recorder.view;

import android.view.View;

import com.facebook.react.uimanager.BaseViewManager;

import com.facebook.react.uimanager.BaseViewManagerDelegate;

public final class VisibilityDelegate extends BaseViewManagerDelegate {
  public VisibilityDelegate(BaseViewManager viewManager) {
    super(viewManager);
  }

  @Override
  public final void setProperty(View view, String propName, Object value) {
    if (!propName.equals("visible")) {
      super.setProperty(view, propName, value);
    } else {
      ((VisibleManagerInterface) this.mViewManager).setVisible(view, value != null ? ((Boolean) value).booleanValue() : false);
    }
  }
}
