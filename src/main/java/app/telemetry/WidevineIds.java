package app.telemetry;

import android.media.MediaDrm;

import java.util.UUID;

/** The device's Widevine DRM id, as hex; null where there is no Widevine. */
public abstract class WidevineIds {
    private static final UUID WIDEVINE = new UUID(0xEDEF8BA979D64ACEL, 0xA3C827DCD51D21EDL);

    public static String getWidevineId() {
        MediaDrm drm = null;
        try {
            drm = new MediaDrm(WIDEVINE);
            return DeviceUtils.toHexString(drm.getPropertyByteArray(MediaDrm.PROPERTY_DEVICE_UNIQUE_ID));
        } catch (Throwable e) {
            return null;
        } finally {
            if (drm != null) {
                drm.close();
            }
        }
    }
}
