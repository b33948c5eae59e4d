/*
 * Checks SHA1Encrypt and EncryptImpl against one expected upper-case hex digest, and checks how
 * Digest treats null input and how an unknown algorithm name fails.
 */
package com.zalnolia.common.util.encrypt;

import static org.junit.Assert.assertEquals;

import java.security.NoSuchAlgorithmException;

import org.junit.Test;

public class EncryptTest {
    private static final String SHA1_OF_ABC = "A9993E364706816ABA3E25717850C26C9CD0D89D";

    @Test
    public void hashesPlainFollowedByTokenToUpperCaseHex() throws Exception {
        assertEquals(SHA1_OF_ABC, new SHA1Encrypt().encrypt("ab", "c"));
    }

    @Test
    public void skipsNullParts() throws Exception {
        // Both calls must give the same digest as "ab" then "c", so a null plain text or a null
        // token adds nothing to the hashed input.
        assertEquals(SHA1_OF_ABC, new SHA1Encrypt().encrypt(null, "abc"));
        assertEquals(SHA1_OF_ABC, new SHA1Encrypt().encrypt("abc", null));
    }

    @Test(expected = NoSuchAlgorithmException.class)
    public void unknownAlgorithmFailsOnEncrypt() throws Exception {
        // The constructor accepts the unknown name; the failure only shows up once encrypt runs.
        new EncryptImpl("NO-SUCH-HASH").encrypt("ab", "c");
    }

    @Test(expected = IllegalArgumentException.class)
    public void digestRejectsNullInput() throws Exception {
        Digest.digest(null, "SHA-1");
    }
}
