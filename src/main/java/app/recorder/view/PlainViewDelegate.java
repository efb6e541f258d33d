/*
 * Delegate that adds no props of its own, so every prop goes to BaseViewManagerDelegate.
 */
package app.recorder.view;

import com.facebook.react.uimanager.BaseViewManager;

import com.facebook.react.uimanager.BaseViewManagerDelegate;

public final class PlainViewDelegate extends BaseViewManagerDelegate {
  public PlainViewDelegate(BaseViewManager baseViewManager) {
    super(baseViewManager);
  }
}
