/*
 * Contract for turning a plain text and an optional token into a digest string.
 */
package com.zalnolia.common.util.encrypt;

import java.io.UnsupportedEncodingException;
import java.security.NoSuchAlgorithmException;

public interface Encrypt {
    public static final String UTF_8 = "UTF-8";
    public String encrypt(String plain, String token) throws UnsupportedEncodingException, NoSuchAlgorithmException;
}
