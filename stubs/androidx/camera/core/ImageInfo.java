// Stand-in for CameraX's ImageInfo (androidx.camera:camera-core, an AAR).
package androidx.camera.core;

public interface ImageInfo {
    int getRotationDegrees();

    long getTimestamp();
}
