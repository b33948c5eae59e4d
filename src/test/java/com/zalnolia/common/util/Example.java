/*
 * Builds a Velocity template that loads greeting.vm from the classpath, merges a name and two
 * items into it, and mails the result as the body of a plain-text message through a mail-template
 * sender aimed at a local SMTP server. The template is set on the sender and read back through
 * getTemplate() for the merge. The merged body is printed before sending, followed by the boolean
 * that send returns.
 */
package com.zalnolia.common.util;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.apache.velocity.app.VelocityEngine;
import org.apache.velocity.runtime.resource.loader.ClasspathResourceLoader;
import org.springframework.mail.javamail.JavaMailSenderImpl;

import com.zalnolia.common.util.mail.EmailMessage;
import com.zalnolia.common.util.mail.MailTemplateSender;
import com.zalnolia.common.util.template.TemplateMode;
import com.zalnolia.common.util.template.VelocityTemplate;

/**
 * Merges a model into greeting.vm and mails the text to the SMTP server on localhost, port
 * smtp.port (3025 by default).
 */
public class Example {
    public static void main(String[] args) {
        VelocityEngine engine = new VelocityEngine();
        // Selects the classpath loader, so greeting.vm is looked up on the classpath and not on
        // the file system.
        engine.setProperty("resource.loader", "class");
        engine.setProperty("class.resource.loader.class", ClasspathResourceLoader.class.getName());
        VelocityTemplate template = new VelocityTemplate();
        template.setVelocityEngine(engine);

        JavaMailSenderImpl javaMailSender = new JavaMailSenderImpl();
        javaMailSender.setHost("localhost");
        // Reads the system property smtp.port, for example -Dsmtp.port=2525, and falls back to
        // 3025 when it is absent.
        javaMailSender.setPort(Integer.getInteger("smtp.port", 3025));
        MailTemplateSender sender = new MailTemplateSender();
        sender.setJavaMailSender(javaMailSender);
        sender.setFrom("noreply@example.com");
        sender.setTemplate(template);

        Map<String, Object> model = new HashMap<String, Object>();
        model.put("name", "Ann");
        model.put("items", Arrays.asList("tea", "cake"));
        TemplateMode mode = new TemplateMode();
        mode.setTemplateFile("greeting.vm");
        mode.setModel(model);

        EmailMessage email = new EmailMessage();
        email.setRecipients(new String[] {"ann@example.com"});
        email.setSubject("Your order");
        // The body is merged before the message is sent; mimeMessage is left false, so the mail
        // goes out as plain text.
        email.setBody(sender.getTemplate().merge(mode));
        System.out.print(email.getBody());
        System.out.println("sent: " + sender.send(email));
    }
}
