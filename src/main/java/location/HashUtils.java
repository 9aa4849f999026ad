/*
 * Digests the UTF-8 bytes of the text with SHA-256 and writes each of the 32 bytes as two
 * lowercase hex digits.
 */
package location;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/** Hex SHA-256 of a string, used for request signatures. */
public class HashUtils {
    public static String hash(String text) throws Exception {
        StringBuilder sb = new StringBuilder();
        for (byte b : MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8))) {
            // A negative byte such as -1 still gives two digits, "ff", so the result is always 64
            // characters long.
            sb.append(String.format("%02x", b));
        }
        return sb.toString();
    }
}
