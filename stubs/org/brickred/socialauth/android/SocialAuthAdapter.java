// Stand-in for socialauth-android's SocialAuthAdapter, which is not served: a sign-in service, not
// rebuilt. Each provider's icon in the bar signs in at once (there is no service here), and a post
// encodes its image and logs what it would send instead of sending it.
package org.brickred.socialauth.android;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.io.ByteArrayOutputStream;
import java.util.LinkedHashMap;
import java.util.Map;

public class SocialAuthAdapter {

    public enum Provider { FACEBOOK, TWITTER }

    private final DialogListener mListener;
    private final Map<Provider, Integer> mProviders = new LinkedHashMap<Provider, Integer>();
    private Provider mCurrent;

    public SocialAuthAdapter(DialogListener listener) {
        mListener = listener;
    }

    public void addProvider(Provider provider, int iconResource) {
        mProviders.put(provider, iconResource);
    }

    public void enable(LinearLayout bar) {
        for (final Map.Entry<Provider, Integer> entry : mProviders.entrySet()) {
            ImageView icon = new ImageView(bar.getContext());
            icon.setImageResource(entry.getValue());
            icon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mCurrent = entry.getKey();
                    Bundle values = new Bundle();
                    values.putString("provider", mCurrent.name());
                    mListener.onComplete(values);
                }
            });
            bar.addView(icon);
        }
    }

    public void uploadImageAsync(String message, String fileName, Bitmap bitmap, int quality,
            SocialAuthListener<Integer> listener) {
        ByteArrayOutputStream image = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, image);
        Log.i("SocialAuthAdapter", mCurrent + " post \"" + message + "\" with " + fileName + ", "
                + image.size() + " bytes");
        listener.onExecute(200);
    }
}
