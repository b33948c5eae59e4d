/*
 * Sends an EmailMessage through a Spring JavaMailSender, either as plain text or as a MIME message
 * carrying HTML and file attachments. send rejects null or invalid messages, then chooses a
 * builder by isMimeMessage. Each builder copies addresses, subject and body, falls back to the
 * configured default sender address, and ends with an overridable doOther hook. javaMailSender and
 * from are set through setters and shared by every send call, so javaMailSender must be set before
 * the first send. Build and delivery failures are logged and reported as false instead of thrown.
 */
package com.zalnolia.common.util.mail;

import java.io.File;
import java.util.Calendar;

import javax.mail.MessagingException;
import javax.mail.internet.MimeMessage;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.core.io.FileSystemResource;
import org.springframework.mail.MailException;
import org.springframework.mail.SimpleMailMessage;
import org.springframework.mail.javamail.JavaMailSender;
import org.springframework.mail.javamail.MimeMessageHelper;

public class MailSender implements Sender {
    private static final Logger logger = LoggerFactory.getLogger(MailSender.class);
    private static final String UTF_8 = "UTF-8";
    private JavaMailSender javaMailSender;
    /**
     * Default sender address, used only when a message's own from is blank.
     */
    private String from;

    /**
     * build simple mail.
     *
     * @param message mail property. value of recipients, subject and body must be not null.
     * @return the simple mail {@link org.springframework.mail.SimpleMailMessage} be build.
     */
    private SimpleMailMessage getSimpleMail(final EmailMessage message) {
        SimpleMailMessage email = new SimpleMailMessage();
        // Null or empty Bcc, Cc and To arrays leave those fields unset rather than setting zero
        // addresses.
        if (message.getBcc() != null && message.getBcc().length > 0) {
            email.setBcc(message.getBcc());
        }
        if (message.getCc() != null && message.getCc().length > 0) {
            email.setCc(message.getCc());
        }
        // The message's own sender wins; when it is blank the configured default is used, and when
        // both are blank no sender is set.
        final String mailFrom = StringUtils.isBlank(message.getFrom()) ? from : message.getFrom();
        if (!StringUtils.isBlank(mailFrom)) {
            email.setFrom(mailFrom);
        }
        if (!StringUtils.isBlank(message.getReplyTo())) {
            email.setReplyTo(message.getReplyTo());
        }
        // The sent date is stamped when the mail is built, not when delivery finishes.
        email.setSentDate(Calendar.getInstance().getTime());
        email.setSubject(message.getSubject());
        email.setText(message.getBody());
        if (message.getRecipients() != null && message.getRecipients().length > 0) {
            email.setTo(message.getRecipients());
        }
        // The hook runs last, so a subclass sees every field set above and may overwrite any of
        // them.
        doOther(message, email);
        return email;
    }

    /**
     * forward method for {@link org.springframework.mail.SimpleMailMessage}, do nothing in default
     * implementation.
     *
     * @see {@link org.springframework.mail.SimpleMailMessage}
     */
    protected void doOther(final EmailMessage message, final SimpleMailMessage simpleMessage) {
    }

    /**
     * forward method for {@link org.springframework.mail.javamail.MimeMailMessage}, do nothing in default
     * implementation.
     *
     * @see {@link org.springframework.mail.javamail.MimeMailMessage}
     */
    protected void doOther(final EmailMessage message, final MimeMessageHelper helper) throws MessagingException {
    }

    /**
     * build mime mail.
     *
     * @param message mail property. value of recipients, subject and body must be not null.
     * @return the mime mail {@link javax.mail.internet.MimeMessage} be build.
     */
    private MimeMessage getMimeMail(final EmailMessage message) {
        // The mail sender creates the MimeMessage so that it is bound to that sender's session.
        MimeMessage email = javaMailSender.createMimeMessage();
        try {
            // Multipart mode is needed for the addAttachment calls below; UTF-8 is the charset for
            // subject and text.
            MimeMessageHelper helper = new MimeMessageHelper(email, true, UTF_8);
            if (message.getBcc() != null && message.getBcc().length > 0) {
                helper.setBcc(message.getBcc());
            }
            if (message.getCc() != null && message.getCc().length > 0) {
                helper.setCc(message.getCc());
            }
            final String mailFrom = StringUtils.isBlank(message.getFrom()) ? from : message.getFrom();
            if (!StringUtils.isBlank(mailFrom)) {
                helper.setFrom(mailFrom);
            }
            if (!StringUtils.isBlank(message.getReplyTo())) {
                helper.setReplyTo(message.getReplyTo());
            }
            helper.setSentDate(Calendar.getInstance().getTime());
            helper.setSubject(message.getSubject());
            // isHtml decides whether the body is sent as HTML or as plain text.
            helper.setText(message.getBody(), message.isHtml());
            if (message.getRecipients() != null && message.getRecipients().length > 0) {
                helper.setTo(message.getRecipients());
            }
            if (message.getAttachments() != null && message.getAttachments().length > 0) {
                // Blank paths are skipped silently, and a missing file only logs a warning while
                // the mail still goes out without it; an existing file is attached under its base
                // name, so a path ending in report.pdf attaches as report.pdf.
                for (String filePath : message.getAttachments()) {
                    if (!StringUtils.isBlank(filePath)) {
                        final File file = new File(filePath);
                        if (file.exists()) {
                            helper.addAttachment(file.getName(), new FileSystemResource(file));
                        } else {
                            final String recipients = StringUtils.join(message.getRecipients(), ",");
                            logger.warn("The file {} doesn't exist, and will not be added into attachments for email [subject: {}, recipients: {}]", filePath, message.getSubject(), recipients);
                        }
                    }
                }
            }
            doOther(message, helper);
            return email;
        } catch (MessagingException ex) {
            logger.error("Error occurs when preparing email [recipients: {}, subject: {}]",
                    StringUtils.join(message.getRecipients(), ","), message.getSubject(), ex);
            return null;
        }
    }

    @Override
    public boolean send(EmailMessage email) {
        if (email == null) {
            logger.warn("No email message is set to send email.");
            return false;
        }
        // What counts as valid is decided by EmailMessage itself; an invalid message is never
        // built or sent.
        if (!email.isValid()) {
            logger.warn("No valid email is set to send email.");
            return false;
        }
        boolean result = false;
        try {
            // Only the MIME branch carries the HTML flag and attachments; the simple branch sends
            // the body as plain text.
            if (email.isMimeMessage()) {
                final MimeMessage message = getMimeMail(email);
                if (message != null) {
                    javaMailSender.send(message);
                    result = true;
                }
            } else {
                final SimpleMailMessage message = getSimpleMail(email);
                if (message != null) {
                    javaMailSender.send(message);
                    result = true;
                }
            }
        } catch (MailException ex) {
            // MailException is unchecked and comes from delivery, so catching it here turns a
            // failed delivery into false for the caller.
            logger.error("Error occurs when send email [recipients: {} and subject: {}]",
                    StringUtils.join(email.getRecipients(), ","), email.getSubject(), ex);
            result = false;
        }
        return result;
    }

    //-- getters/setters ------------------------------------------------------

    public String getFrom() {
        return from;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public JavaMailSender getJavaMailSender() {
        return javaMailSender;
    }

    public void setJavaMailSender(JavaMailSender javaMailSender) {
        this.javaMailSender = javaMailSender;
    }
}
