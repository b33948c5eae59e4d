/*
 * Fixes EncryptImpl to the SHA-1 algorithm via a no-argument constructor.
 */
package com.zalnolia.common.util.encrypt;

public class SHA1Encrypt extends EncryptImpl {
    private static final String SHA1_ALGORITHM = "SHA-1";

    public SHA1Encrypt() {
        super(SHA1_ALGORITHM);
    }
}
