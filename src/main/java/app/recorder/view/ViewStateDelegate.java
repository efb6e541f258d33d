/*
 * Maps three props, renderState, removeClippedSubviews and initialHidden, onto
 * ViewStateManagerInterface, putting 0 or false in place of null, and passes every other prop to
 * BaseViewManagerDelegate. renderState is truncated from Double by intValue, so 2.0 gives 2.
 */
package app.recorder.view;

import android.view.View;

import com.facebook.react.uimanager.BaseViewManager;

import com.facebook.react.uimanager.BaseViewManagerDelegate;

public final class ViewStateDelegate extends BaseViewManagerDelegate {
  public ViewStateDelegate(BaseViewManager baseViewManager) {
    super(baseViewManager);
  }

  @Override
  public final void setProperty(View view, String propName, Object value) {
    // The manager must implement ViewStateManagerInterface; for a matched name the cast fails
    // otherwise.
    switch (propName) {
      case "renderState":
        ((ViewStateManagerInterface) this.mViewManager).setRenderState(view, value != null ? ((Double) value).intValue() : 0);
        return;
      case "removeClippedSubviews":
        ((ViewStateManagerInterface) this.mViewManager).setRemoveClippedSubviews(view, value != null ? ((Boolean) value).booleanValue() : false);
        return;
      case "initialHidden":
        ((ViewStateManagerInterface) this.mViewManager).setInitialHidden(view, value != null ? ((Boolean) value).booleanValue() : false);
        return;
      default:
        super.setProperty(view, propName, value);
        return;
    }
  }
}
