/*
 * Builds a classpath-backed VelocityTemplate and a TemplateMode for greeting.vm, then checks the
 * merged text. Both helpers are public so the mail tests can reuse them.
 */
package com.zalnolia.common.util.template;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.apache.velocity.app.VelocityEngine;
import org.apache.velocity.runtime.resource.loader.ClasspathResourceLoader;
import org.junit.Test;

public class VelocityTemplateTest {
  /** A template that loads greeting.vm and its like from the test resources. */
  public static VelocityTemplate classpathTemplate() {
    VelocityEngine engine = new VelocityEngine();
    engine.setProperty("resource.loader", "class");
    engine.setProperty("class.resource.loader.class", ClasspathResourceLoader.class.getName());
    VelocityTemplate template = new VelocityTemplate();
    template.setVelocityEngine(engine);
    return template;
  }

  /** The mode that merges a name and a list of items into greeting.vm. */
  public static TemplateMode greeting(String name, String... items) {
    Map<String, Object> model = new HashMap<String, Object>();
    model.put("name", name);
    // Arrays.asList keeps the order of the items, so the template lists them in the order they
    // were passed; with no items the list is empty.
    model.put("items", Arrays.asList(items));
    TemplateMode mode = new TemplateMode();
    mode.setTemplateFile("greeting.vm");
    mode.setModel(model);
    return mode;
  }

  @Test
  public void mergesModelIntoTemplateFile() {
    // Each item becomes its own "- item" line ending in a newline, after the greeting line.
    assertEquals("Hello Ann,\n- tea\n- cake\n", classpathTemplate().merge(greeting("Ann", "tea", "cake")));
  }

  @Test
  public void givesEmptyTextForMissingOrBlankMode() {
    // The model is filled, but the blank file name alone makes the mode invalid.
    TemplateMode blank = greeting("Ann");
    blank.setTemplateFile(" ");

    // A null mode and a mode with a blank template file both give an empty string, not an
    // exception.
    assertEquals("", classpathTemplate().merge(null));
    assertEquals("", classpathTemplate().merge(blank));
  }
}
