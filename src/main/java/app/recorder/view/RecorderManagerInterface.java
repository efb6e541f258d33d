/*
 * Typed prop and command contract a recorder view manager implements so RecorderDelegate can
 * dispatch to it by name. Primitive setters receive unboxed values in which null has already been
 * replaced by a default, color setters get an Integer from ColorPropConverter, and String setters
 * may get null. The nine command methods map one to one to the command names RecorderDelegate
 * handles for variant 1, and only seekPreview takes an argument.
 */
package app.recorder.view;

import android.view.View;

public interface RecorderManagerInterface extends com.facebook.react.uimanager.ViewManagerWithGeneratedInterface {
  void cancel(View view);

  void enterPreview(View view);

  void exitPreview(View view);

  void pause(View view);

  void resume(View view);

  /**
   * position comes straight from the first command argument read with getInt, so any range limits
   * are for the implementation to apply.
   */
  void seekPreview(View view, int position);

  void setAutoStopOnSilence(View view, boolean value);

  void setBackgroundNotificationBody(View view, String value);

  void setBackgroundNotificationTitle(View view, String value);

  void setBackgroundRecording(View view, boolean value);

  void setBarGap(View view, float value);

  /**
   * Receives -1.0f when the prop is null.
   */
  void setBarRadius(View view, float value);

  void setBarWidth(View view, float value);

  /**
   * The color is a boxed Integer, as produced by ColorPropConverter, rather than a primitive int.
   */
  void setContainerBackgroundColor(View view, Integer color);

  void setContainerBorderRadius(View view, float value);

  void setControlledState(View view, String value);

  void setEnableContinueRecording(View view, boolean value);

  void setEnablePcmStream(View view, boolean value);

  void setEnablePreview(View view, boolean value);

  void setEnableSlideToCancel(View view, boolean value);

  void setEnableSlideToLock(View view, boolean value);

  void setFutureBarColor(View view, Integer color);

  void setFutureBarStyle(View view, String value);

  /**
   * Receives 0 when the prop is null and a truncated int otherwise, as minDurationMs and
   * silenceTimeoutMs do.
   */
  void setMaxDurationMs(View view, int value);

  void setMeterUpdatesPerSecond(View view, int value);

  void setMinDurationMs(View view, int value);

  void setNewSampleEntry(View view, String value);

  void setOutputBitrate(View view, int value);

  void setOutputChannels(View view, int value);

  void setOutputFormat(View view, String value);

  void setOutputQuality(View view, String value);

  void setOutputSampleRate(View view, int value);

  void setOutputUri(View view, String value);

  void setPcmChunkMs(View view, int value);

  void setPlayButtonColor(View view, Integer color);

  void setPlayedBarColor(View view, Integer color);

  void setRecordingMode(View view, String value);

  void setSamplesPerSecond(View view, int value);

  void setShowBackground(View view, boolean value);

  void setShowPlayButton(View view, boolean value);

  void setShowTime(View view, boolean value);

  void setSilenceThresholdDb(View view, float value);

  void setSilenceTimeoutMs(View view, int value);

  void setSlideToCancelThresholdDp(View view, float value);

  void setSlideToLockThresholdDp(View view, float value);

  void setTimeColor(View view, Integer color);

  void setTimeMode(View view, String value);

  void setUnplayedBarColor(View view, Integer color);

  void start(View view);

  void stop(View view);

  void togglePreviewPlayback(View view);
}
