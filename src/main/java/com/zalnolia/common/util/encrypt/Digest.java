/*
 * Hashes a byte array with a named JDK message digest algorithm and returns the raw hash bytes.
 */
package com.zalnolia.common.util.encrypt;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import org.springframework.util.Assert;

public class Digest {
    public static byte[] digest(byte[] input, String algorithm) throws NoSuchAlgorithmException {
        Assert.notNull(input, "The source must not be null");
        Assert.notNull(algorithm, "The algorithm is required.");

        // A new MessageDigest is made per call, so calls share no digest state; an unknown
        // algorithm name throws NoSuchAlgorithmException.
        MessageDigest messageDigest = MessageDigest.getInstance(algorithm);
        return messageDigest.digest(input);
    }
}
