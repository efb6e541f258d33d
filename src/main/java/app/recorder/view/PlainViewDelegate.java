package app.recorder.view;

import com.facebook.react.uimanager.BaseViewManager;

import delegate.ViewPropertyDelegate;

/**
 * Adds no props of its own, so every prop and command goes to the base delegate.
 */
public final class PlainViewDelegate extends ViewPropertyDelegate {
  public PlainViewDelegate(BaseViewManager baseViewManager) {
    super(baseViewManager);
  }
}
