/*
 * Tests that tapping an item in the overlay or frames gallery yields the expected blend filter
 * holding a decoded drawable, and that Apply hands a new image back to the editor. tap opens a
 * fresh editor and screen for each test and records the editor's bitmap first.
 * assertBlendedAndApplied then reads the filter by reflection and completes the round trip.
 */
package com.evnonex.photoeditorFx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.widget.Gallery;

import jp.co.cyberagent.android.gpuimage.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageNormalBlendFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageOverlayBlendFilter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class OverlaysAndFramesTest {

	private PhotoEditor editor;
	/**
	 * The editor's bitmap before the screen opens, compared by identity after Apply.
	 */
	private Bitmap before;

	/** Opens a photo, starts the screen behind the button and taps the gallery's item. */
	private <T extends Activity> T tap(int button, Class<T> screen, int items, int position) throws Exception {
		editor = Photos.edit(Photos.jpeg(800, 600, 0)).setup().get();
		before = PhotoEditor.current_bmp;
		T activity = Photos.open(editor, button, screen);
		Gallery gallery = (Gallery) activity.findViewById(R.id.Overlay_Gal1);
		assertEquals(items, gallery.getAdapter().getCount());
		// The tapped position also serves as the item id. No view is passed.
		gallery.performItemClick(null, position, position);
		return activity;
	}

	/** The filter is blended with the tapped drawable, and Apply hands a new image back. */
	private void assertBlendedAndApplied(Activity screen, Class<?> blend) throws Exception {
		GPUImageFilter filter = Photos.field(screen, "mFilter");
		assertSame(blend, filter.getClass());
		// mBitmap is the decoded drawable set as the blend's second input.
		assertEquals(200, Photos.<Bitmap>field(filter, "mBitmap").getWidth());

		screen.findViewById(R.id.Apply_btn).performClick();
		assertTrue(screen.isFinishing());
		Photos.returnTo(editor, screen);
		assertNotSame(before, PhotoEditor.current_bmp);
		assertEquals(320, PhotoEditor.current_bmp.getWidth());
	}

	@Test
	public void tappedOverlayIsBlendedAndApplied() throws Exception {
		// Position 4 of 20 items; the selection is stored in the static field
		// OverlayEffects.overlay1.
		OverlayEffects overlays = tap(R.id.overlay_btn, OverlayEffects.class, 20, 4);

		assertEquals(R.drawable.b_overlay3, OverlayEffects.overlay1);
		assertBlendedAndApplied(overlays, GPUImageOverlayBlendFilter.class);
	}

	@Test
	public void tappedFrameIsLaidOverAndApplied() throws Exception {
		// The last of 25 frames. Unlike overlays, the choice lives in an instance field of the
		// screen.
		FramesScreen frames = tap(R.id.Frames, FramesScreen.class, 25, 24);

		assertEquals(R.drawable.frame25, frames.overlay1);
		assertBlendedAndApplied(frames, GPUImageNormalBlendFilter.class);
	}
}
