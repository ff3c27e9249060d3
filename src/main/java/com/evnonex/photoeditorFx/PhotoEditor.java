/*
 * Main editing screen: loads a picked image, scaled to fit within MaxResolution (at most 550 px)
 * and rotated by its EXIF orientation, into the static current_bmp and shows it on a GPUImage
 * surface. The effects, overlay and frames buttons start child activities with request codes 1, 5
 * and 4. onActivityResult pushes the old current_bmp onto editorBitmapArray, replaces it with a
 * copy of the child's static result bitmap and recycles the child's original. Done hands
 * current_bmp to ShareBarActivity and closes; freeEditorImages recycles every stored bitmap.
 */
package com.evnonex.photoeditorFx;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.media.ExifInterface;
import android.net.Uri;
import android.opengl.GLSurfaceView;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.Display;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;

import jp.co.cyberagent.android.gpuimage.GPUImage;

import org.brickred.socialbar.ShareBarActivity;

public class PhotoEditor extends Activity {
	Button crop;
	Button effects;
	Button overlay;
	Button done;
	Button frames_btn;

	int rotation = 0;
	float MaxResolution;
	String path;
	int width;
	int height;

	/**
	 * Earlier versions of the image, one added before each child result is applied. Only
	 * freeEditorImages recycles them.
	 */
	public static ArrayList<Bitmap> editorBitmapArray = new ArrayList<Bitmap>();
	int imageheight;
	int imagewidth;
	File isfile;
	public static float Orientation;

	/**
	 * Image being edited, shared statically with the child screens, e.g. OverlayEffects reads it
	 * as its source.
	 */
	public static Bitmap current_bmp;
	public static Bitmap resizeimage;

	private GPUImage mGPUImage;

