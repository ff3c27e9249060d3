// Stand-in for socialauth-android (not served; a sign-in service): see SocialAuthAdapter.java.
package org.brickred.socialauth.android;

public interface SocialAuthListener<T> {

    void onExecute(T result);

    void onError(SocialAuthError e);
}
