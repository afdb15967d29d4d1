/*
 * Helpers for reading a byte stream as UTF-8 text into one string.
 */
package app.telemetry;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.Charset;

public abstract class StreamUtils {
    public static BufferedReader openUtf8Reader(final InputStream inputStream) {
        return new BufferedReader(new InputStreamReader(inputStream, Charset.forName("UTF-8")));
    }
    
    public static String readAll(final BufferedReader reader) throws IOException {
        final StringBuilder sb = new StringBuilder();
        String line;
        // readLine strips line terminators, so lines are joined with nothing between them; for
        // example, a then b on two lines become ab. The reader is not closed here.
        while ((line = reader.readLine()) != null) {
            sb.append(line);
        }
        return sb.toString();
    }
}
