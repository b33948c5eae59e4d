/*
 * Contract for sending one email message, returning whether it succeeded.
 */
package com.zalnolia.common.util.mail;

public interface Sender {
    boolean send(EmailMessage email);
}
