/*
 * Checks that BeanValidator returns one violation per broken Bean Validation constraint and
 * rejects a null bean.
 */
package com.zalnolia.common.util.validators;

import static org.junit.Assert.assertEquals;

import javax.validation.Validation;
import javax.validation.constraints.NotNull;
import javax.validation.constraints.Size;

import org.junit.Test;

public class BeanValidatorTest {
    static class Account {
        @NotNull
        String name;
        /**
         * The password must be at least 8 characters long, so "short", at 5, breaks this rule.
         */
        @Size(min = 8)
        String password;

        Account(String name, String password) {
            this.name = name;
            this.password = password;
        }
    }

    private final BeanValidator beanValidator = new BeanValidator();

    {
        // The instance initializer gives each test its own validator, built from the default
        // validator factory.
        beanValidator.setValidator(Validation.buildDefaultValidatorFactory().getValidator());
    }

    @Test
    public void reportsEachBrokenConstraint() {
        // A null name and a 5-character password break two constraints, giving 2; "ann" with an
        // 11-character password breaks none.
        assertEquals(2, beanValidator.validate(new Account(null, "short")).size());
        assertEquals(0, beanValidator.validate(new Account("ann", "long enough")).size());
    }

    @Test(expected = IllegalArgumentException.class)
    public void rejectsNullRequest() {
        beanValidator.validate(null);
    }
}