	String shareImageFileName;

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.editor);
		Display display = getWindowManager().getDefaultDisplay();
		height = display.getHeight();
		width = display.getWidth();

		MaxResolution = width;

		// Caps the longest target side at 550 px: a 1080 px wide display gives 550, a 480 px one
		// keeps 480.
		if (MaxResolution > 550) {
			MaxResolution = 550;
		}

		crop = (Button) findViewById(R.id.crop_btn);
		effects = (Button) findViewById(R.id.effects_btn);

		overlay = (Button) findViewById(R.id.overlay_btn);
		done = (Button) findViewById(R.id.done_btn);

		frames_btn = (Button) findViewById(R.id.Frames);

		current_bmp = null;
		try {
			// getImageBitmap returns null when the intent has no URI, no file path resolves, or
			// decoding hits an IOException.
			current_bmp = getImageBitmap();

			if (current_bmp == null) {
				Toast.makeText(getApplicationContext(), "Image format not supported", Toast.LENGTH_SHORT).show();
				finish();
				return;
			}

		} catch (OutOfMemoryError e) {
			Toast.makeText(getApplicationContext(), "Insufficient memory, please free some memory space", Toast.LENGTH_SHORT).show();
			current_bmp = null;
			// Returning right after finish() skips the GPUImage setup below, so mGPUImage stays
			// null on this path, which onDestroy checks for.
			finish();
			return;
		} catch (Exception e) {
			Toast.makeText(getApplicationContext(), "Image format not supported", Toast.LENGTH_SHORT).show();

			current_bmp = null;
			finish();
			return;
		}

		mGPUImage = new GPUImage(this);
		mGPUImage.setGLSurfaceView((GLSurfaceView) findViewById(R.id.surfaceView));
		mGPUImage.setScaleType(GPUImage.ScaleType.CENTER_INSIDE);

		handleImage(current_bmp);

		effects.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				Intent i = new Intent(PhotoEditor.this, ImageEffects.class);
				startActivityForResult(i, 1);

			}
		});

		overlay.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				Intent i = new Intent(PhotoEditor.this, OverlayEffects.class);
				startActivityForResult(i, 5);
			}

		});

		// frames
		frames_btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				Intent i = new Intent(PhotoEditor.this, FramesScreen.class);
				startActivityForResult(i, 4);

			}
		});

		// done
		done.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				// Hands the final bitmap and a folder name to ShareBarActivity before starting it;
				// this editor then closes.
				ShareBarActivity.bitmapInformation(current_bmp, "/PhotoEditorFx");
				startActivity(new Intent(PhotoEditor.this, ShareBarActivity.class));
				finish();

			}
		});
	}

	private Bitmap getImageBitmap() {

		Bitmap retVal = null;
		Uri srcUri = handleIntent(getIntent());

		if (srcUri != null) {
			String selectedImagePath = getPath(srcUri);
			if (selectedImagePath != null) {
				float orientation = getImageOrientation(selectedImagePath);
				// Must run before the resize call, since it sets the imagewidth and imageheight
				// fields passed to it.
				getAspectRatio(selectedImagePath);
				retVal = getResizedOriginalBitmap(selectedImagePath, orientation, imagewidth, imageheight);
			}
		}
		return retVal;

	}

	protected Uri handleIntent(Intent intent) {

		Uri data = null;

		if (intent != null && intent.getData() != null) {
			data = intent.getData();
		}

		Bundle extras = intent.getExtras();

		if (extras != null) {
			// An extra named MaxResolution overrides the display-width default; a 0 falls back to
			// the width, and the 550 cap is applied again.
			MaxResolution = extras.getFloat("MaxResolution", width);
		}

		if (MaxResolution == 0) {
			MaxResolution = width;
		}
		if (MaxResolution > 550) {
			MaxResolution = 550;
		}
		return data;
	}

	public static void setbitmap(Bitmap bmp) {
		current_bmp = bmp.copy(bmp.getConfig(), bmp.isMutable());
	}

	/**
	 * Reads only the file's dimensions and fits them into a MaxResolution box. The longer side
	 * gets MaxResolution: 4000x3000 at 550 gives factor 1.333, so 550x412; 3000x4000 gives
	 * 412x550.
	 */
	private void getAspectRatio(String selectedImagePath) {

		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(selectedImagePath, options);
		float origWidth = options.outWidth;
		float origHeight = options.outHeight;
		float scaleWidth;
		float scaleHeight;
		float scaleFactor = origWidth / origHeight;

		if (scaleFactor > 1) {
			scaleWidth = MaxResolution;
			scaleHeight = scaleWidth / scaleFactor;
		} else {
			scaleHeight = MaxResolution;
			scaleWidth = scaleHeight * scaleFactor;
		}

		imagewidth = (int) scaleWidth;
		imageheight = (int) scaleHeight;

	}

	/**
	 * The width, height and Orientation parameters shadow the fields of the same names. On an
	 * IOException the method returns null.
	 */
	private Bitmap getResizedOriginalBitmap(String selectedImagePath, float Orientation, int width, int height) {

		Bitmap bitmap = null;
		try {
			BitmapFactory.Options options = new BitmapFactory.Options();
			options.inJustDecodeBounds = true;
			// The first stream is consumed by the bounds-only decode, so a second stream is opened
			// below for the real decode.
			FileInputStream in = new FileInputStream(selectedImagePath);
			BitmapFactory.decodeStream(in, null, options);
			in.close();

			int srcWidth = options.outWidth;
			int srcHeight = options.outHeight;
			int desiredWidth = width;
			int desiredHeight = height;
			float widthScale = 1.0f;
			float heightScale = 1.0f;

			int inSampleSize = 1;
			// Halves by powers of two while the halved width still exceeds the target. For 4000
			// wide and target 550: 2000 (size 2), then 1000 (size 4), and 500 is not above 550, so
			// it stops at 4 with srcWidth 1000.
			while (srcWidth / 2 > desiredWidth) {
				srcWidth /= 2;
				srcHeight /= 2;
				inSampleSize *= 2;
			}

			// The matrix scale covers what sampling left; continuing the example, 550/1000 = 0.55
			// for width and 412/750 for height.
			widthScale = (float) desiredWidth / srcWidth;
			heightScale = (float) desiredHeight / srcHeight;

			options.inJustDecodeBounds = false;
			options.inDither = false;
			options.inSampleSize = inSampleSize;
			options.inScaled = false;
			options.inPreferredConfig = Bitmap.Config.ARGB_8888;

			in = new FileInputStream(selectedImagePath);
			Bitmap sampledSrcBitmap = BitmapFactory.decodeStream(in, null, options);
			in.close();
			Matrix matrix = new Matrix();
			matrix.postScale(widthScale, heightScale);
			// Rotation is applied after scaling, so a 90 or 270 degree EXIF value swaps the final
			// width and height.
			matrix.postRotate(Orientation);

			bitmap = Bitmap.createBitmap(sampledSrcBitmap, 0, 0, sampledSrcBitmap.getWidth(), sampledSrcBitmap.getHeight(), matrix, true);

			return bitmap;
		} catch (IOException e) {

		}
		return bitmap;

	}

	private String getPath(Uri value) {
		String[] projection = { MediaStore.Images.Media.DATA };
		// Resolves a content URI to a file path through the MediaStore DATA column, reading the
		// first row of the result.
		Cursor cursor = managedQuery(value, projection, null, null, null);
		int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
		cursor.moveToFirst();
		return cursor.getString(column_index);
	}

	private float getImageOrientation(String imagePath) {

		ExifInterface exif;
		float degrees = 0;
		try {
			exif = new ExifInterface(imagePath);
			// Only the three plain rotation tags map to degrees; every other orientation value, or
			// a failure to read the file, leaves 0.
			int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
			if (orientation == ExifInterface.ORIENTATION_ROTATE_90)
				degrees = 90;
			else if (orientation == ExifInterface.ORIENTATION_ROTATE_180)
				degrees = 180;
			else if (orientation == ExifInterface.ORIENTATION_ROTATE_270)
				degrees = 270;

		} catch (IOException e) {
			e.printStackTrace();
		}

		return degrees;

	}

	private Rect rect;
	private RectF rectF;

	/**
	 * Scales the whole source into a 100x100 bitmap. The clip rectangle starts at (3,3), so a 3 px
	 * strip along the top and left edges stays transparent.
	 */
	protected Bitmap cropimage(Bitmap sourceImage) {

		int targetWidth = 100;
		int targetHeight = 100;
		Bitmap targetBitmap = Bitmap.createBitmap(targetWidth, targetHeight, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(targetBitmap);
		Path path = new Path();

		rect = new Rect(3, 3, sourceImage.getWidth(), sourceImage.getHeight());
		rectF = new RectF(rect);

		path.addRect(rectF, Path.Direction.CW);
		canvas.clipPath(path);
		canvas.drawBitmap(sourceImage, new Rect(0, 0, sourceImage.getWidth(), sourceImage.getHeight()), new Rect(0, 0, targetWidth, targetHeight), null);
		return targetBitmap;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode == 1) {
			// Each branch saves the old image first, then copies the child's result before
			// recycling it, since a recycled bitmap can no longer be copied. resultCode is not
			// checked.
			editorBitmapArray.add(current_bmp);
			current_bmp = ImageEffects.effects_addedimage.copy(Bitmap.Config.ARGB_8888, ImageEffects.effects_addedimage.isMutable());

			if (ImageEffects.effects_addedimage != null && !ImageEffects.effects_addedimage.isRecycled()) {
				ImageEffects.effects_addedimage.recycle();
				ImageEffects.effects_addedimage = null;
				System.gc();
			}

			mGPUImage.setImage(current_bmp);

		} else if (requestCode == 4) {
			editorBitmapArray.add(current_bmp);
			current_bmp = FramesScreen.Frame_effected.copy(Bitmap.Config.ARGB_8888, FramesScreen.Frame_effected.isMutable());

			if (FramesScreen.Frame_effected != null && !FramesScreen.Frame_effected.isRecycled()) {
				FramesScreen.Frame_effected.recycle();
				FramesScreen.Frame_effected = null;
				System.gc();
			}

			mGPUImage.setImage(current_bmp);

		} else if (requestCode == 5) {
			editorBitmapArray.add(current_bmp);
			current_bmp = OverlayEffects.over_effected.copy(Bitmap.Config.ARGB_8888, OverlayEffects.over_effected.isMutable());

			if (OverlayEffects.over_effected != null && !OverlayEffects.over_effected.isRecycled()) {
				OverlayEffects.over_effected.recycle();
				OverlayEffects.over_effected = null;
				System.gc();
			}

			mGPUImage.setImage(current_bmp);

		}

	}

	/**
	 * Recycles the current image and every history entry. Entries stay in the list after
	 * recycling, and the isRecycled check skips them on a later call.
	 */
	public static void freeEditorImages() {

		if (current_bmp != null && !current_bmp.isRecycled()) {
			current_bmp.recycle();
			current_bmp = null;
			System.gc();
		}
		int x = editorBitmapArray.size();
		for (int i = 0; i < x; i++) {
			Bitmap temp = editorBitmapArray.get(i);
			if (temp != null && !temp.isRecycled()) {
				temp.recycle();
				System.gc();
			}
		}
	}

	/**
	 * Encodes the bitmap to PNG bytes so it can go through BitmapFactory with an inSampleSize. It
	 * then scales and rotates by the rotation field, using the same halving loop as
	 * getResizedOriginalBitmap.
	 */
	private Bitmap getResizedBitmap(Bitmap bm, int newWidth, int newHeight) {

		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;

		ByteArrayOutputStream stream = new ByteArrayOutputStream();
		bm.compress(Bitmap.CompressFormat.PNG, 100, stream);
		byte[] byteArray = stream.toByteArray();

		BitmapFactory.decodeStream(new ByteArrayInputStream(byteArray), null, options);

		int srcWidth = bm.getWidth();
		int srcHeight = bm.getHeight();
		int desiredWidth = newWidth;
		int desiredHeight = newHeight;
		float widthScale = 1.0f;
		float heightScale = 1.0f;

		int inSampleSize = 1;
		while (srcWidth / 2 > desiredWidth) {
			srcWidth /= 2;
			srcHeight /= 2;
			inSampleSize *= 2;
		}

		widthScale = (float) desiredWidth / srcWidth;
		heightScale = (float) desiredHeight / srcHeight;

		options.inJustDecodeBounds = false;
		options.inDither = false;
		options.inSampleSize = inSampleSize;
		options.inScaled = false;
		options.inPreferredConfig = Bitmap.Config.ARGB_8888;

		Bitmap sampledSrcBitmap = BitmapFactory.decodeStream(new ByteArrayInputStream(byteArray), null, options);
		Matrix matrix = new Matrix();
		matrix.postScale(widthScale, heightScale);
		matrix.postRotate(rotation);

		Bitmap bmp = Bitmap.createBitmap(sampledSrcBitmap, 0, 0, sampledSrcBitmap.getWidth(), sampledSrcBitmap.getHeight(), matrix, true);

		return bmp;

	}

	/**
	 * Computes imagewidth and imageheight for an in-memory bitmap from its width/height ratio and
	 * MaxResolution; the PNG round-trip only fills the bounds options.
	 */
	private void getAspectRatio(Bitmap bitmap) {

		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;

		ByteArrayOutputStream stream = new ByteArrayOutputStream();
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
		byte[] byteArray = stream.toByteArray();

		BitmapFactory.decodeStream(new ByteArrayInputStream(byteArray), null, options);

		options.inJustDecodeBounds = true;
		float origWidth = bitmap.getWidth();
		float origHeight = bitmap.getHeight();
		float scaleWidth;
		float scaleHeight;

		float scaleFactor = origWidth / origHeight;

		if (origWidth > scaleFactor) {
			scaleWidth = MaxResolution;
			scaleHeight = scaleWidth / scaleFactor;
		} else {
			scaleHeight = MaxResolution;
			scaleWidth = scaleHeight * scaleFactor;
		}

		imagewidth = (int) scaleWidth;
		imageheight = (int) scaleHeight;

	}

	private void handleImage(final Bitmap image) {
		mGPUImage.setImage(image);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// mGPUImage is null when onCreate finished early because the image failed to load.
		if (mGPUImage != null)
			mGPUImage.deleteImage();

	}
}
