/*
 * Shadows PeerConnection and the WebRTC objects around it so call code runs with no native engine.
 * Each connection's shadow keeps the observer that Factory.createPeerConnection hands it, the
 * tracks added, both session descriptions and a count of remote candidates. createOffer and
 * createAnswer build SDP text from the tracks. setLocalDescription emits one host candidate on a
 * new port. connectIfReady reports CONNECTED once, after both descriptions and at least one remote
 * candidate, unless the connection is closed. Every observer callback runs synchronously on the
 * calling thread. The factory, builder, codec factories, EGL, renderer and track shadows have
 * empty bodies or return fixed objects.
 */
package com.bs.doostino.app;

import android.opengl.EGLContext;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;
import org.webrtc.AudioSource;
import org.webrtc.AudioTrack;
import org.webrtc.DefaultVideoDecoderFactory;
import org.webrtc.DefaultVideoEncoderFactory;
import org.webrtc.EglBase;
import org.webrtc.IceCandidate;
import org.webrtc.MediaConstraints;
import org.webrtc.MediaStreamTrack;
import org.webrtc.PeerConnection;
import org.webrtc.PeerConnectionFactory;
import org.webrtc.RendererCommon;
import org.webrtc.RtpSender;
import org.webrtc.SdpObserver;
import org.webrtc.SessionDescription;
import org.webrtc.SurfaceViewRenderer;
import org.webrtc.VideoTrack;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Stand-in of WebRTC's native engine and of EGL (stream-webrtc-android's entry points that the call
 * code touches; its native library, EGL and camera can't load on the JVM), as Robolectric shadows
 * for tests that name them. A peer connection makes a plain SDP offer or answer of the tracks added
 * to it (an answer only to a remote offer), gathers one loopback host candidate once it has its
 * local description, and is connected once both descriptions are set and a remote candidate is
 * added. The factory, its codecs, EGL and the video renderers do nothing; no camera is found
 * (Robolectric's camera service lists none).
 */
@Implements(value = PeerConnection.class, isInAndroidSdk = false)
public class DeviceWebRtc {
    /**
     * Shared across all connections and never reset, so each local candidate gets its own port:
     * 50000, then 50001, and so on.
     */
    private static final AtomicInteger PORTS = new AtomicInteger(50000);

    /**
     * Set only through Factory.createPeerConnection, which must therefore create the connection
     * before setLocalDescription or connectIfReady call into it.
     */
    private PeerConnection.Observer observer;
    private final List<MediaStreamTrack> tracks = new ArrayList<>();
    private SessionDescription local;
    private SessionDescription remote;
    private int remoteCandidates;
    private boolean connected;
    private boolean closed;

    /**
     * An offer is made even with no tracks, its SDP then holding only session lines;
     * onCreateSuccess fires before createOffer returns.
     */
    @Implementation
    protected synchronized void createOffer(SdpObserver sdpObserver, MediaConstraints constraints) {
        sdpObserver.onCreateSuccess(new SessionDescription(SessionDescription.Type.OFFER, sdp()));
    }

    @Implementation
    protected synchronized void createAnswer(SdpObserver sdpObserver, MediaConstraints constraints) {
        // An answer needs a remote offer already set; with no remote description, or a remote
        // answer, onCreateFailure is reported instead.
        if (remote == null || remote.type != SessionDescription.Type.OFFER) {
            sdpObserver.onCreateFailure("no remote offer to answer");
        } else {
            sdpObserver.onCreateSuccess(new SessionDescription(SessionDescription.Type.ANSWER, sdp()));
        }
    }

    @Implementation
    protected synchronized void setLocalDescription(SdpObserver sdpObserver, SessionDescription description) {
        // Stored without checking its type; onSetSuccess fires before the candidate, so the app
        // has its description in place when the candidate arrives.
        local = description;
        sdpObserver.onSetSuccess();
        // Every call emits a fresh candidate on the next port; after close() none is emitted,
        // though the description is still stored.
        if (!closed) observer.onIceCandidate(new IceCandidate("0", 0,
                "candidate:1 1 udp 2122260223 127.0.0.1 " + PORTS.getAndIncrement() + " typ host"));
        connectIfReady();
    }

    @Implementation
    protected synchronized void setRemoteDescription(SdpObserver sdpObserver, SessionDescription description) {
        remote = description;
        sdpObserver.onSetSuccess();
        // Setting the remote description last can complete the connection at once if candidates
        // were already counted.
        connectIfReady();
    }

    @Implementation
    protected synchronized SessionDescription getRemoteDescription() {
        return remote;
    }

    @Implementation
    protected synchronized boolean addIceCandidate(IceCandidate candidate) {
        // Candidates that arrive before a remote description return false and are not counted
        // toward connecting.
        if (remote == null) return false;
        remoteCandidates++;
        connectIfReady();
        return true;
    }

    @Implementation
    protected synchronized RtpSender addTrack(MediaStreamTrack track, List<String> streamIds) {
        tracks.add(track);
        // No RtpSender is returned; the track only shapes later SDP.
        return null;
    }

    @Implementation
    protected synchronized void close() {
        // Closing only stops later candidate emission and connection; descriptions and tracks
        // stay.
        closed = true;
    }

    @Implementation
    protected void dispose() {
    }

    /** One media line a track added. */
    private String sdp() {
        // The origin id comes from identityHashCode, so two connections get different o= lines.
        // For example, an audio track then a video track yield m=audio then m=video lines.
        StringBuilder sdp = new StringBuilder("v=0\r\no=- " + System.identityHashCode(this) + " 2 IN IP4 127.0.0.1\r\ns=-\r\nt=0 0\r\n");
        for (MediaStreamTrack track : tracks) {
            // Every non-video track is written as audio; each line uses port 9 and payload type
            // 111.
            sdp.append("m=").append(track instanceof VideoTrack ? "video" : "audio").append(" 9 UDP/TLS/RTP/SAVPF 111\r\n");
        }
        return sdp.toString();
    }

    private void connectIfReady() {
        // The connected flag makes the change fire at most once per connection, from whichever of
        // the two description setters or addIceCandidate completes the set.
        if (closed || connected || local == null || remote == null || remoteCandidates == 0) return;
        connected = true;
        observer.onConnectionChange(PeerConnection.PeerConnectionState.CONNECTED);
    }

    /** The factory: its native library never loads; it makes the connections and audio tracks. */
    @Implements(value = PeerConnectionFactory.class, isInAndroidSdk = false)
    public static class Factory {
        @Implementation
        protected static void initialize(PeerConnectionFactory.InitializationOptions options) {
        }

        @Implementation
        protected void __constructor__(long nativeFactory) {
        }

        @Implementation
        protected PeerConnection createPeerConnection(PeerConnection.RTCConfiguration configuration, PeerConnection.Observer observer) {
            // The connection is built by reflection with a fixed handle of 1, and its shadow
            // receives the observer, the only path by which candidates and state changes reach the
            // app; the configuration is ignored.
            PeerConnection connection = ReflectionHelpers.callConstructor(PeerConnection.class, ClassParameter.from(long.class, 1L));
            ((DeviceWebRtc) Shadow.extract(connection)).observer = observer;
            return connection;
        }

        @Implementation
        protected AudioSource createAudioSource(MediaConstraints constraints) {
            // Each call returns a new source built on the same fixed handle; createAudioTrack does
            // likewise and ignores its id and source.
            return new AudioSource(1L);
        }

        @Implementation
        protected AudioTrack createAudioTrack(String id, AudioSource source) {
            return new AudioTrack(1L);
        }

        @Implementation
        protected void dispose() {
        }
    }

    @Implements(value = PeerConnectionFactory.Builder.class, isInAndroidSdk = false)
    public static class FactoryBuilder {
        @Implementation
        protected PeerConnectionFactory createPeerConnectionFactory() {
            // Builder settings are ignored; each call returns a new factory whose constructor
            // shadow does nothing.
            return ReflectionHelpers.callConstructor(PeerConnectionFactory.class, ClassParameter.from(long.class, 1L));
        }
    }

    @Implements(value = DefaultVideoEncoderFactory.class, isInAndroidSdk = false)
    public static class EncoderFactory {
        @Implementation
        protected void __constructor__(EglBase.Context context, boolean intelVp8, boolean h264HighProfile) {
        }
    }

    @Implements(value = DefaultVideoDecoderFactory.class, isInAndroidSdk = false)
    public static class DecoderFactory {
        @Implementation
        protected void __constructor__(EglBase.Context context) {
        }
    }

    /** EGL (EglBase.create()): no display, no context. */
    @Implements(className = "org.webrtc.EglBase14Impl", isInAndroidSdk = false)
    public static class Egl {
        @Implementation
        protected void __constructor__(EGLContext sharedContext, int[] configAttributes) {
        }

        @Implementation
        protected EglBase.Context getEglBaseContext() {
            // The EGL context handed to the codec factories and renderers is null, and their
            // shadows never use it.
            return null;
        }

        @Implementation
        protected void release() {
        }
    }

    /** The video views, which draw nothing. */
    @Implements(value = SurfaceViewRenderer.class, isInAndroidSdk = false)
    public static class Renderer extends org.robolectric.shadows.ShadowSurfaceView {
        @Implementation
        protected void init(EglBase.Context context, RendererCommon.RendererEvents events) {
        }

        @Implementation
        protected void release() {
        }
    }

    /** A track (the microphone's), which records nothing. */
    @Implements(value = MediaStreamTrack.class, isInAndroidSdk = false)
    public static class Track {
        @Implementation
        protected boolean setEnabled(boolean enabled) {
            // Always reports success; no enabled state is kept.
            return true;
        }

        @Implementation
        protected void dispose() {
        }
    }
}
