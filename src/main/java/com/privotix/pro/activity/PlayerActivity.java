/*
 * Plays one stream, or a list of streams, named by the launching intent in a full-screen ExoPlayer
 * view, with optional DRM, per-stream cookies, brightness and volume swipes, seek swipes and a
 * control lock. initializePlayer builds the player only when none exists, then prepares a media
 * source only while sourceNeedsPrepare is set. releasePlayer saves play-when-ready and the resume
 * window and position, so the next initializePlayer seeks back there. Playback errors set
 * sourceNeedsPrepare again, which shows the retry button, and the button calls initializePlayer.
 * Swipe and tap callbacks come through SwipeListener from a GestureHandler fed in
 * dispatchTouchEvent, where each touch-up also resets the volume and brightness baselines.
 */
package com.privotix.pro.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.DefaultRenderersFactory;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.ExoPlayerFactory;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.drm.DefaultDrmSessionManager;
import com.google.android.exoplayer2.drm.DrmSessionManager;
import com.google.android.exoplayer2.drm.FrameworkMediaCrypto;
import com.google.android.exoplayer2.drm.FrameworkMediaDrm;
import com.google.android.exoplayer2.drm.HttpMediaDrmCallback;
import com.google.android.exoplayer2.drm.UnsupportedDrmException;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.mediacodec.MediaCodecRenderer;
import com.google.android.exoplayer2.mediacodec.MediaCodecUtil;
import com.google.android.exoplayer2.source.BehindLiveWindowException;
import com.google.android.exoplayer2.source.ConcatenatingMediaSource;
import com.google.android.exoplayer2.source.ExtractorMediaSource;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.source.dash.DashMediaSource;
import com.google.android.exoplayer2.source.dash.DefaultDashChunkSource;
import com.google.android.exoplayer2.source.hls.HlsMediaSource;
import com.google.android.exoplayer2.source.smoothstreaming.DefaultSsChunkSource;
import com.google.android.exoplayer2.source.smoothstreaming.SsMediaSource;
import com.google.android.exoplayer2.text.CaptionStyleCompat;
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.MappingTrackSelector;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.ui.PlaybackControlView;
import com.google.android.exoplayer2.ui.SimpleExoPlayerView;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.HttpDataSource;
import com.google.android.exoplayer2.util.Util;
import com.privotix.pro.R;
import com.privotix.pro.application.MyApplication;
import com.privotix.pro.player.EventLogger;

import java.net.CookieHandler;
import java.net.CookieManager;
import java.net.CookiePolicy;
import java.net.HttpCookie;
import java.net.URI;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import mehdi.sakout.fancybuttons.FancyButton;

