/*
 * Runs the player SDK under Robolectric against the AppDriver's backend server and records each
 * ProgressListener callback as a short string in events. play builds a source from an otp and a
 * base64 JSON playback info. await polls events while it advances the paused main looper. The
 * tests cover load and progress, speed and seek, the error codes for unreachable sources, and DRM
 * sources with and without a shadowed Widevine MediaDrm.
 */
package com.belnorex.apps.ahlquran;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.media.MediaDrm;
import android.media.MediaFormat;
import android.os.Looper;
import android.view.SurfaceView;

import com.ralronia.aegis.media.PlaybackError;
import com.ralronia.aegis.media.Track;
import com.ralronia.aegis.player.PlayerEvents;
import com.ralronia.aegis.player.core.VdoPlayer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.LooperMode;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.MediaCodecInfoBuilder;
import org.robolectric.shadows.ShadowMediaCodec;
import org.robolectric.shadows.ShadowMediaCodecList;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

/** The bundled video SDK on ExoPlayer 2.19.1: what it reports to its ProgressListener. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class AegisPlayerTest {
    /**
     * Each test gets its own AppDriver, and so its own backend server, which stop shuts down after
     * the test.
     */
    final AppDriver app = new AppDriver();
    /**
     * A copy-on-write list lets await iterate over the events while callbacks append to them,
     * without a ConcurrentModificationException.
     */
    final List<String> events = new CopyOnWriteArrayList<>();
    VdoPlayer player;

    @After
    public void stop() {
        // The player is destroyed before the server stops. Clearing ExoPlayer's decoder cache
        // keeps a codec added by one test out of the next.
        if (player != null) player.destroy();
        com.google.android.exoplayer2.mediacodec.MediaCodecUtil.clearDecoderInfoCache();
        app.stop();
    }

    private void play(String otp, String videoId) {
        player = new VdoPlayer(app.app, new SurfaceView(app.app));
        player.addListener(new PlayerEvents.ProgressListener() {
            public void onLoading(PlayerEvents.PlaybackSource source) { events.add("loading"); }
            public void onLoaded(PlayerEvents.PlaybackSource source) { events.add("loaded"); }
            public void onLoadError(PlayerEvents.PlaybackSource source, PlaybackError e) { events.add("loadError " + e.errorCode + " " + e.errorMsg); }
            public void onPlayerStateChanged(boolean playWhenReady, int state) { events.add("state " + state); }
            public void onProgress(long positionMs) { events.add("progress " + positionMs); }
            public void onBuffered(long bufferedPositionMs) { }
            public void onPlaybackSpeedChanged(float speed) { events.add("speed " + speed); }
            public void onTracksChanged(Track[] tracks, Track[] selected) { }
            public void onError(PlayerEvents.PlaybackSource source, PlaybackError e) { events.add("error " + e.errorCode); }
            public void onVideoEnded(PlayerEvents.PlaybackSource source) { events.add("ended"); }
        });
        // The playback info is base64, without line wrapping, of a JSON object holding only
        // videoId. The tests pair each otp with its matching id, for example otp-cand-2 with
        // cand-2.
        String info = android.util.Base64.encodeToString(("{\"videoId\":\"" + videoId + "\"}").getBytes(), android.util.Base64.NO_WRAP);
        player.load(new PlayerEvents.PlaybackSource.Builder().setOtp(otp).setPlaybackInfo(info).setAutoPlay(true).build());
    }

    private String await(String prefix) throws InterruptedException {
        // The loop runs at most 400 rounds of 50 ms of looper time plus a 10 ms real sleep, which
        // lets loading threads run. That is 20 s of looper time and at least 4 s of wall time
        // before it fails and lists every event seen.
        for (int i = 0; i < 400; i++) {
            for (String e : events) if (e.startsWith(prefix)) return e;
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(10);
        }
        throw new AssertionError("no " + prefix + " in " + events);
    }

    @Test
    public void aSourcePreparesAndReportsLoadedAndProgress() throws Exception {
        play("otp-cand-2", "cand-2");
        await("loaded");
        assertEquals("loading", events.get(0));
        // substring(9) drops the nine characters of "progress ", which leaves the position in
        // milliseconds.
        assertTrue(events.toString(), Long.parseLong(await("progress ").substring(9)) > 0);
        assertEquals(3000, player.getDuration());
    }

    @Test
    public void seekingAndSpeedChangesReachThePlayer() throws Exception {
        play("otp-cand-2", "cand-2");
        await("loaded");
        player.setPlaybackSpeed(1.5f);
        assertEquals("speed 1.5", await("speed"));
        assertEquals(1.5f, player.getPlaybackSpeed(), 0);
        player.seekTo(2000);
        // The position is read straight after seekTo, without waiting for any callback.
        assertTrue(String.valueOf(player.getCurrentTime()), player.getCurrentTime() >= 2000);
    }

    @Test
    public void anUnreachableSourceReportsTheSdkErrorCodeAndMessage() throws Exception {
        play("otp-missing-4", "missing-4");
        assertEquals("loadError 5132 The video's manifest could not be downloaded", await("loadError"));
        // Clearing the list makes await find the second source's error rather than the first one's
        // again.
        events.clear();
        play("otp-unknown", "none");
        assertEquals("loadError 5122 The video's information could not be fetched", await("loadError"));
    }

    /** Robolectric's device has no Widevine, so the SDK skips the DRM DASH stream and finds no other. */
    @Test
    public void aDrmSourceOnADeviceWithoutWidevineIsUnsupported() throws Exception {
        play("otp-drm-3", "drm-3");
        assertEquals("loadError 1220 This device cannot play any of the video's formats", await("loadError"));
    }

    /** A device with Widevine (its MediaDrm answers key requests) and an AVC decoder. */
    @Implements(MediaDrm.class)
    public static class WidevineDevice {
        /**
         * The MediaDrm being shadowed, needed to build a PlaybackComponent tied to it.
         */
        @RealObject
        MediaDrm drm;

        @Implementation
        protected MediaDrm.PlaybackComponent getPlaybackComponent(byte[] sessionId) {
            // The PlaybackComponent is built reflectively from this drm and the session id.
            return ReflectionHelpers.callConstructor(MediaDrm.PlaybackComponent.class,
                    ReflectionHelpers.ClassParameter.from(MediaDrm.class, drm), ReflectionHelpers.ClassParameter.from(byte[].class, sessionId));
        }

        /**
         * Both overloads answer true, so every Widevine check passes, with or without a mime type.
         */
        @Implementation
        protected static boolean isCryptoSchemeSupported(UUID uuid) {
            return true;
        }

        @Implementation
        protected static boolean isCryptoSchemeSupported(UUID uuid, String mimeType) {
            return true;
        }

        @Implementation
        protected byte[] openSession() {
            // Every session gets the same fixed four-byte id.
            return new byte[]{1, 2, 3, 4};
        }

        @Implementation
        protected MediaDrm.KeyRequest getKeyRequest(byte[] scope, byte[] init, String mimeType, int keyType, HashMap<String, String> parameters) {
            // The KeyRequest is built reflectively, and its private fields are filled by name. Its
            // data is three fixed bytes, and that is the request the player receives.
            MediaDrm.KeyRequest request = ReflectionHelpers.callConstructor(MediaDrm.KeyRequest.class);
            ReflectionHelpers.setField(request, "mData", new byte[]{5, 6, 7});
            ReflectionHelpers.setField(request, "mDefaultUrl", "");
            return request;
        }

        @Implementation
        protected String getPropertyString(String name) {
            // Every property read answers an empty string.
            return "";
        }
    }

    @Test
    @Config(shadows = WidevineDevice.class)
    public void aDrmSourceReportsTheRefusedLicence() throws Exception {
        // Adds a 64x64 AVC decoder with one colour format to the codec list. The decoder behind it
        // has 1024-byte buffers and a callback that does nothing.
        ShadowMediaCodecList.addCodec(MediaCodecInfoBuilder.newBuilder().setName("test.avc.decoder").setCapabilities(
                MediaCodecInfoBuilder.CodecCapabilitiesBuilder.newBuilder().setMediaFormat(MediaFormat.createVideoFormat("video/avc", 64, 64)).setColorFormats(new int[]{21}).build()).build());
        ShadowMediaCodec.addDecoder("test.avc.decoder", new ShadowMediaCodec.CodecConfig(1024, 1024, (in, out) -> { }));
        // Clearing the cache makes ExoPlayer query the codec list again and see the decoder just
        // added.
        com.google.android.exoplayer2.mediacodec.MediaCodecUtil.clearDecoderInfoCache();
        play("otp-drm-3", "drm-3");
        // substring(10) drops the ten characters of "loadError ", which leaves the code and the
        // message.
        assertEquals("2005 The licence for this video was refused", await("loadError").substring(10));
    }
}
