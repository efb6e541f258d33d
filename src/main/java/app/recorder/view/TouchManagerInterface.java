/*
 * Setter contract for a touchable view's props: ripple color and radius, border color, style and
 * width, borderless, enabled, exclusive, foreground, pointer events and touch sound. Colors arrive
 * boxed as Integer and the ripple radius as int.
 */
package app.recorder.view;

import android.view.View;

public interface TouchManagerInterface extends com.facebook.react.uimanager.ViewManagerWithGeneratedInterface {
  void setBorderColor(View view, Integer color);

  void setBorderStyle(View view, String value);

  void setBorderWidth(View view, float value);

  void setBorderless(View view, boolean value);

  void setEnabled(View view, boolean value);

  void setExclusive(View view, boolean value);

  void setForeground(View view, boolean value);

  void setPointerEvents(View view, String value);

  void setRippleColor(View view, Integer color);

  void setRippleRadius(View view, int value);

  void setTouchSoundDisabled(View view, boolean value);
}
