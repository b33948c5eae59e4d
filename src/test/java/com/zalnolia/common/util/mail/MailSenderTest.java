package com.zalnolia.common.util.mail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.net.ServerSocket;

import javax.mail.internet.MimeMessage;
import javax.mail.internet.MimeMultipart;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.springframework.mail.javamail.JavaMailSenderImpl;

import com.icegreen.greenmail.junit.GreenMailRule;
import com.icegreen.greenmail.util.GreenMailUtil;
import com.icegreen.greenmail.util.ServerSetup;

public class MailSenderTest {
    @Rule
    public final GreenMailRule greenMail =
            new GreenMailRule(new ServerSetup(0, "127.0.0.1", ServerSetup.PROTOCOL_SMTP).dynamicPort());
    @Rule
    public final TemporaryFolder folder = new TemporaryFolder();

    static JavaMailSenderImpl javaMailSender(int port) {
        JavaMailSenderImpl javaMailSender = new JavaMailSenderImpl();
        javaMailSender.setHost("127.0.0.1");
        javaMailSender.setPort(port);
        return javaMailSender;
    }

    static EmailMessage message(String subject, String body, String... recipients) {
        EmailMessage email = new EmailMessage();
        email.setSubject(subject);
        email.setBody(body);
        email.setRecipients(recipients);
        return email;
    }

    /**
     * The messages built here carry no from address, so every received From header comes from the
     * sender's configured address.
     */
    private MailSender sender(int port) {
        MailSender sender = new MailSender();
        sender.setJavaMailSender(javaMailSender(port));
        sender.setFrom("noreply@example.com");
        return sender;
    }

    @Test
    public void sendsPlainMailToEveryRecipientFromConfiguredSender() throws Exception {
        assertTrue(sender(greenMail.getSmtp().getPort()).send(message("Hi", "plain body", "a@example.com", "b@example.com")));

        MimeMessage[] received = greenMail.getReceivedMessages();
        // GreenMail stores one copy per recipient mailbox, so two recipients give two received
        // messages, and each copy still lists both recipients.
        assertEquals(2, received.length);
        for (MimeMessage mail : received) {
            assertEquals("noreply@example.com", mail.getFrom()[0].toString());
            assertEquals("Hi", mail.getSubject());
            assertEquals("plain body", GreenMailUtil.getBody(mail).trim());
            assertEquals(2, mail.getAllRecipients().length);
        }
    }

    @Test
    public void sendsMimeMailAsHtmlWithExistingAttachmentsOnly() throws Exception {
        File report = folder.newFile("report.txt");
        EmailMessage email = message("Report", "<b>see attached</b>", "a@example.com");
        email.setMimeMessage(true);
        email.setHtml(true);
        // The second path names a file that is never created, so the sender has to skip it and
        // still send the mail.
        email.setAttachments(new String[] {report.getPath(), new File(folder.getRoot(), "missing.txt").getPath()});

        assertTrue(sender(greenMail.getSmtp().getPort()).send(email));

        MimeMessage mail = greenMail.getReceivedMessages()[0];
        MimeMultipart parts = (MimeMultipart) mail.getContent();
        // Two parts mean the HTML body plus the one attachment that exists; the missing file adds
        // no part.
        assertEquals(2, parts.getCount());
        assertEquals("report.txt", parts.getBodyPart(1).getFileName());
        String raw = GreenMailUtil.getBody(mail);
        assertTrue(raw.contains("text/html"));
        assertTrue(raw.contains("<b>see attached</b>"));
    }

    @Test
    public void refusesMissingOrInvalidMessage() {
        MailSender sender = sender(greenMail.getSmtp().getPort());

        assertFalse(sender.send(null));
        // The subject is null, so isValid() fails and send must return false without contacting
        // the server.
        assertFalse(sender.send(message(null, "body", "a@example.com")));
        // Neither call may deliver anything, so the server's inbox stays empty.
        assertEquals(0, greenMail.getReceivedMessages().length);
    }

    @Test
    public void reportsFalseWhenNoServerListens() throws Exception {
        int port;
        // Binds a free port and closes it at once, leaving a port number that nothing listens on.
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }

        // The connection failure must come back as false and not as a thrown exception.
        assertFalse(sender(port).send(message("Hi", "body", "a@example.com")));
    }
}
