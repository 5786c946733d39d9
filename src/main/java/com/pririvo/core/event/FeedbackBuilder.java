/*
 * A builder type that holds no state and has only an empty no-argument constructor.
 */
package com.pririvo.core.event;

public class FeedbackBuilder {
    public FeedbackBuilder() {
    }
}
