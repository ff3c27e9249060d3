/*
 * Turns a choice on the effects, overlay or frames screen into a GPU filter and hands it back
 * through a callback before returning. Effects are picked by position from the list
 * EffectsThumbnail.thumbnailFilters builds. Overlays and frames decode a drawable resource and set
 * it as the second input of a two-input blend filter. The drawable comes from an overlay1 value
 * that the calling screen must set before the call. FilterAdjuster holds one filter and, on each
 * adjust, chooses the setting by the filter's class and scales a 0 to 100 seek bar value linearly
 * into that setting's range.
 */
package com.evnonex.photoeditorFx;

import android.content.Context;
import android.graphics.BitmapFactory;

import java.util.List;

import jp.co.cyberagent.android.gpuimage.GPUImageBrightnessFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageContrastFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageEmbossFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageExposureFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageGammaFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageHighlightShadowFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageHueFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageMonochromeFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageNormalBlendFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageOpacityFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageOverlayBlendFilter;
import jp.co.cyberagent.android.gpuimage.GPUImagePixelationFilter;
import jp.co.cyberagent.android.gpuimage.GPUImagePosterizeFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageRGBFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageSaturationFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageSepiaFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageSharpenFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageSobelEdgeDetection;
import jp.co.cyberagent.android.gpuimage.GPUImageTwoInputFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageVignetteFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageWhiteBalanceFilter;

/**
 * Turns the user's choice on the effects, overlay and frames screens into a GPU filter, and maps
 * the effects screen's seek bar onto the chosen filter's setting.
 */
public class GPUImageFilterTools {

	/**
	 * Receives the chosen filter. From Applyeffects it can be null, so receivers must handle that
	 * case.
	 */
	public interface OnGpuImageFilterChosenListener {
		void onGpuImageFilterChosenListener(GPUImageFilter filter);
	}

	/**
	 * Position p (1 to 23) gives a new filter of thumbnail p - 1, from
	 * EffectsThumbnail.thumbnailFilters. Any other position gives null.
	 */
	public static void Applyeffects(int position, Context context, OnGpuImageFilterChosenListener listener) {
		// The context is not read here, so callers, including the tests, may pass null.
		List<GPUImageFilter> filters = EffectsThumbnail.thumbnailFilters();
		// Positions are 1-based, so position 4 reads index 3. The bound is the list's own size, so
		// 0, negatives or anything past the end give null rather than an
		// IndexOutOfBoundsException.
		GPUImageFilter filter = position >= 1 && position <= filters.size() ? filters.get(position - 1) : null;
		// The listener is called even when no filter matched, and it runs before this method
		// returns. A null listener throws NullPointerException.
		listener.onGpuImageFilterChosenListener(filter);
	}

	/**
	 * Blends OverlayEffects.overlay1, set by the caller just before, over the photo.
	 */
	public static void overlayeffects(int effectIndex, Context context, OnGpuImageFilterChosenListener listener) {
		// effectIndex is not read. The drawable is the static OverlayEffects.overlay1, so if the
		// caller has not set it yet, the previous overlay is blended.
		blend(new GPUImageOverlayBlendFilter(), OverlayEffects.overlay1, context, listener);
	}

	/**
	 * Lays the calling FramesScreen's overlay1, set just before, over the photo.
	 */
	public static void Frameseffects(int Frameeffect, Context context, OnGpuImageFilterChosenListener listener) {
		// context must be a FramesScreen or the cast throws ClassCastException. Frameeffect is not
		// read; the drawable is that screen's instance field overlay1.
		blend(new GPUImageNormalBlendFilter(), ((FramesScreen) context).overlay1, context, listener);
	}

	/**
	 * Shared by both blend paths. It decodes the resource on every call, with no caching, and
	 * passes the result as the blend's second input. BitmapFactory.decodeResource returns null
	 * when it cannot decode the resource, and that null is handed to setBitmap unchanged.
	 */
	private static void blend(GPUImageTwoInputFilter filter, int drawable, Context context, OnGpuImageFilterChosenListener listener) {
		filter.setBitmap(BitmapFactory.decodeResource(context.getResources(), drawable));
		listener.onGpuImageFilterChosenListener(filter);
	}

	/**
	 * Maps a seek bar percentage (0 to 100) onto the range of the filter's own setting. A filter
	 * without a setting is left as it is.
	 */
	public static class FilterAdjuster {
		/**
		 * Fixed for the adjuster's life. It may be null: instanceof is false for null, so adjust
		 * then does nothing.
		 */
		private final GPUImageFilter filter;

