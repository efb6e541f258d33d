/*
 * Routes React Native prop updates and view commands, by name, to the typed methods of either a
 * recorder view manager or a name-only view manager, choosing between them by an integer variant
 * fixed at construction. setProperty unboxes each raw prop value, puts a fixed default in place of
 * null, and converts colors through ColorPropConverter before calling the manager. Prop names it
 * does not match go to BaseViewManagerDelegate. receiveCommand dispatches only for variant 1. The
 * manager passed in must implement the interface the variant casts to, or the first matching
 * dispatch throws ClassCastException.
 */
package app.recorder.view;

import android.view.View;

import com.facebook.react.bridge.ColorPropConverter;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.uimanager.BaseViewManager;

import com.facebook.react.uimanager.BaseViewManagerDelegate;

public final class RecorderDelegate extends BaseViewManagerDelegate {
  // 0: "name" property only; any other value: recorder properties and commands (commands on 1)
  public final int variant;

  /**
   * The variant is stored once in a final field and read on every setProperty and receiveCommand
   * call, so one delegate instance always serves one manager contract.
   */
  public RecorderDelegate(BaseViewManager viewManager, int variant) {
    super(viewManager);
    this.variant = variant;
  }

  /**
   * Java matches case 0 before default whatever their order in the source, so variant 0 reaches
   * the name block below and every other value, including 1 and negatives, takes the recorder
   * table. Every inner branch returns, which keeps the recorder path from falling through into
   * case 0.
   */
  @Override
  public final void setProperty(View view, String propName, Object value) {
    switch (this.variant) {
      default:
        // The casts require numbers as Double and flags as Boolean; a value of any other type
        // fails with ClassCastException instead of being ignored.
        switch (propName) {
          // String props such as this one are cast without a default, so null reaches the manager
          // as null.
          case "controlledState": {
            ((RecorderManagerInterface) this.mViewManager).setControlledState(view, (String) value);
            return;
          }
          case "showBackground": {
            ((RecorderManagerInterface) this.mViewManager).setShowBackground(view, value != null ? ((Boolean) value).booleanValue() : true);
            return;
          }
          // Colors go through ColorPropConverter with the view's context, which turns the raw prop
          // into the boxed Integer the manager expects.
          case "containerBackgroundColor": {
            ((RecorderManagerInterface) this.mViewManager).setContainerBackgroundColor(view, ColorPropConverter.getColor(value, view.getContext()));
            return;
          }
          // containerBorderRadius defaults to 16.0f; a Double such as 12.5 narrows to 12.5f
          // through floatValue.
          case "containerBorderRadius": {
            ((RecorderManagerInterface) this.mViewManager).setContainerBorderRadius(view, value == null ? 16.0f : ((Double) value).floatValue());
            return;
          }
          case "outputUri": {
            ((RecorderManagerInterface) this.mViewManager).setOutputUri(view, value != null ? (String) value : null);
            return;
          }
          // The double is cast to int, which truncates toward zero: 2.0 gives 2 channels, 1.9
          // gives 1, and null gives the default of 1.
          case "outputChannels": {
            ((RecorderManagerInterface) this.mViewManager).setOutputChannels(view, (int) (value != null ? ((Double) value).doubleValue() : 1.0d));
            return;
          }
          // A null maxDurationMs gives 0; a double beyond int range saturates to Integer.MAX_VALUE
          // under the cast instead of wrapping around.
          case "maxDurationMs": {
            ((RecorderManagerInterface) this.mViewManager).setMaxDurationMs(view, (int) (value != null ? ((Double) value).doubleValue() : 0.0d));
            return;
          }
          case "minDurationMs": {
            ((RecorderManagerInterface) this.mViewManager).setMinDurationMs(view, (int) (value != null ? ((Double) value).doubleValue() : 0.0d));
            return;
          }
          // silenceThresholdDb defaults to -160.0f when null; other values narrow from Double to
          // float.
          case "silenceThresholdDb": {
            ((RecorderManagerInterface) this.mViewManager).setSilenceThresholdDb(view, value == null ? -160.0f : ((Double) value).floatValue());
            return;
          }
          case "silenceTimeoutMs": {
            ((RecorderManagerInterface) this.mViewManager).setSilenceTimeoutMs(view, (int) (value != null ? ((Double) value).doubleValue() : 0.0d));
            return;
          }
          // slideToLockThresholdDp defaults to 80.0f, the same default as slideToCancelThresholdDp
          // below.
          case "slideToLockThresholdDp": {
            ((RecorderManagerInterface) this.mViewManager).setSlideToLockThresholdDp(view, value != null ? ((Double) value).floatValue() : 80.0f);
            return;
          }
          case "recordingMode": {
            ((RecorderManagerInterface) this.mViewManager).setRecordingMode(view, (String) value);
            return;
          }
          case "outputFormat": {
            ((RecorderManagerInterface) this.mViewManager).setOutputFormat(view, (String) value);
            return;
          }
          case "outputQuality": {
            ((RecorderManagerInterface) this.mViewManager).setOutputQuality(view, (String) value);
            return;
          }
          // intValue truncates like the int casts used elsewhere, so 44100.7 gives 44100; null
          // gives 44100 here, and outputBitrate gets 128000 when null.
          case "outputSampleRate": {
            ((RecorderManagerInterface) this.mViewManager).setOutputSampleRate(view, value != null ? ((Double) value).intValue() : 44100);
            return;
          }
          case "outputBitrate": {
            ((RecorderManagerInterface) this.mViewManager).setOutputBitrate(view, value != null ? ((Double) value).intValue() : 128000);
            return;
          }
          // Flag defaults differ: showBackground, showTime, showPlayButton,
          // enableContinueRecording and enablePreview become true when null, while
          // enableSlideToCancel, enableSlideToLock, autoStopOnSilence, backgroundRecording and
          // enablePcmStream become false.
          case "enableSlideToCancel": {
            ((RecorderManagerInterface) this.mViewManager).setEnableSlideToCancel(view, value != null ? ((Boolean) value).booleanValue() : false);
            return;
          }
          case "slideToCancelThresholdDp": {
            ((RecorderManagerInterface) this.mViewManager).setSlideToCancelThresholdDp(view, value != null ? ((Double) value).floatValue() : 80.0f);
            return;
          }
          case "enableSlideToLock": {
            ((RecorderManagerInterface) this.mViewManager).setEnableSlideToLock(view, value != null ? ((Boolean) value).booleanValue() : false);
            return;
          }
          case "showTime": {
            ((RecorderManagerInterface) this.mViewManager).setShowTime(view, value != null ? ((Boolean) value).booleanValue() : true);
            return;
          }
          case "timeColor": {
            ((RecorderManagerInterface) this.mViewManager).setTimeColor(view, ColorPropConverter.getColor(value, view.getContext()));
            return;
          }
          case "timeMode": {
            ((RecorderManagerInterface) this.mViewManager).setTimeMode(view, (String) value);
            return;
          }
          case "showPlayButton": {
            ((RecorderManagerInterface) this.mViewManager).setShowPlayButton(view, value != null ? ((Boolean) value).booleanValue() : true);
            return;
          }
          case "playButtonColor": {
            ((RecorderManagerInterface) this.mViewManager).setPlayButtonColor(view, ColorPropConverter.getColor(value, view.getContext()));
            return;
          }
          case "autoStopOnSilence": {
            ((RecorderManagerInterface) this.mViewManager).setAutoStopOnSilence(view, value != null ? ((Boolean) value).booleanValue() : false);
            return;
          }
          case "backgroundRecording": {
            ((RecorderManagerInterface) this.mViewManager).setBackgroundRecording(view, value != null ? ((Boolean) value).booleanValue() : false);
            return;
          }
          // Notification texts pass null through unchanged, unlike name in the variant 0 branch,
          // which turns null into an empty string.
          case "backgroundNotificationTitle": {
            ((RecorderManagerInterface) this.mViewManager).setBackgroundNotificationTitle(view, value != null ? (String) value : null);
            return;
          }
          case "backgroundNotificationBody": {
            ((RecorderManagerInterface) this.mViewManager).setBackgroundNotificationBody(view, value != null ? (String) value : null);
            return;
          }
          case "enableContinueRecording": {
            ((RecorderManagerInterface) this.mViewManager).setEnableContinueRecording(view, value != null ? ((Boolean) value).booleanValue() : true);
            return;
          }
          case "enablePreview": {
            ((RecorderManagerInterface) this.mViewManager).setEnablePreview(view, value != null ? ((Boolean) value).booleanValue() : true);
            return;
          }
          case "enablePcmStream": {
            ((RecorderManagerInterface) this.mViewManager).setEnablePcmStream(view, value != null ? ((Boolean) value).booleanValue() : false);
            return;
          }
          // pcmChunkMs defaults to 200 when null; 250.9 truncates to 250.
          case "pcmChunkMs": {
            ((RecorderManagerInterface) this.mViewManager).setPcmChunkMs(view, value == null ? 200 : ((Double) value).intValue());
            return;
          }
          case "barWidth": {
            ((RecorderManagerInterface) this.mViewManager).setBarWidth(view, value == null ? 3.0f : ((Double) value).floatValue());
            return;
          }
          case "barGap": {
            ((RecorderManagerInterface) this.mViewManager).setBarGap(view, value == null ? 2.0f : ((Double) value).floatValue());
            return;
          }
          // barRadius maps null to -1.0f, while barWidth and barGap default to 3.0f and 2.0f.
          case "barRadius": {
            ((RecorderManagerInterface) this.mViewManager).setBarRadius(view, value == null ? -1.0f : ((Double) value).floatValue());
            return;
          }
          case "futureBarStyle": {
            ((RecorderManagerInterface) this.mViewManager).setFutureBarStyle(view, (String) value);
            return;
          }
          // meterUpdatesPerSecond defaults to 30 and samplesPerSecond to 12; a value like 29.9
          // truncates to 29.
          case "meterUpdatesPerSecond": {
            ((RecorderManagerInterface) this.mViewManager).setMeterUpdatesPerSecond(view, (int) (value != null ? ((Double) value).doubleValue() : 30.0d));
            return;
          }
          case "samplesPerSecond": {
            ((RecorderManagerInterface) this.mViewManager).setSamplesPerSecond(view, (int) (value != null ? ((Double) value).doubleValue() : 12.0d));
            return;
          }
          // newSampleEntry is forwarded as a raw String, with null forwarded as null.
          case "newSampleEntry": {
            ((RecorderManagerInterface) this.mViewManager).setNewSampleEntry(view, (String) value);
            return;
          }
          case "unplayedBarColor": {
            ((RecorderManagerInterface) this.mViewManager).setUnplayedBarColor(view, ColorPropConverter.getColor(value, view.getContext()));
            return;
          }
          case "playedBarColor": {
            ((RecorderManagerInterface) this.mViewManager).setPlayedBarColor(view, ColorPropConverter.getColor(value, view.getContext()));
            return;
          }
          case "futureBarColor": {
            ((RecorderManagerInterface) this.mViewManager).setFutureBarColor(view, ColorPropConverter.getColor(value, view.getContext()));
            return;
          }
          // Any other name is left to BaseViewManagerDelegate, which handles the props shared by
          // all views.
          default: {
            super.setProperty(view, propName, value);
            return;
          }
        }
      // Variant 0 recognizes only name, cast to NameManagerInterface; null becomes the empty
      // string, so setName never receives null from this delegate.
      case 0:
        if (propName.equals("name")) {
          ((NameManagerInterface) this.mViewManager).setName(view, value == null ? "" : (String) value);
          return;
        } else {
          super.setProperty(view, propName, value);
          return;
        }
    }
  }

