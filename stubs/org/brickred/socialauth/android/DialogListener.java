// Stand-in for socialauth-android (not served; a sign-in service): see SocialAuthAdapter.java.
package org.brickred.socialauth.android;

import android.os.Bundle;

public interface DialogListener {

    void onComplete(Bundle values);

    void onBack();

    void onError(SocialAuthError error);

    void onCancel();
}
