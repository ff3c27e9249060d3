/*
 * Robolectric tests of the effects screen and of the filter tools it uses. Screen tests open an
 * 800×600 photo in the editor, start the effects screen through the editor's button, and check
 * thumbnail selection, seek bar tuning and the Apply round trip back to the editor. The other
 * tests call Applyeffects and FilterAdjuster directly. Private fields are read by reflection
 * through Photos.field.
 */
package com.evnonex.photoeditorFx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;
import android.widget.SeekBar;

import java.util.ArrayList;
import java.util.List;

import jp.co.cyberagent.android.gpuimage.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ImageEffectsTest {

	/**
	 * Expected class for each thumbnail, where index equals position − 1. It must keep the order
	 * of EffectsThumbnail.thumbnailFilters and its 23 entries, matching the thumbnail count
	 * asserted below.
	 */
	private static final Class<?>[] THUMBNAIL_FILTERS = { GPUImageContrastFilter.class,
			GPUImageColorInvertFilter.class, GPUImagePixelationFilter.class, GPUImageHueFilter.class,
			GPUImageGammaFilter.class, GPUImageBrightnessFilter.class, GPUImageGrayscaleFilter.class,
			GPUImageSharpenFilter.class, GPUImageSobelEdgeDetection.class, GPUImage3x3ConvolutionFilter.class,
			GPUImageEmbossFilter.class, GPUImagePosterizeFilter.class, GPUImageFilterGroup.class,
			GPUImageSaturationFilter.class, GPUImageExposureFilter.class, GPUImageHighlightShadowFilter.class,
			GPUImageMonochromeFilter.class, GPUImageOpacityFilter.class, GPUImageRGBFilter.class,
			GPUImageWhiteBalanceFilter.class, GPUImageVignetteFilter.class, GPUImageToneCurveFilter.class,
			GPUImageSepiaFilter.class };

	/**
	 * Kept by openEffects so the effects result can later be handed back to this same editor.
	 */
	private PhotoEditor editor;

	private ImageEffects openEffects() throws Exception {
		editor = Photos.edit(Photos.jpeg(800, 600, 0)).setup().get();
		return Photos.open(editor, R.id.effects_btn, ImageEffects.class);
	}

	/**
	 * Assumes the ImageView shows a BitmapDrawable; any other drawable throws ClassCastException.
	 */
	private static Bitmap shown(ImageEffects effects, int id) {
		return ((BitmapDrawable) ((ImageView) effects.findViewById(id)).getDrawable()).getBitmap();
	}

	@Test
	public void tappedEffectIsTunedAndAppliedToTheEditor() throws Exception {
		ImageEffects effects = openEffects();
		Bitmap before = PhotoEditor.current_bmp;
		assertEquals(23, effects.galleryThumbNailImages.size());

		effects.findViewById(R.id.four).performClick();
		// A tapped thumbnail gets its selection frame, whose top-left pixel reads magenta.
		assertEquals(Color.MAGENTA, shown(effects, R.id.four).getPixel(0, 0));
		// Position 4 is the hue filter, as in THUMBNAIL_FILTERS[3].
		GPUImageHueFilter hue = Photos.field(effects, "mFilter");
		((SeekBar) effects.findViewById(R.id.Bar_progress)).setProgress(100);
		// 100 percent maps to the end of hue's range: 360 × 100 / 100 + 0 = 360.
		assertEquals(360f, Photos.<Float>field(hue, "mHue"), 0f);

		effects.findViewById(R.id.Apply_btn).performClick();
		assertTrue(effects.isFinishing());
		Photos.returnTo(editor, effects);
		// Apply replaces current_bmp with a new 320-wide bitmap and pushes the old one onto the
		// end of editorBitmapArray.
		assertNotSame(before, PhotoEditor.current_bmp);
		assertEquals(320, PhotoEditor.current_bmp.getWidth());
		List<Bitmap> history = PhotoEditor.editorBitmapArray;
		assertSame(before, history.get(history.size() - 1));
	}

	@Test
	public void selectionFrameMovesFromThePreviousThumbnailToTheNewOne() throws Exception {
		ImageEffects effects = openEffects();

		effects.findViewById(R.id.one).performClick();
		effects.findViewById(R.id.sepia).performClick();

		// The previously selected thumbnail gets back its original image object from
		// galleryThumbNailImages, without the frame.
		assertSame(effects.galleryThumbNailImages.get(0), shown(effects, R.id.one));
		assertEquals(Color.WHITE, shown(effects, R.id.one).getPixel(0, 0));
		assertEquals(Color.MAGENTA, shown(effects, R.id.sepia).getPixel(0, 0));
		assertTrue(Photos.field(effects, "mFilter") instanceof GPUImageSepiaFilter);
	}

	@Test
	public void eachPositionGetsTheFilterOfItsThumbnail() {
		final List<GPUImageFilter> chosen = new ArrayList<GPUImageFilter>();
		// The listener appends, so chosen.get(position − 1) is the filter from this iteration's
		// call.
		for (int position = 1; position <= 23; position++) {
			GPUImageFilterTools.Applyeffects(position, null, new GPUImageFilterTools.OnGpuImageFilterChosenListener() {
				public void onGpuImageFilterChosenListener(GPUImageFilter filter) {
					chosen.add(filter);
				}
			});
			assertSame(THUMBNAIL_FILTERS[position - 1], chosen.get(position - 1).getClass());
		}
	}

	@Test
	public void adjusterReachesBothEndsOfTheSettingAndLeavesOtherFilters() throws Exception {
		// Starts at 5000 so that both ends visibly change the value.
		GPUImageWhiteBalanceFilter whiteBalance = new GPUImageWhiteBalanceFilter(5000f, 0f);
		GPUImageFilterTools.FilterAdjuster adjuster = new GPUImageFilterTools.FilterAdjuster(whiteBalance);
		adjuster.adjust(0);
		// 0 gives the range start, 2000; 100 gives the end, 8000.
		assertEquals(2000f, Photos.<Float>field(whiteBalance, "mTemperature"), 0f);
		adjuster.adjust(100);
		assertEquals(8000f, Photos.<Float>field(whiteBalance, "mTemperature"), 0f);

		GPUImagePosterizeFilter posterize = new GPUImagePosterizeFilter();
		new GPUImageFilterTools.FilterAdjuster(posterize).adjust(100);
		// 1 + 49 × 100 / 100 = 50, exact after the int cast.
		assertEquals(50, (int) Photos.<Integer>field(posterize, "mColorLevels"));

		// Neither tone curve nor a null filter has a branch. These calls pass as long as they
		// throw nothing.
		new GPUImageFilterTools.FilterAdjuster(new GPUImageToneCurveFilter()).adjust(100);
		new GPUImageFilterTools.FilterAdjuster(null).adjust(100);
	}
}
