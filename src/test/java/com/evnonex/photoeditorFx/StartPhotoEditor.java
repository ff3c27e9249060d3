package com.evnonex.photoeditorFx;

import android.graphics.Bitmap;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * The app's start: mvn test -Dtest=StartPhotoEditor -Dimage=photo.jpg. Android's part is played
 * by Robolectric: the image goes into the media store and PhotoEditor gets it as an "Edit".
 */
@RunWith(RobolectricTestRunner.class)
public class StartPhotoEditor {

	@Test
	public void start() throws Exception {
		File image = new File(System.getProperty("image", "photo.jpg")).getAbsoluteFile();
		PhotoEditor editor = Photos.edit(Photos.addToMediaStore(image)).setup().get();
		Bitmap shown = PhotoEditor.current_bmp;
		if (shown != null) {
			System.out.println("PhotoEditor shows " + image + ": " + shown.getWidth() + "x" + shown.getHeight());
		} else {
			System.out.println("PhotoEditor: \"" + ShadowToast.getTextOfLatestToast() + "\", closed: " + editor.isFinishing());
		}
	}
}
