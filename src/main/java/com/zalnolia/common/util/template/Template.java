package com.zalnolia.common.util.template;

/**
 * The template to use To merge data to template, so as to generate text data
 */
public interface Template {
  /**
   * Returns the text produced by merging the mode's model into its template.
   */
  String merge(TemplateMode mode);
}
