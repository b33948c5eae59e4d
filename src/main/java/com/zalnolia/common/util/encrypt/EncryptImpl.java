/*
 * Hashes plain text joined with a token using the algorithm chosen at construction, and returns
 * the digest as uppercase hex.
 */
package com.zalnolia.common.util.encrypt;

import java.io.UnsupportedEncodingException;
import java.security.NoSuchAlgorithmException;

import org.apache.commons.codec.binary.Hex;
import org.apache.commons.lang3.StringUtils;
import org.springframework.util.Assert;

public class EncryptImpl implements Encrypt {
    private String algorithm;

    public EncryptImpl(String algorithm) {
        Assert.notNull(algorithm, "The algorithm is required.");
        this.algorithm = algorithm;
    }

    @Override
    public String encrypt(String plain, String token) throws UnsupportedEncodingException, NoSuchAlgorithmException {
        final StringBuilder sb = new StringBuilder();
        // Null or empty parts are skipped, so a null token hashes the plain text alone, and two
        // empty inputs hash zero bytes.
        if (!StringUtils.isEmpty(plain)) {
            sb.append(plain);
        }
        if (!StringUtils.isEmpty(token)) {
            sb.append(token);
        }
        final byte[] input = sb.toString().getBytes(UTF_8);
        final byte[] result = Digest.digest(input, algorithm);
        // Each byte becomes two hex digits, so a 20-byte SHA-1 digest yields 40 uppercase
        // characters.
        return Hex.encodeHexString(result).toUpperCase();
    }
}
