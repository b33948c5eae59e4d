/*
 * Merges a TemplateMode's model into its template file through a Velocity engine and returns the
 * result as text. The engine and an optional file encoding are set through setters before merge is
 * called.
 */
package com.zalnolia.common.util.template;

import org.apache.commons.lang3.StringUtils;
import org.apache.velocity.app.VelocityEngine;
import org.springframework.ui.velocity.VelocityEngineUtils;

/**
 * The adaptor to support velocity template
 */
public class VelocityTemplate implements Template {
  private static final String UTF_8 = "UTF-8";

  private VelocityEngine velocityEngine;
  private String fileEncoding;

  public String getFileEncoding() {
    return fileEncoding;
  }

  public void setFileEncoding(String fileEncoding) {
    this.fileEncoding = fileEncoding;
  }

  public VelocityEngine getVelocityEngine() {
    return velocityEngine;
  }

  public void setVelocityEngine(VelocityEngine velocityEngine) {
    this.velocityEngine = velocityEngine;
  }

  @Override
  public String merge(TemplateMode mode) {
    // A null or invalid mode yields an empty string instead of reaching the engine; a blank
    // fileEncoding falls back to UTF-8.
    if (mode != null && mode.isValid()) {
      return VelocityEngineUtils.mergeTemplateIntoString(
          this.velocityEngine,
          mode.getTemplateFile(),
          StringUtils.isBlank(fileEncoding) ? UTF_8 : fileEncoding,
          mode.getModel());
    }

    return "";
  }
}
