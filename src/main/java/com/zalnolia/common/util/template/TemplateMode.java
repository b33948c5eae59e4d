package com.zalnolia.common.util.template;

import java.util.Map;

import org.apache.commons.lang3.StringUtils;

import com.zalnolia.common.util.Validable;

/**
 * The template file to merge and the model to merge into it
 */
public class TemplateMode implements Validable {
  /**
   * The template's name as the velocity engine's resource loader finds it.
   */
  private String templateFile;
  private Map<String, Object> model;

  public String getTemplateFile() {
    return templateFile;
  }

  public void setTemplateFile(String templateFile) {
    this.templateFile = templateFile;
  }

  public Map<String, Object> getModel() {
    return model;
  }

  public void setModel(Map<String, Object> model) {
    this.model = model;
  }

  @Override
  public boolean isValid() {
    // Only the file name is checked: a blank name is invalid, but a null model still passes.
    return StringUtils.isNotBlank(templateFile);
  }
}
