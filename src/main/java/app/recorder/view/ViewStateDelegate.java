package app.recorder.view;

import android.view.View;

import com.facebook.react.uimanager.BaseViewManager;

import delegate.ViewPropertyDelegate;

/**
 * Handles three view-state props on a ViewStateManagerInterface manager. Other props go to the
 * base delegate.
 */
public final class ViewStateDelegate extends ViewPropertyDelegate {
  public ViewStateDelegate(BaseViewManager baseViewManager) {
    super(baseViewManager);
  }

  @Override
  public final void setProperty(View view, String propName, Object value) {
    switch (propName) {
      case "renderState":
        ((ViewStateManagerInterface) this.viewManager).setRenderState(view, value != null ? ((Double) value).intValue() : 0);
        return;
      case "removeClippedSubviews":
        ((ViewStateManagerInterface) this.viewManager).setRemoveClippedSubviews(view, value != null ? ((Boolean) value).booleanValue() : false);
        return;
      case "initialHidden":
        ((ViewStateManagerInterface) this.viewManager).setInitialHidden(view, value != null ? ((Boolean) value).booleanValue() : false);
        return;
      default:
        super.setProperty(view, propName, value);
        return;
    }
  }
}
