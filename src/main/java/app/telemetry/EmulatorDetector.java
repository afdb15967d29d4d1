/*
 * Decides whether the device is an emulator from android.os.Build fields and returns the answer as
 * the text "true", "false" or "unknown". One fixed combination of five values returns "true" at
 * once. Otherwise seven field checks each add one point to a score, which is computed once and
 * cached in a static field, and more than four points mean "true". Any exception, such as a null
 * Build field, yields "unknown".
 */
package app.telemetry;

import android.os.Build;

public abstract class EmulatorDetector {
    /**
     * -1 marks the score as not yet computed.
     */
    public static int score = -1;
    
    public static boolean isNoxEmulator() {
        try {
            // All five fields must match; any exception counts as no match, so detection falls
            // through to scoring.
            return Build.VERSION.RELEASE.equals("4.4.2") && Build.BRAND.equalsIgnoreCase("xiaomi") && Build.MANUFACTURER.equalsIgnoreCase("Lenovo") && Build.BOOTLOADER.equalsIgnoreCase("Nox") && Build.SERIAL.equalsIgnoreCase("Nox");
        }
        catch (Exception e) {
            return false;
        }
    }
    
    public static String detect() {
        try {
            if (isNoxEmulator()) {
                return "true";
            }
            // Scoring runs only while the cached score is negative, so later calls reuse the
            // stored value without reading Build again.
            if (score < 0) {
                int value = 0;
                final String product = Build.PRODUCT;
                if (product.equals("sdk") || product.equals("google_sdk") || product.equals("sdk_google_phone_x86") || product.equals("sdk_x86") || product.equals("vbox86p") || product.equals("remix_x86_64") || product.equals("gce_x86_phone")) {
                    ++value;
                }
                final String manufacturer = Build.MANUFACTURER;
                if (manufacturer.equals("unknown") || manufacturer.equals("Genymotion")) {
                    ++value;
                }
                final String brand = Build.BRAND;
                if (brand.equals("generic") || brand.equals("generic_x86") || brand.equals("Jide")) {
                    ++value;
                }
                final String device = Build.DEVICE;
                if (device.equals("generic") || device.equals("generic_x86") || device.equals("vbox86p") || device.equals("gce_x86") || device.equals("remix_x86_64")) {
                    ++value;
                }
                final String model = Build.MODEL;
                if (model.equals("sdk") || model.equals("google_sdk") || model.equals("Android SDK built for x86") || model.equals("GCE x86 phone")) {
                    ++value;
                }
                final String hardware = Build.HARDWARE;
                if (hardware.equals("goldfish") || hardware.equals("vbox86") || hardware.equals("gce_x86") || hardware.equals("remix_x86_64")) {
                    ++value;
                }
                final String fingerprint = Build.FINGERPRINT;
                if (fingerprint.contains("generic/sdk/generic") || fingerprint.contains("generic_x86/sdk_x86/generic_x86") || fingerprint.contains("generic/google_sdk/generic") || fingerprint.contains("Android/sdk_google_phone_x86/generic_x86") || fingerprint.contains("generic/vbox86p/vbox86p") || fingerprint.contains("generic/gce_x86_phone/gce_x86") || fingerprint.contains("Jide/remix_x86_64/remix_x86_64:6.0.1")) {
                    ++value;
                }
                // If an exception is thrown before this assignment, the score stays -1 and the
                // next call scores again.
                EmulatorDetector.score = value;
            }
            // The threshold is strict: for example, product, device, model, hardware and
            // fingerprint matching gives 5 and "true", while four matches give "false".
            return (score > 4) ? "true" : "false";
        }
        catch (Exception e) {
            return "unknown";
        }
    }
}
