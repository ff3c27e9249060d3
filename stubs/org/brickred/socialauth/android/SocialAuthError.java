// Stand-in for socialauth-android (not served; a sign-in service): see SocialAuthAdapter.java.
package org.brickred.socialauth.android;

public class SocialAuthError extends Exception {

    public SocialAuthError(String message) {
        super(message);
    }
}
