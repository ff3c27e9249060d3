package com.evnonex.photoeditorFx;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.ExifInterface;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.nio.file.Files;

import static org.robolectric.Shadows.shadowOf;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The host's part: puts an image into the media store and hands it to the editor. */
public class Photos {

	/** Adds the file to the media store as a camera app does and returns its content URI. */
	public static Uri addToMediaStore(File image) throws IOException {
		ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
		ContentValues values = new ContentValues();
		values.put(MediaStore.Images.Media.DISPLAY_NAME, image.getName());
		values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
		Uri uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
		try (Cursor cursor = resolver.query(uri, new String[] { MediaStore.Images.Media.DATA }, null, null, null)) {
			cursor.moveToFirst();
			File data = new File(cursor.getString(0));
			data.getParentFile().mkdirs();
			Files.copy(image.toPath(), data.toPath());
		}
		return uri;
	}

	/** Starts PhotoEditor as a gallery's "Edit" does. */
	public static ActivityController<PhotoEditor> edit(Uri uri) {
		Intent intent = new Intent(Intent.ACTION_EDIT).setDataAndType(uri, "image/*");
		return Robolectric.buildActivity(PhotoEditor.class, intent);
	}

	/** A red JPEG of the given size, with the EXIF orientation given (0 for none). */
	public static Uri jpeg(int width, int height, int orientation) throws IOException {
		File file = File.createTempFile("photo", ".jpg");
		Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		bitmap.eraseColor(Color.RED);
		try (OutputStream out = new FileOutputStream(file)) {
			bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
		}
		if (orientation != 0) {
			ExifInterface exif = new ExifInterface(file.getPath());
			exif.setAttribute(ExifInterface.TAG_ORIENTATION, String.valueOf(orientation));
			exif.saveAttributes();
		}
		return addToMediaStore(file);
	}

	/** Clicks the editor's button and starts the screen it asks for, as Android would. */
	public static <T extends Activity> T open(PhotoEditor editor, int button, Class<T> screen) {
		editor.findViewById(button).performClick();
		Intent started = shadowOf(editor).getNextStartedActivityForResult().intent;
		return Robolectric.buildActivity(screen, started).setup().get();
	}

	/** Hands the finished screen's result back to the editor. */
	public static void returnTo(PhotoEditor editor, Activity screen) {
		shadowOf(editor).receiveResult(screen.getIntent(), shadowOf(screen).getResultCode(), null);
	}

	/** A private field of the owner or of one of its superclasses. */
	@SuppressWarnings("unchecked")
	public static <T> T field(Object owner, String name) throws ReflectiveOperationException {
		for (Class<?> type = owner.getClass();; type = type.getSuperclass()) {
			try {
				Field field = type.getDeclaredField(name);
				field.setAccessible(true);
				return (T) field.get(owner);
			} catch (NoSuchFieldException e) {
				if (type.getSuperclass() == null)
					throw e;
			}
		}
	}
}
