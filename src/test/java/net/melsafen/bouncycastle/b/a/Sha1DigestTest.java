/*
 * Checks that class b, fed through its single-byte and range a methods and finished with a(byte[],
 * int), produces SHA-1 values. The checks cover fixed vectors, 1000 bytes compared with the JDK's
 * SHA-1, and two runs on the same instance.
 */
package net.melsafen.bouncycastle.b.a;

import static org.junit.Assert.assertEquals;

import java.security.MessageDigest;
import java.util.Arrays;

import org.junit.Test;

public class Sha1DigestTest {

    /** Feeds the first byte through a(byte) and the rest through a(byte[], int, int). */
    private static String sha1(b digest, byte[] in) {
        // An empty input skips both feeds, so the digest is finished with no data at all.
        if (in.length > 0) {
            digest.a(in[0]);
            // The rest starts at offset 1; for "abc", 'a' goes in alone and "bc" follows as a
            // range of 2.
            digest.a(in, 1, in.length - 1);
        }
        // A SHA-1 result is 20 bytes, which becomes 40 hex digits.
        byte[] out = new byte[20];
        digest.a(out, 0);
        return hex(out);
    }

    private static String hex(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (byte x : bytes) {
            // A negative byte is formatted as its unsigned value, so 0xff becomes "ff" rather than
            // a sign-extended int.
            sb.append(String.format("%02x", x));
        }
        return sb.toString();
    }

    @Test
    public void knownVectors() {
        assertEquals("da39a3ee5e6b4b0d3255bfef95601890afd80709", sha1(new b(), new byte[0]));
        assertEquals("a9993e364706816aba3e25717850c26c9cd0d89d", sha1(new b(), "abc".getBytes()));
        assertEquals("84983e441c3bd26ebaae4aa1f95129e5e54670f1", sha1(new b(),
                "abcdbcdecdefdefgefghfghighijhijkijkljklmklmnlmnomnopnopq".getBytes()));
    }

    @Test
    public void longInputMatchesJdk() throws Exception {
        byte[] in = new byte[1000];
        Arrays.fill(in, (byte) 'a');
        // 1000 bytes fill many 64-byte SHA-1 blocks and end on a partial one, which the short
        // vectors never reach.
        assertEquals(hex(MessageDigest.getInstance("SHA-1").digest(in)), sha1(new b(), in));
    }

    @Test
    public void digestIsReusableAfterDoFinal() {
        b digest = new b();
        String first = sha1(digest, "abc".getBytes());
        // Getting the same result the second time shows that finishing the digest leaves the
        // instance ready for new input.
        assertEquals(first, sha1(digest, "abc".getBytes()));
    }
}
