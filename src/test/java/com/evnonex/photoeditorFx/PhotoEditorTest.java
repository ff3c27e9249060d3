/*
 * Tests how PhotoEditor loads an image it receives as an ACTION_EDIT. An 800×600 photo is scaled
 * to 320×240, keeping its aspect. EXIF orientation 6 swaps width and height. The MaxResolution
 * extra bounds the width. A file that is not an image is refused with a toast, and the editor
 * closes with no bitmap.
 */
package com.evnonex.photoeditorFx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.net.Uri;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PhotoEditorTest {

	@Test
	public void opensAPhotoScaledToTheScreenWidth() throws Exception {
		PhotoEditor editor = Photos.edit(Photos.jpeg(800, 600, 0)).setup().get();

		Bitmap shown = PhotoEditor.current_bmp;
		assertEquals(320, shown.getWidth());
		assertEquals(240, shown.getHeight());
		assertFalse(editor.isFinishing());
	}

	@Test
	public void turnsThePhotoByItsExifOrientation() throws Exception {
		// Orientation 6 turns the photo a quarter turn, so the 320×240 result becomes 240×320.
		Photos.edit(Photos.jpeg(800, 600, 6)).setup();

		assertEquals(240, PhotoEditor.current_bmp.getWidth());
		assertEquals(320, PhotoEditor.current_bmp.getHeight());
	}

	@Test
	public void maxResolutionExtraFallsBackToTheScreenAndStaysAtMost550() throws Exception {
		Uri photo = Photos.jpeg(1600, 1200, 0);

		// 0 falls back to the 320 width; 1000 is held to 550, even though the photo is 1600 wide.
		assertEquals(320, widthWithMaxResolution(photo, 0f));
		assertEquals(550, widthWithMaxResolution(photo, 1000f));
	}

	private static int widthWithMaxResolution(Uri photo, float maxResolution) {
		ActivityController<PhotoEditor> editor = Photos.edit(photo);
		// The extra is put before setup, so it is already in the intent when the editor is
		// created.
		editor.get().getIntent().putExtra("MaxResolution", maxResolution);
		editor.setup();
		return PhotoEditor.current_bmp.getWidth();
	}

	@Test
	public void aFileThatIsNotAnImageIsRefusedAndClosesTheEditor() throws Exception {
		File text = File.createTempFile("notes", ".txt");
		Files.write(text.toPath(), "not an image".getBytes());

		PhotoEditor editor = Photos.edit(Photos.addToMediaStore(text)).setup().get();

		assertEquals("Image format not supported", ShadowToast.getTextOfLatestToast());
		assertTrue(editor.isFinishing());
		assertNull(PhotoEditor.current_bmp);
	}
}
