/*
 * Checks a bean against JSR 303 constraints with a Validator injected through setValidator, which
 * must be set before validate is called. validate rejects a null bean, hands the bean to the
 * validator, logs how many violations it found and returns that set to the caller.
 */
package com.zalnolia.common.util.validators;

import java.util.Set;

import javax.validation.ConstraintViolation;
import javax.validation.Validator;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.util.Assert;

/** Validate the bean with JSR303 Annotations */
public class BeanValidator {
    private static Logger logger = LoggerFactory.getLogger(BeanValidator.class);

    private Validator validator;

    public Validator getValidator() {
        return validator;
    }

    public void setValidator(Validator validator) {
        this.validator = validator;
    }

    /** Validate the request and return the constraint violations. */
    public <T> Set<ConstraintViolation<T>> validate(T request) {
        // A null request fails here with Spring's IllegalArgumentException before the validator is
        // reached.
        Assert.notNull(request, "The request must not be null.");
        Set<ConstraintViolation<T>> constraintViolations = this.validator.validate(request);

        // The guard skips String.format when debug logging is off, since the message is formatted
        // before logger.debug could discard it.
        if (logger.isDebugEnabled()) {
            logger.debug(
                    String.format(
                            "There are %d ConstraintViolations for Request %s",
                            constraintViolations.size(), request.getClass().getName()));
        }

        return constraintViolations;
    }
}