		public FilterAdjuster(final GPUImageFilter filter) {
			this.filter = filter;
		}

		/**
		 * The percentage is not clamped, so 150 extrapolates past the range; on contrast it gives
		 * 2.0 × 150 / 100 = 3.0.
		 */
		public void adjust(final int percentage) {
			// Classes are tested in order and the first match wins, so a subclass of an earlier
			// class takes that class's branch. Unlisted classes, such as tone curve or color
			// invert, are left unchanged. Highlight-shadow gets the same value for both settings,
			// RGB changes only red, and posterize truncates: 50 gives 1 + 49 × 0.5 = 25.5, stored
			// as 25.
			if (filter instanceof GPUImageContrastFilter) {
				((GPUImageContrastFilter) filter).setContrast(range(percentage, 0.0f, 2.0f));
			} else if (filter instanceof GPUImagePixelationFilter) {
				((GPUImagePixelationFilter) filter).setPixel(range(percentage, 1.0f, 100.0f));
			} else if (filter instanceof GPUImageHueFilter) {
				((GPUImageHueFilter) filter).setHue(range(percentage, 0.0f, 360.0f));
			} else if (filter instanceof GPUImageGammaFilter) {
				((GPUImageGammaFilter) filter).setGamma(range(percentage, 0.0f, 3.0f));
			} else if (filter instanceof GPUImageBrightnessFilter) {
				((GPUImageBrightnessFilter) filter).setBrightness(range(percentage, -1.0f, 1.0f));
			} else if (filter instanceof GPUImageSharpenFilter) {
				((GPUImageSharpenFilter) filter).setSharpness(range(percentage, -4.0f, 4.0f));
			} else if (filter instanceof GPUImageSobelEdgeDetection) {
				((GPUImageSobelEdgeDetection) filter).setLineSize(range(percentage, 0.0f, 5.0f));
			} else if (filter instanceof GPUImageEmbossFilter) {
				((GPUImageEmbossFilter) filter).setIntensity(range(percentage, 0.0f, 4.0f));
			} else if (filter instanceof GPUImagePosterizeFilter) {
				((GPUImagePosterizeFilter) filter).setColorLevels((int) range(percentage, 1.0f, 50.0f));
			} else if (filter instanceof GPUImageSaturationFilter) {
				((GPUImageSaturationFilter) filter).setSaturation(range(percentage, 0.0f, 2.0f));
			} else if (filter instanceof GPUImageExposureFilter) {
				((GPUImageExposureFilter) filter).setExposure(range(percentage, -10.0f, 10.0f));
			} else if (filter instanceof GPUImageHighlightShadowFilter) {
				((GPUImageHighlightShadowFilter) filter).setShadows(range(percentage, 0.0f, 1.0f));
				((GPUImageHighlightShadowFilter) filter).setHighlights(range(percentage, 0.0f, 1.0f));
			} else if (filter instanceof GPUImageMonochromeFilter) {
				((GPUImageMonochromeFilter) filter).setIntensity(range(percentage, 0.0f, 1.0f));
			} else if (filter instanceof GPUImageOpacityFilter) {
				((GPUImageOpacityFilter) filter).setOpacity(range(percentage, 0.0f, 1.0f));
			} else if (filter instanceof GPUImageRGBFilter) {
				((GPUImageRGBFilter) filter).setRed(range(percentage, 0.0f, 2.0f));
			} else if (filter instanceof GPUImageWhiteBalanceFilter) {
				((GPUImageWhiteBalanceFilter) filter).setTemperature(range(percentage, 2000.0f, 8000.0f));
			} else if (filter instanceof GPUImageVignetteFilter) {
				((GPUImageVignetteFilter) filter).setVignetteStart(range(percentage, 0.0f, 1.0f));
			} else if (filter instanceof GPUImageSepiaFilter) {
				((GPUImageSepiaFilter) filter).setIntensity(range(percentage, 0.0f, 2.0f));
			}
		}

		/**
		 * Linear map with 0 giving start and 100 giving end. The multiply is done in float before
		 * the divide, so nothing truncates to an integer. Example: white balance at 50 gives 6000
		 * × 50 / 100 + 2000 = 5000; brightness at 25 gives 2 × 25 / 100 − 1 = −0.5.
		 */
		private static float range(final int percentage, final float start, final float end) {
			return (end - start) * percentage / 100.0f + start;
		}
	}
}
