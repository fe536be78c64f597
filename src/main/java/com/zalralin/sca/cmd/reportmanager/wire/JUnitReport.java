/*
 * Models a JUnit-style XML report for Jackson's XML module. A root element carries totals and
 * holds suites, each suite holds test cases, and a case may carry an error, a failure or output
 * text. All parts are immutable values built with Lombok builders. The annotations alone decide
 * which fields become attributes and which become child elements.
 */
package com.zalralin.sca.cmd.reportmanager.wire;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.dataformat.xml.annotation.JacksonXmlElementWrapper;
import com.fasterxml.jackson.dataformat.xml.annotation.JacksonXmlProperty;
import com.fasterxml.jackson.dataformat.xml.annotation.JacksonXmlRootElement;
import com.zalralin.sca.library.Log;

import java.util.Set;

import lombok.Builder;
import lombok.Value;

/**
 * JUnit XML: testsuites &gt; testsuite &gt; testcase; counts and names are attributes.
 */
@Value
@Builder
@JacksonXmlRootElement(localName = "testsuites")
public class JUnitReport {
    @JacksonXmlProperty(isAttribute = true)
    String name;
    @JacksonXmlProperty(isAttribute = true)
    int tests;
    @JacksonXmlProperty(isAttribute = true)
    long failures;
    @JacksonXmlProperty(isAttribute = true)
    long errors;
    /**
     * Without wrapping, each suite is written as its own testsuite element directly under the
     * root, with no enclosing list element.
     */
    @JacksonXmlElementWrapper(useWrapping = false)
    @JacksonXmlProperty(localName = "testsuite")
    Set<TestSuite> testSuites;

    @Value
    @Builder
    public static class TestSuite {
        @JacksonXmlProperty(isAttribute = true)
        String name;
        @JacksonXmlProperty(isAttribute = true)
        int tests;
        @JacksonXmlProperty(isAttribute = true)
        long failures;
        @JacksonXmlProperty(isAttribute = true)
        long errors;
        /**
         * As with suites, each case is a testcase element placed straight inside its testsuite.
         */
        @JacksonXmlElementWrapper(useWrapping = false)
        @JacksonXmlProperty(localName = "testcase")
        Set<TestCase> testCases;

        @Value
        @Builder
        @JsonInclude(JsonInclude.Include.NON_NULL)
        public static class TestCase {
            @JacksonXmlProperty(isAttribute = true)
            String name;
            @JacksonXmlProperty(isAttribute = true)
            String status;
            @JacksonXmlProperty(isAttribute = true)
            int assertions;
            /**
             * Used for grouping into suites; not written.
             */
            @JsonIgnore
            Log.Category category;
            /**
             * Written as an error element that holds its text in a message attribute; failure
             * below is written the same way.
             */
            TestCaseMessage error;
            TestCaseMessage failure;
            @JacksonXmlProperty(localName = "system-out")
            String systemOut;

            @Value
            @Builder
            public static class TestCaseMessage {
                @JacksonXmlProperty(isAttribute = true)
                String message;
            }
        }
    }
}
