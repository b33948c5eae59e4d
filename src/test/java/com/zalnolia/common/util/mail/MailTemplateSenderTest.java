/*
 * Merges greeting.vm with the Velocity helpers from VelocityTemplateTest, then sends the result
 * through MailTemplateSender to a GreenMail server on a port chosen at run time, reusing
 * MailSenderTest's sender and message helpers.
 */
package com.zalnolia.common.util.mail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Rule;
import org.junit.Test;

import com.icegreen.greenmail.junit.GreenMailRule;
import com.icegreen.greenmail.util.GreenMailUtil;
import com.icegreen.greenmail.util.ServerSetup;
import com.zalnolia.common.util.template.VelocityTemplateTest;

public class MailTemplateSenderTest {
    @Rule
    public final GreenMailRule greenMail =
            new GreenMailRule(new ServerSetup(0, "127.0.0.1", ServerSetup.PROTOCOL_SMTP).dynamicPort());

    @Test
    public void sendsTheMergedTemplateAsBody() throws Exception {
        MailTemplateSender sender = new MailTemplateSender();
        sender.setJavaMailSender(MailSenderTest.javaMailSender(greenMail.getSmtp().getPort()));
        sender.setFrom("noreply@example.com");
        sender.setTemplate(VelocityTemplateTest.classpathTemplate());
        String body = sender.getTemplate().merge(VelocityTemplateTest.greeting("Ann", "tea"));

        assertTrue(sender.send(MailSenderTest.message("Menu", body, "a@example.com")));

        // The merge gives "Hello Ann,\n- tea\n", but the received body has CRLF line breaks, and
        // trim drops the trailing break.
        assertEquals("Hello Ann,\r\n- tea", GreenMailUtil.getBody(greenMail.getReceivedMessages()[0]).trim());
    }
}
