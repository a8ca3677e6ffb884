// Stand-in for the Facebook SDK's FacebookException: how a failed share is reported.
package com.facebook;

public class FacebookException extends RuntimeException {
    public FacebookException(String message) {
        super(message);
    }
}