public class PlayerActivity extends Activity implements View.OnClickListener,
        ExoPlayer.EventListener, PlaybackControlView.VisibilityListener, SwipeListener {


  /**
   * Static, so cookies stored in initializePlayer outlive a single activity instance. onCreate
   * installs it as the process-wide default CookieHandler, so any HTTP code that consults that
   * handler sends them.
   */
  private static final CookieManager cookieManager;
  /**
   * One meter is shared by adaptive track selection and by every data source factory built with
   * useBandwidthMeter true, so measured transfer rates reach the track selector.
   */
  private static final DefaultBandwidthMeter bandwidthMeter = new DefaultBandwidthMeter();

  private Handler mainHandler;
  private SimpleExoPlayer player;
  private DefaultTrackSelector trackSelector;
  private SimpleExoPlayerView playerView;
  private EventLogger eventLogger;

  private DataSource.Factory dataSourceFactory;
  /**
   * Set when a new player is built and after every playback error. initializePlayer prepares a
   * source only while it is true, and refreshControls shows the retry button only while it is
   * true.
   */
  private boolean sourceNeedsPrepare;

  private boolean startAutoPlay;
  /**
   * -1 means there is no saved position. Any other value is a window index into the prepared
   * timeline, which is a concatenation when a list is played.
   */
  private int resumeWindow;
  private long resumePosition;
  private TextView titleView;
  private ProgressBar bufferingProgress;
  private ImageView overlayIcon;
  private ProgressBar overlayProgress;
  private GestureDetector gestureDetector;
  private FancyButton retryButton;

  private AudioManager audioManager;
  private LinearLayout controlsRoot;
  private LinearLayout topLayout;
  private LinearLayout exoLayout;

  private boolean locked = false;
  private ImageButton lockButton;
  private View centerLayout;
  private String TAG = "PlayerActivity";
  /**
   * Maximum of the music stream, read once in initAudioAndGesture. adjustVolume scales the swipe
   * fraction by it and also divides by it to get the overlay percentage.
   */
  int maxVolume;
  /**
   * Together with locked, this turns back presses into a two-step unlock. See onBackPressed.
   */
  boolean backPending = false;
  /**
   * -1 means the baseline has not been read yet. A swipe adds to this baseline rather than to the
   * live value, and dispatchTouchEvent refreshes it on every touch-up.
   */
  int savedVolume = -1;
  /**
   * Same role as savedVolume, for window brightness in the 0.01 to 1.0 range.
   */
  float savedBrightness = -1f;

  // Static initializer for cookie manager
  static {
    cookieManager = new CookieManager();
    cookieManager.setCookiePolicy(CookiePolicy.ACCEPT_ALL);
  }

  /**
   * The license server is called through an HTTP data source without the bandwidth meter.
   * FrameworkMediaDrm.newInstance throws UnsupportedDrmException when the device cannot handle the
   * scheme, and initializePlayer turns that into a toast.
   */
  private DrmSessionManager<FrameworkMediaCrypto> buildDrmSessionManager(
          UUID uuid, String licenseUrl, String[] keyRequestPropertiesArray)
          throws UnsupportedDrmException {
        HttpMediaDrmCallback drmCallback = new HttpMediaDrmCallback(licenseUrl,
                getHttpDataSourceFactory(false));

    // Key request properties come as name/value pairs.
    if (keyRequestPropertiesArray != null) {
      // The bound of length - 1 drops an unpaired trailing entry. With five entries, i takes the
      // values 0 and 2, so two properties are set and the fifth entry is ignored.
      for (int i = 0; i < keyRequestPropertiesArray.length - 1; i += 2) {
        drmCallback.setKeyRequestProperty(keyRequestPropertiesArray[i],
                    keyRequestPropertiesArray[i + 1]);
      }
    }
    return new DefaultDrmSessionManager<>(uuid,
            FrameworkMediaDrm.newInstance(uuid), drmCallback, null, mainHandler, eventLogger);
  }

  /**
   * DASH and SmoothStreaming fetch manifests through a fresh factory without the meter, and chunks
   * through the shared metered dataSourceFactory. HLS and plain files use the shared factory for
   * everything. For example, a path ending in ".mpd" infers DASH, while an override of "m3u8"
   * becomes ".m3u8" and infers HLS.
   */
  private MediaSource buildMediaSource(Uri uri, String overrideExtension) {
    // Without an override, the type comes from the last path segment. An override gets "."
    // prepended so it is parsed like a file name. Any type other than DASH, SS, HLS or other
    // throws IllegalStateException.
    int type = TextUtils.isEmpty(overrideExtension)
            ? Util.inferContentType(uri.getLastPathSegment())
            : Util.inferContentType("." + overrideExtension);

    switch (type) {
      case C.TYPE_DASH:
        return new DashMediaSource(uri, getDataSourceFactory(false),
                new DefaultDashChunkSource.Factory(dataSourceFactory), mainHandler, eventLogger);

      case C.TYPE_SS:
        return new SsMediaSource(uri, getDataSourceFactory(false),
                new DefaultSsChunkSource.Factory(dataSourceFactory), mainHandler, eventLogger);

      case C.TYPE_HLS:
        return new HlsMediaSource(uri, dataSourceFactory, mainHandler,
                eventLogger);

      case C.TYPE_OTHER:
        return new ExtractorMediaSource(uri, dataSourceFactory,
                new DefaultExtractorsFactory(), mainHandler, eventLogger);

      default:

        throw new IllegalStateException("Unsupported type: " + type);
    }
  }

  /**
   * The percent value is a signed fraction of the full volume range, added to the baseline read at
   * the start of the gesture. With maxVolume 15, a baseline of 5 and percent 0.4, the new volume
   * is 6 + 5 = 11 and the overlay shows 11 * 100 / 15 = 73. With percent -0.5, the cast truncates
   * -7.5 to -7, -7 + 5 = -2, and that is clamped to 0.
   */
  private void adjustVolume(float percent) {
    centerLayout.setVisibility(View.VISIBLE);
    if (savedVolume == -1) {
      savedVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
      if (savedVolume < 0)
        savedVolume = 0;
    }
    int newVolume = (int) (percent * maxVolume) + savedVolume;
    if (newVolume > maxVolume) {
      newVolume = maxVolume;
    }
    if (newVolume < 0) {
      newVolume = 0;
    }
    // Flags 0 means no system volume panel appears, so the centre overlay is the only feedback.
    audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, newVolume, 0);
    int progress = newVolume * 100 / maxVolume;
    overlayProgress.setProgress(progress);
  }

  private void showToast(String message) {
    Toast.makeText(getApplicationContext(), message, Toast.LENGTH_SHORT).show();
  }

  /**
   * The window reports a negative brightness when it follows the system setting, so the baseline
   * is floored at 0.01 to get a real starting value. With a baseline of 0.5 and percent 0.3,
   * brightness becomes 0.8 and the overlay shows 80. With percent 0.7, the 1.2 result is clamped
   * to 1.0 and the overlay shows 100.
   */
  private void adjustBrightness(float percent) {
    if (savedBrightness == -1) {
      savedBrightness = getWindow().getAttributes().screenBrightness;
      if (savedBrightness <= 0.01f) {
        savedBrightness = 0.01f;
      }
    }
    centerLayout.setVisibility(View.VISIBLE);
    WindowManager.LayoutParams layoutParams = getWindow().getAttributes();

    layoutParams.screenBrightness = savedBrightness + percent;
    if (layoutParams.screenBrightness >= 1.0f) {
      layoutParams.screenBrightness = 1.0f;
    } else if (layoutParams.screenBrightness <= 0.01f) {
      layoutParams.screenBrightness = 0.01f;
    }
    // Only this window's brightness changes. The system brightness setting is left alone.
    getWindow().setAttributes(layoutParams);
    float progress = layoutParams.screenBrightness * 100;
    overlayProgress.setProgress((int) progress);
  }

  /**
   * Only source errors qualify. The whole cause chain is walked, so a wrapped instance
   * still matches. A match makes the error handler restart from a cleared position instead of
   * resuming.
   */
  private static boolean isBehindLiveWindow(ExoPlaybackException e) {
    if (e.type != ExoPlaybackException.TYPE_SOURCE) {
      return false;
    }
    Throwable cause = e.getSourceException();
    while (cause != null) {
      if (cause instanceof BehindLiveWindowException) {
        return true;
      }
      cause = cause.getCause();
    }
    return false;
  }

  /**
   * The factory comes from MyApplication. Passing null instead of the shared meter means transfers
   * through that factory are not measured.
   */
  private DataSource.Factory getDataSourceFactory(boolean useBandwidthMeter) {
    return ((MyApplication) getApplication())
            .createDataSourceFactory(useBandwidthMeter ? bandwidthMeter : null);
  }

  /**
   * Must run before touches arrive, because dispatchTouchEvent reads audioManager on every
   * touch-up. The activity is passed both as the context and as the SwipeListener that receives
   * swipe and tap callbacks.
   */
  private void initAudioAndGesture() {
    audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
    maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
    gestureDetector = new GestureDetector(this, new GestureHandler(this, this));
  }

  private void showToastRes(int stringId) {
    showToast(getString(stringId));
  }

  /**
   * HTTP-only counterpart of getDataSourceFactory, used here for DRM license requests.
   */
  private HttpDataSource.Factory getHttpDataSourceFactory(boolean useBandwidthMeter) {
    return ((MyApplication) getApplication())
            .createHttpDataSourceFactory(useBandwidthMeter ? bandwidthMeter : null);
  }

  // Internal methods
  private void initializePlayer() {
    // The title and cookies are applied on every call. A player is built only when none exists,
    // and a source is prepared only while sourceNeedsPrepare is set. So a retry with a live player
    // only re-prepares it.
    Intent intent = getIntent();
    String title = intent.getStringExtra("movie_title");
    String cookieHeader = intent.getStringExtra("roti");
    // The intent must carry a data URI, even for the list action, because it is read here
    // unconditionally.
    String data = intent.getData().toString();

    // Optional cookies for the stream, stored for the content URI.
    if (cookieHeader != null && !cookieHeader.isEmpty()) {
      // HttpCookie.parse throws IllegalArgumentException on a malformed header. Every parsed
      // cookie is stored under the content URI, so the cookie manager matches it against that
      // URI's host and path.
      List<HttpCookie> cookies = HttpCookie.parse(cookieHeader);

      for (HttpCookie cookie : cookies) {
        cookieManager.getCookieStore().add(URI.create(data), cookie);
      }
    }
    titleView.setText(title);
    if (player == null) {
      boolean preferExtensionDecoders = intent
              .getBooleanExtra("prefer_extension_decoders", false);
      // UUID.fromString throws IllegalArgumentException if the extra is not a well-formed UUID.
      UUID drmSchemeUuid = intent.hasExtra("drm_scheme_uuid")
              ? UUID.fromString(intent.getStringExtra("drm_scheme_uuid")) : null;

      DrmSessionManager<FrameworkMediaCrypto> drmSessionManager = null;
      if (drmSchemeUuid != null) {
        String drmLicenseUrl = intent.getStringExtra("drm_license_url");

        String[] keyRequestPropertiesArray = intent
                .getStringArrayExtra("drm_key_request_properties");
        Map<String, String> keyRequestProperties;

        if (keyRequestPropertiesArray != null && keyRequestPropertiesArray.length >= 2) {
          keyRequestProperties = new HashMap<>();

          for (int i = 0; i < keyRequestPropertiesArray.length - 1; i += 2) {
            keyRequestProperties.put(keyRequestPropertiesArray[i],
                    keyRequestPropertiesArray[i + 1]);
          }
        }

        try {
          drmSessionManager = buildDrmSessionManager(drmSchemeUuid,
                  drmLicenseUrl, keyRequestPropertiesArray);
        } catch (UnsupportedDrmException e) {
          // Below API 18 the framework has no MediaDrm, so a generic not-supported message is
          // shown. Otherwise the reason picks between an unsupported-scheme message and an
          // unknown-error message. Returning here leaves player null.
          showToastRes(Util.SDK_INT < 18 ? R.string.error_drm_not_supported
                  : (e.reason == UnsupportedDrmException.REASON_UNSUPPORTED_SCHEME)
                  ? R.string.error_drm_unsupported_scheme
                  : R.string.error_drm_unknown);
          return;
        }
      }

      // The mode is OFF unless the application reports extension decoders. If it does, PREFER
      // places them ahead of the platform decoders when the intent asks for that, and ON keeps
      // them as a fallback.
      int extensionRendererMode = ((MyApplication) getApplication()).hasExtensions()
              ? (preferExtensionDecoders ? DefaultRenderersFactory.EXTENSION_RENDERER_MODE_PREFER
              : DefaultRenderersFactory.EXTENSION_RENDERER_MODE_ON)
              : DefaultRenderersFactory.EXTENSION_RENDERER_MODE_OFF;

      DefaultRenderersFactory renderersFactory = new DefaultRenderersFactory(this,
              drmSessionManager, extensionRendererMode);

      AdaptiveTrackSelection.Factory videoTrackSelectionFactory =
              new AdaptiveTrackSelection.Factory(bandwidthMeter);

      trackSelector = new DefaultTrackSelector(videoTrackSelectionFactory);
      player = ExoPlayerFactory.newSimpleInstance(renderersFactory, trackSelector);

      // The activity listens first and drives the UI. The event logger is attached only for
      // logging.
      player.addListener(this);

      eventLogger = new EventLogger(trackSelector);
      player.addListener(eventLogger);
      player.setAudioDebugListener(eventLogger);
      player.setVideoDebugListener(eventLogger);
      player.setMetadataOutput(eventLogger);
      playerView.setPlayer(player);
      // startAutoPlay holds the play-when-ready value saved by releasePlayer, so a player paused
      // before release stays paused after it is rebuilt.
      player.setPlayWhenReady(startAutoPlay);
      // A freshly built player has no source yet, so preparation must follow.
      sourceNeedsPrepare = true;

    }
    if (sourceNeedsPrepare) {
      String action = intent.getAction();
      Uri[] uris;
      String[] extensions;
      // The intent action selects the mode. A single item uses the data URI and the optional
      // "extension" extra. A list reads "uri_list", which must be present, and "extension_list",
      // which, when given, needs at least as many entries as the URI list.
      if ("com.google.android.exoplayer.demo.action.VIEW".equals(action)) {
        uris = new Uri[]{intent.getData()};
        extensions = new String[]{intent.getStringExtra("extension")};
      } else if ("com.google.android.exoplayer.demo.action.VIEW_LIST".equals(action)) {
        String[] uriStrings = intent.getStringArrayExtra("uri_list");
        uris = new Uri[uriStrings.length];
        for (int i = 0; i < uriStrings.length; i++) {
          uris[i] = Uri.parse(uriStrings[i]);
        }
        extensions = intent.getStringArrayExtra("extension_list");
        if (extensions == null) {
          // An array of nulls makes buildMediaSource infer each type from its path.
          extensions = new String[uriStrings.length];
        }
      } else {
        showToast(getString(R.string.unexpected_intent_action, action));
        return;
      }
      // When a read permission is still needed, Util requests it and returns true. Preparation is
      // then skipped with sourceNeedsPrepare still set, so a later initializePlayer prepares the
      // source, and the answer arrives in onRequestPermissionsResult.
      if (Util.maybeRequestReadExternalStoragePermission(this, uris)) {

        return;
      }


      MediaSource[] mediaSources = new MediaSource[uris.length];
      for (int i = 0; i < uris.length; i++) {
        mediaSources[i] = buildMediaSource(uris[i], extensions[i]);
      }
      // Several sources are played back to back as windows of one timeline, and resumeWindow
      // indexes into those windows.
      MediaSource mediaSource = mediaSources.length == 1 ? mediaSources[0]
              : new ConcatenatingMediaSource(mediaSources);


      // For example, after a release at window 2 and 30000 ms, the player seeks to (2, 30000) and
      // prepare is called with resetPosition false, so the seek is kept. With no saved window
      // there is no seek, and prepare resets to the default position of the first window.
      boolean haveResumePosition = resumeWindow != -1;
      if (haveResumePosition) {
        player.seekTo(resumeWindow, resumePosition);
      }
      player.prepare(mediaSource, !haveResumePosition, false);
      sourceNeedsPrepare = false;
      // Called after the flag is cleared, so the retry button is hidden again.
      refreshControls();
    }

  }

  /**
   * play-when-ready and the position are read before release, while the player can still answer.
   * Clearing the fields makes the next initializePlayer build a new player, and a call with no
   * player does nothing.
   */
  private void releasePlayer() {
    if (player != null) {
      startAutoPlay = player.getPlayWhenReady();
      updateResumePosition();
      player.release();
      player = null;

      trackSelector = null;
      eventLogger = null;
    }
  }

  /**
   * Needs a live player. It is called on release, on non-live-window errors and on discontinuities
   * while a re-prepare is pending.
   */
  private void updateResumePosition() {
    resumeWindow = player.getCurrentWindowIndex();
    // A negative position is clamped to 0. When the window is not seekable, the unset marker from
    // clearResumePosition is stored, but the window is kept.
    resumePosition = player.isCurrentWindowSeekable() ? Math.max(0, player.getCurrentPosition())
            : C.TIME_UNSET;
  }

  /**
   * initializePlayer treats a window of -1 as "no resume" and starts from the default position.
   */
  private void clearResumePosition() {
    resumeWindow = -1;
    resumePosition = C.TIME_UNSET;
  }

  /**
   * Rebuilds controlsRoot so it holds only the retry button, whose visibility follows
   * sourceNeedsPrepare. It reads trackSelector, so it runs only while a player exists.
   */
  private void refreshControls() {
    controlsRoot.removeAllViews();
    retryButton.setVisibility(sourceNeedsPrepare ? View.VISIBLE : View.GONE);


    controlsRoot.addView(retryButton);
    MappingTrackSelector.MappedTrackInfo trackSelectionInfo =
            trackSelector.getCurrentMappedTrackInfo();
    boolean enableButtons = trackSelectionInfo != null;
    if (!enableButtons) {
      return;
    }
  }

  @Override
  public void onPositionDiscontinuity() {
    // While an error is waiting for re-preparation, the saved position follows position jumps, so
    // a retry resumes at the latest one.
    if (sourceNeedsPrepare) {
      updateResumePosition();
    }
  }

  @Override
  public void onSideSwipe(float percentage, int origin) {
    // The controller is hidden so it does not cover the centre overlay. An origin of 1 selects
    // brightness, and any other origin selects volume.
    playerView.hideController();
    if (origin == 1) {
      overlayIcon.setImageResource(R.drawable.video_bright_bg);
      adjustBrightness(percentage);
    } else {
      overlayIcon.setImageResource(R.drawable.video_volume_bg);
      adjustVolume(percentage);
    }
  }

  /**
   * Only renderer errors get a specific decoder message. Every error marks the source for
   * re-preparation. A behind-live-window error restarts at once from a cleared position. Any other
   * error saves the position and shows the retry button.
   */
  @Override
  public void onPlayerError(ExoPlaybackException e) {
    String errorString = null;
    if (e.type == ExoPlaybackException.TYPE_RENDERER) {
      Exception cause = e.getRendererException();
      if (cause instanceof MediaCodecRenderer.DecoderInitializationException) {
        MediaCodecRenderer.DecoderInitializationException decoderInitializationException =
                (MediaCodecRenderer.DecoderInitializationException) cause;
        // A null decoder name means no decoder was chosen. The cause is then a failed decoder
        // query, a missing secure decoder or no decoder at all for the MIME type. A non-null name
        // means that named decoder failed to start.
        if (decoderInitializationException.decoderName == null) {
          if (decoderInitializationException.getCause()
                  instanceof MediaCodecUtil.DecoderQueryException) {
            errorString = getString(R.string.error_querying_decoders);
          } else if (decoderInitializationException.secureDecoderRequired) {
            errorString = getString(R.string.error_no_secure_decoder,
                    decoderInitializationException.mimeType);
          } else {
            errorString = getString(R.string.error_no_decoder,
                    decoderInitializationException.mimeType);
          }
        } else {
          errorString = getString(R.string.error_instantiating_decoder,
                  decoderInitializationException.decoderName);
        }
      }
    }
    if (errorString != null) {
      showToast(errorString);
    }
    sourceNeedsPrepare = true;
    if (isBehindLiveWindow(e)) {
      clearResumePosition();
      // The player still exists, so initializePlayer only re-prepares. With no resume window, it
      // starts at the window's default position rather than the stale one.
      initializePlayer();
    } else {
      // The saved position lets the retry button resume where playback failed.
      updateResumePosition();
      refreshControls();
      showControls();
    }
  }

  @Override
  public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {
  }

  @Override
  public void onTimelineChanged(Timeline timeline, Object manifest) {
  }

  @Override
  public void onLoadingChanged(boolean isLoading) {
    // Loading ending hides the buffering spinner. Buffering shows it again in the state callback.
    if (!isLoading) {
      bufferingProgress.setVisibility(View.INVISIBLE);
      exoLayout.setVisibility(View.VISIBLE);
    }
  }

  private void showControls() {
    controlsRoot.setVisibility(View.VISIBLE);
  }

  @Override
  public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
    // The ended state also forces the controls visible, so they stay up rather than auto-hiding.
    if (playbackState == ExoPlayer.STATE_ENDED) {
      showControls();
    }
    switch (playbackState) {
      case ExoPlayer.STATE_BUFFERING:
        bufferingProgress.setVisibility(View.VISIBLE);
        exoLayout.setVisibility(View.INVISIBLE);
        break;
      case ExoPlayer.STATE_READY:
        bufferingProgress.setVisibility(View.INVISIBLE);
        exoLayout.setVisibility(View.VISIBLE);
        break;
      case ExoPlayer.STATE_ENDED:
        bufferingProgress.setVisibility(View.INVISIBLE);
        exoLayout.setVisibility(View.VISIBLE);
        break;
      default:
        break;
    }
    // Called on every state change, which keeps the retry button in step with sourceNeedsPrepare.
    refreshControls();
  }

  @Override
  public void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {
    refreshControls();
    MappingTrackSelector.MappedTrackInfo info = trackSelector.getCurrentMappedTrackInfo();
    if (info != null) {
      // A toast is shown for each track type whose renderers cannot play any of its tracks, so
      // both toasts can appear.
      if (info.getTrackTypeRendererSupport(C.TRACK_TYPE_VIDEO)
              == MappingTrackSelector.MappedTrackInfo.RENDERER_SUPPORT_UNSUPPORTED_TRACKS) {
        showToastRes(R.string.error_unsupported_video);
      }
      if (info.getTrackTypeRendererSupport(C.TRACK_TYPE_AUDIO)
              == MappingTrackSelector.MappedTrackInfo.RENDERER_SUPPORT_UNSUPPORTED_TRACKS) {
        showToastRes(R.string.error_unsupported_audio);
      }
    }
  }

  // User controls

  @Override
  public void onSingleTap() {
    // Only the extra control row is shown. The player controller's own visibility is unchanged.
    showControls();
  }

  @Override
  public void onVisibilityChange(int visibility) {
    // Mirrors the player controller's visibility onto the control row, the top bar and the lock
    // button, so all of them appear and hide together.
    controlsRoot.setVisibility(visibility);
    topLayout.setVisibility(visibility);
    lockButton.setVisibility(visibility);
  }

  @Override
  public void onHorizontalSwipe(boolean forward) {
    // Moves 1500 ms from the current position in the chosen direction. There is no player
    // after a failed DRM setup, and then nothing to seek.
    if (player == null) {
      return;
    }
    // Each swipe moves 1500 ms, so a forward swipe at 10000 ms seeks to 11500 ms and a back swipe
    // seeks to 8500 ms. The controller is shown so the new position is visible.
    long currentPosition = player.getCurrentPosition();
    if (forward) {
      player.seekTo(currentPosition + 1500L);
      playerView.showController();
    } else {
      player.seekTo(currentPosition - 1500L);
      playerView.showController();
    }
  }

  @Override
  public void onRepeatModeChanged(int repeatMode) {
  }

  @Override
  public boolean dispatchKeyEvent(KeyEvent event) {
    // The activity handles a key first. Only keys it does not consume go to the player view's
    // media-key handling.
    return super.dispatchKeyEvent(event) || playerView.dispatchMediaKeyEvent(event);
  }


  @Override
  public boolean dispatchTouchEvent(MotionEvent ev) {
    // Views receive the touch first, but that result is discarded, and the gesture detector's
    // result is returned instead. On touch-up, the baselines take the current values, so after a
    // swipe from volume 5 to 11 the next swipe starts from 11. The overlay is then hidden.
    super.dispatchTouchEvent(ev);
    switch (ev.getAction()) {
      case MotionEvent.ACTION_UP:
        savedVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        savedBrightness = getWindow().getAttributes().screenBrightness;
        centerLayout.setVisibility(View.GONE);
        break;
      default:
        break;
    }
    return  (gestureDetector != null) ? gestureDetector.onTouchEvent(ev) : true;
  }

  @Override
  public void onBackPressed() {
    // When unlocked with nothing pending, back behaves normally and sets backPending. When locked,
    // the first press shows the unlock hint and sets backPending. A second press while still
    // locked unlocks, re-enables the controller and shows all control views.
    Log.d("LOCK", String.valueOf(locked));
    if (backPending && locked) {
      playerView.setUseController(true);
      locked = false;
      backPending = false;
      playerView.showController();
      controlsRoot.setVisibility(View.VISIBLE);
      topLayout.setVisibility(View.VISIBLE);
      lockButton.setVisibility(View.VISIBLE);
    } else if (locked || backPending) {
      showToast(getString(R.string.unlock_string));
      backPending = true;
    } else {
      super.onBackPressed();
      backPending = true;
    }
  }

  // OnClickListener methods

  @Override
  public void onClick(View view) {
    // The two checks run independently. The root view is also registered as a click target but
    // matches neither button, so its clicks do nothing here.
    if (view == retryButton) {
      initializePlayer();
    }if (view == lockButton) {
      // Locking disables the player controller, so taps no longer reveal it. Unlocking with the
      // button also clears backPending, so the two-step back sequence starts over.
      if ( !locked ) {
        locked = true;
        showToast(getString(R.string.locked_string));
        playerView.setUseController(false);
      } else {
        locked = false;
        backPending = false;
        showToast(getString(R.string.unlock));
        playerView.setUseController(true);
      }
    }
  }

  // Activity lifecycle

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Resume state starts empty and auto-play on. The shared metered data source factory is built
    // here before any source needs it.
    startAutoPlay = true;
    clearResumePosition();
    dataSourceFactory = getDataSourceFactory(true);
    // Created on the main thread, so player and DRM events given this handler are delivered there.
    mainHandler = new Handler();
    if (CookieHandler.getDefault() != cookieManager) {
      CookieHandler.setDefault(cookieManager);
    }
    // requestWindowFeature must come before setContentView, or Android throws.
    requestWindowFeature(Window.FEATURE_NO_TITLE);
    getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN);
    setContentView(R.layout.player_activity);
    final View rootView = findViewById(R.id.root);
    rootView.setOnClickListener(this);
    controlsRoot = (LinearLayout) findViewById(R.id.controls_root);
    topLayout = (LinearLayout) findViewById(R.id.top_player_layout);
    lockButton = (ImageButton) findViewById(R.id.lock_button);
    exoLayout = (LinearLayout) findViewById(R.id.exo_layout);
    lockButton.setOnClickListener(this);

    centerLayout = findViewById(R.id.layout_center);
    centerLayout.setVisibility(View.GONE);
    overlayIcon = (ImageView) findViewById(R.id.image_center_bg);
    overlayProgress = (ProgressBar) findViewById(R.id.progress_center);
    titleView = (TextView) findViewById(R.id.video_title);
    retryButton = (FancyButton) findViewById(R.id.retry_button);
    retryButton.setOnClickListener(this);
    bufferingProgress = (ProgressBar) findViewById(R.id.progressBar);

    playerView = (SimpleExoPlayerView) findViewById(R.id.player_view);
    playerView.setControllerVisibilityListener(this);
    playerView.setResizeMode(1);
    // Subtitles are drawn as yellow text on a black background with no window. The edge type is
    // none, so the white edge colour is not used.
    playerView.getSubtitleView().setStyle(new CaptionStyleCompat(Color.YELLOW, Color.BLACK,
            Color.TRANSPARENT, CaptionStyleCompat.EDGE_TYPE_NONE, Color.WHITE, null));
    playerView.requestFocus();
    // Runs last, after the views exist, and before any touch can reach dispatchTouchEvent.
    initAudioAndGesture();
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
  }

  @Override
  public void onNewIntent(Intent intent) {
    // The old player and its position are discarded, so the new intent's media starts from the
    // beginning with auto-play on. The next lifecycle call that runs initializePlayer reads the
    // new intent.
    releasePlayer();
    startAutoPlay = true;
    clearResumePosition();
    setIntent(intent);
  }

  @Override
  public void onPause() {
    super.onPause();
    // The player is built and released in one matched lifecycle pair, chosen by Util.SDK_INT.
    // When it is 23 or lower, the pair is onResume/onPause. Above 23, it is onStart/onStop. Keep
    // both sides of each pair in step.
    if (Util.SDK_INT <= 23) {
      releasePlayer();
    }
  }

  @Override
  public void onRequestPermissionsResult(int requestCode, String[] permissions,
      int[] grantResults) {
    switch (requestCode) {
      case 1:
        // An empty result array, as when the request is cancelled, shows a denial toast and closes
        // the screen.
        if (grantResults.length > 0) {
          for (int index = 0; index < grantResults.length; index++) {
            String permission = permissions[index];
            if (Manifest.permission.READ_PHONE_STATE.equals(permission) && grantResults[index] == PackageManager.PERMISSION_GRANTED) {

            }
            if (Manifest.permission.WRITE_EXTERNAL_STORAGE.equals(permission) && grantResults[index] == PackageManager.PERMISSION_GRANTED) {

            }
          }
        } else {
          showToastRes(R.string.storage_permission_denied);
          finish();
        }
        break;
      default:
        break;
    }

  }

  @Override
  public void onResume() {
    super.onResume();
    // On newer SDKs onStart has already built the player, so this runs there only when player is
    // still null, for example after a DRM setup failure.
    if ((Util.SDK_INT <= 23 || player == null)) {
      initializePlayer();
    }

  }

  @Override
  public void onStart() {
    super.onStart();
    if (Util.SDK_INT > 23) {
      initializePlayer();
    }
  }

  @Override
  public void onStop() {
    super.onStop();
    if (Util.SDK_INT > 23) {
      releasePlayer();
    }
  }

}
