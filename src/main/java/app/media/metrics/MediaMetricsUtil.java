/*
 * Static helpers that pass single values to Android media-metrics builders, create network and
 * playback-error event builders, compare a log session id with the platform's no-session constant,
 * and build a blur render effect.
 */
package app.media.metrics;

import android.graphics.RenderEffect;
import android.graphics.Shader;
import android.media.metrics.LogSessionId;
import android.media.metrics.NetworkEvent;
import android.media.metrics.PlaybackErrorEvent;
import android.media.metrics.PlaybackMetrics;
import android.media.metrics.TrackChangeEvent;

/**
 * Declared abstract so it cannot be instantiated directly; every member is static and keeps no
 * state.
 */
public abstract class MediaMetricsUtil {
    public static void applyPlaybackType(PlaybackMetrics.Builder builder, int type) {
        builder.setPlaybackType(type);
    }

    /**
     * CLAMP tiling makes the blur extend the nearest edge pixels past the bounds; both radii are
     * passed through unchanged.
     */
    public static RenderEffect createBlurEffect(float radiusX, float radiusY) {
        return RenderEffect.createBlurEffect(radiusX, radiusY, Shader.TileMode.CLAMP);
    }

    public static NetworkEvent.Builder newNetworkEventBuilder() {
        return new NetworkEvent.Builder();
    }

    public static PlaybackErrorEvent.Builder newPlaybackErrorEventBuilder() {
        return new PlaybackErrorEvent.Builder();
    }

    public static void applyStreamType(PlaybackMetrics.Builder builder, int type) {
        builder.setStreamType(type);
    }

    public static void applyMediaDurationMillis(PlaybackMetrics.Builder builder, long duration) {
        builder.setMediaDurationMillis(duration);
    }

    public static void applyAudioSampleRate(TrackChangeEvent.Builder builder, int sampleRate) {
        builder.setAudioSampleRate(sampleRate);
    }

    public static void applyLanguage(TrackChangeEvent.Builder builder, String lang) {
        builder.setLanguage(lang);
    }

    /**
     * Calls equals on the argument, so a null sessionId throws NullPointerException rather than
     * returning false.
     */
    public static boolean isLogSessionNone(LogSessionId sessionId) {
        return sessionId.equals(LogSessionId.LOG_SESSION_ID_NONE);
    }

}