  /**
   * A variant other than 1, even one that uses the recorder prop table, leaves every command to
   * the base delegate.
   */
  @Override
  public void receiveCommand(View view, String commandName, ReadableArray args) {
    switch (this.variant) {
      default:
        super.receiveCommand(view, commandName, args);
        return;
      case 1:
        switch (commandName) {
          case "start": {
            ((RecorderManagerInterface) this.mViewManager).start(view);
            return;
          }
          case "stop": {
            ((RecorderManagerInterface) this.mViewManager).stop(view);
            return;
          }
          case "pause": {
            ((RecorderManagerInterface) this.mViewManager).pause(view);
            return;
          }
          case "resume": {
            ((RecorderManagerInterface) this.mViewManager).resume(view);
            return;
          }
          case "cancel": {
            ((RecorderManagerInterface) this.mViewManager).cancel(view);
            return;
          }
          case "enterPreview": {
            ((RecorderManagerInterface) this.mViewManager).enterPreview(view);
            return;
          }
          case "togglePreviewPlayback": {
            ((RecorderManagerInterface) this.mViewManager).togglePreviewPlayback(view);
            return;
          }
          // seekPreview reads its position as an int from the first command argument; the other
          // commands ignore args.
          case "seekPreview": {
            ((RecorderManagerInterface) this.mViewManager).seekPreview(view, args.getInt(0));
            return;
          }
          case "exitPreview": {
            ((RecorderManagerInterface) this.mViewManager).exitPreview(view);
            return;
          }
          // Unknown command names under variant 1 are dropped here and never reach the base
          // delegate.
          default:
            return;
        }
    }
  }
}
