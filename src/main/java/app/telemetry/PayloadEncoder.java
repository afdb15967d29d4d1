package app.telemetry;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

/** The transport encoding of encrypted events and of the remote configuration: Base64 of UTF-8. */
public abstract class PayloadEncoder {
    public static String encode(String text) {
        return Base64.getEncoder().encodeToString(text.getBytes(StandardCharsets.UTF_8));
    }

    public static String decode(String text) {
        return new String(Base64.getDecoder().decode(text.trim()), StandardCharsets.UTF_8);
    }
}
