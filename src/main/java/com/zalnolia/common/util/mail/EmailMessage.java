package com.zalnolia.common.util.mail;

import com.zalnolia.common.util.Validable;

/**
 * The mail to send; recipients, subject and body must be set before it is valid.
 */
public class EmailMessage implements Validable {
    private String from;
    private String replyTo;
    private String[] recipients;
    private String[] cc;
    private String[] bcc;
    private String subject;
    private String body;
    private String[] attachments;
    private boolean html;
    private boolean mimeMessage;

    @Override
    public boolean isValid() {
        // Only null is checked, so an empty recipients array or an empty subject or body still
        // counts as valid; from, replyTo, cc, bcc and attachments are optional.
        return recipients != null && subject != null && body != null;
    }

    //-- getters/setters ------------------------------------------------------

    public String getFrom() {
        return from;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public String getReplyTo() {
        return replyTo;
    }

    public void setReplyTo(String replyTo) {
        this.replyTo = replyTo;
    }

    public String[] getRecipients() {
        return recipients;
    }

    public void setRecipients(String[] recipients) {
        // The array is stored as given, so later changes to the caller's array show up in this
        // message.
        this.recipients = recipients;
    }

    public String[] getCc() {
        return cc;
    }

    public void setCc(String[] cc) {
        this.cc = cc;
    }

    public String[] getBcc() {
        return bcc;
    }

    public void setBcc(String[] bcc) {
        this.bcc = bcc;
    }

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public String getBody() {
        return body;
    }

    public void setBody(String body) {
        this.body = body;
    }

    /**
     * Paths of the files to attach; read on the MIME path only.
     */
    public String[] getAttachments() {
        return attachments;
    }

    public void setAttachments(String[] attachments) {
        this.attachments = attachments;
    }

    /**
     * Whether the body is HTML; read on the MIME path only.
     */
    public boolean isHtml() {
        return html;
    }

    public void setHtml(boolean html) {
        this.html = html;
    }

    /**
     * Whether the mail is sent as MIME rather than as plain text.
     */
    public boolean isMimeMessage() {
        return mimeMessage;
    }

    public void setMimeMessage(boolean mimeMessage) {
        // When false, the html flag and attachments are not read.
        this.mimeMessage = mimeMessage;
    }
}
