/*
 * Tests the share screen. It is reached from the editor's done button, saves into the
 * PhotoEditorFx folder on external storage, attaches its own file to a mail chooser, edits its
 * text through a dialog, and posts through a social icon. share() sets the static bitmap and
 * folder through bitmapInformation before building the activity, so each test sees a 60×40 photo.
 */
package org.brickred.socialbar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.util.Base64;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.evnonex.photoeditorFx.PhotoEditor;
import com.evnonex.photoeditorFx.Photos;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaScannerConnection;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ShareBarActivityTest {

	/**
	 * The folder save writes into; it matches the "/PhotoEditorFx" passed to bitmapInformation.
	 */
	private static File folder() {
		return new File(Environment.getExternalStorageDirectory(), "PhotoEditorFx");
	}

	private static ShareBarActivity share() {
		Bitmap photo = Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888);
		// The 60×40 size lets later checks recognise this bitmap by width 60 or height 40.
		ShareBarActivity.bitmapInformation(photo, "/PhotoEditorFx");
		return Robolectric.buildActivity(ShareBarActivity.class).setup().get();
	}

	@Test
	public void doneShowsTheEditedPhotoOnTheShareScreenWhichSavesIt() throws Exception {
		PhotoEditor editor = Photos.edit(Photos.jpeg(800, 600, 0)).setup().get();

		editor.findViewById(com.evnonex.photoeditorFx.R.id.done_btn).performClick();

		assertTrue(editor.isFinishing());
		Intent next = shadowOf(editor).getNextStartedActivity();
		assertEquals(ShareBarActivity.class.getName(), next.getComponent().getClassName());
		ShareBarActivity share = Robolectric.buildActivity(ShareBarActivity.class, next).setup().get();
		ImageView shown = (ImageView) share.findViewById(R.id.imageView1);
		// The share screen shows the editor's current_bmp object itself.
		assertSame(PhotoEditor.current_bmp, ((BitmapDrawable) shown.getDrawable()).getBitmap());

		share.findViewById(R.id.save).performClick();
		File[] saved = folder().listFiles();
		assertEquals(1, saved.length);
		assertTrue(saved[0].getName().endsWith(".jpg"));
		// The saved file keeps the editor's scaled width of 320.
		assertEquals(320, BitmapFactory.decodeFile(saved[0].getPath()).getWidth());
	}

	@Test
	public void saveWritesANewScannedFileEachTimeAndMailSharesItsOwn() {
		ShareBarActivity share = share();

		share.findViewById(R.id.save).performClick();
		share.findViewById(R.id.save).performClick();
		File[] saved = folder().listFiles();
		assertEquals(2, saved.length);
		// Two saves give two distinct file names, and the media scanner is handed a saved path.
		assertNotEquals(saved[0].getName(), saved[1].getName());
		assertTrue(ShadowMediaScannerConnection.getSavedPaths().contains(saved[1].getPath()));

		share.findViewById(R.id.mail).performClick();
		Intent chooser = shadowOf(share).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		Uri attached = send.getParcelableExtra(Intent.EXTRA_STREAM);
		// Mail writes a file with this fixed name into the folder and attaches it. Width 60 shows
		// it holds the shared bitmap.
		File mailed = new File(folder(), "image.png.jpg");
		assertEquals(mailed.getPath(), attached.getPath());
		assertEquals(60, BitmapFactory.decodeFile(mailed.getPath()).getWidth());

		// BitMapToString gives Base64 text of an encoded image; decoding it back yields the
		// 40-pixel height.
		byte[] png = Base64.decode(share.BitMapToString(ShareBarActivity.sharebitmap), Base64.DEFAULT);
		assertEquals(40, BitmapFactory.decodeByteArray(png, 0, png.length).getHeight());
	}

	@Test
	public void saveFailsWhereTheFolderCannotBeMadeAndTakesAFolderWithoutSlash() throws Exception {
		ShareBarActivity share = share();
		// A plain file at the folder's path blocks the folder. Save then shows no "Image saved"
		// toast, and mail starts nothing.
		assertTrue(folder().createNewFile());

		share.findViewById(R.id.save).performClick();
		share.findViewById(R.id.mail).performClick();
		assertFalse(ShadowToast.showedToast("Image saved"));
		assertNull(shadowOf(share).getNextStartedActivity());

		assertTrue(folder().delete());
		// A folder name without a leading slash also works: once the blocking file is gone, one
		// file is saved.
		ShareBarActivity.bitmapInformation(ShareBarActivity.sharebitmap, "PhotoEditorFx");
		share.findViewById(R.id.save).performClick();
		assertEquals(1, folder().listFiles().length);
	}

	/**
	 * Tapping the EditText opens the text dialog; the text is typed and the given button is
	 * pressed.
	 */
	private static void writeText(ShareBarActivity share, String text, int button) {
		share.findViewById(R.id.editTxt).performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		((EditText) dialog.findViewById(R.id.text_edt)).setText(text);
		dialog.findViewById(button).performClick();
	}

	@Test
	public void textDialogSetsTheTextOnOkOnlyAndAcceptsAnEmptyOne() {
		ShareBarActivity share = share();
		EditText edit = (EditText) share.findViewById(R.id.editTxt);

		writeText(share, "Sunset", R.id.ok_but);
		assertEquals("Sunset", edit.getText().toString());
		// Cancel leaves the earlier text, while OK copies the text even when it is empty.
		writeText(share, "Other", R.id.cancle_but);
		assertEquals("Sunset", edit.getText().toString());
		writeText(share, "", R.id.ok_but);
		assertEquals("", edit.getText().toString());
	}

	@Test
	public void socialIconSignsInAndPostsTheTextWithThePhoto() {
		ShareBarActivity share = share();
		writeText(share, "Look at this", R.id.ok_but);

		LinearLayout bar = (LinearLayout) share.findViewById(R.id.linearbar);
		// The bar holds two icons, and the test taps the second.
		assertEquals(2, bar.getChildCount());
		bar.getChildAt(1).performClick();

		assertTrue(ShadowToast.showedToast("Message posted on TWITTER"));
		assertTrue(ShadowToast.showedToast("Image Uploaded"));
		// The typed text appears in the first log entry under that tag.
		assertTrue(ShadowLog.getLogsForTag("SocialAuthAdapter").get(0).msg.contains("Look at this"));
	}
}
