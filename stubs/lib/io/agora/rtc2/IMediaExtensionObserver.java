// Stand-in for Agora RTC 4.x io.agora.rtc2.IMediaExtensionObserver: receives the events of a video
// extension (the FaceUnity beauty effect).
package io.agora.rtc2;

public interface IMediaExtensionObserver {
    void onEvent(String provider, String extension, String key, String value);

    void onStarted(String provider, String extension);

    void onStopped(String provider, String extension);

    void onError(String provider, String extension, int error, String message);
}
