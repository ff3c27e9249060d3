/*
 * Builds the row of effect preview thumbnails. One source bitmap is run through a fixed list of
 * GPUImage filters, and each filtered result gets a white 5-pixel border and is appended to the
 * caller's list. thumbnailFilters sets the filter order, createGalleryImageList drives the batch,
 * and Get_borders draws each framed copy. Get_borders works through static Canvas, Paint and Rect
 * fields that every call replaces, so they hold the values of the last thumbnail drawn.
 */
package com.evnonex.photoeditorFx;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import jp.co.cyberagent.android.gpuimage.GPUImage;
import jp.co.cyberagent.android.gpuimage.GPUImage3x3ConvolutionFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageBrightnessFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageColorInvertFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageContrastFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageDirectionalSobelEdgeDetectionFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageEmbossFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageExposureFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageFilterGroup;
import jp.co.cyberagent.android.gpuimage.GPUImageGammaFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageGrayscaleFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageHighlightShadowFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageHueFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageMonochromeFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageOpacityFilter;
import jp.co.cyberagent.android.gpuimage.GPUImagePixelationFilter;
import jp.co.cyberagent.android.gpuimage.GPUImagePosterizeFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageRGBFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageSaturationFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageSepiaFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageSharpenFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageSobelEdgeDetection;
import jp.co.cyberagent.android.gpuimage.GPUImageToneCurveFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageVignetteFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageWhiteBalanceFilter;

public class EffectsThumbnail 
{
	static Bitmap result=null;
	static Canvas canvas;
	/**
	 * Corner radius for the rounded rectangle in Get_borders; this class never assigns it.
	 */
	static float roundPx;
    private static Paint paint;
    private static Rect rect;
    private static RectF rectF;
    private int color;
	
	/**
	 * The 23 thumbnail filters in gallery order, made new on every call.
	 * GPUImageFilterTools.Applyeffects takes its filter from here, so the preview matches the
	 * thumbnail.
	 */
	static List<GPUImageFilter> thumbnailFilters()
	{
		  List<GPUImageFilter> gpufilterlist = new LinkedList<GPUImageFilter>();
		  
		  
		  // A three-stage chain of contrast, directional Sobel edges and grayscale that becomes
		  // the single group entry at index 12.
		  List<GPUImageFilter> filters = new LinkedList<GPUImageFilter>();
		  
		     filters.add(new GPUImageContrastFilter());
		     filters.add(new GPUImageDirectionalSobelEdgeDetectionFilter());
		     filters.add(new GPUImageGrayscaleFilter());
		     
		     // The normalized image center, used as the vignette's center below.
		     PointF centerPoint = new PointF();
			    centerPoint.x = 0.5f;
			    centerPoint.y = 0.5f;
			    
		  
		  gpufilterlist.add(new GPUImageContrastFilter(1.0f));
		  gpufilterlist.add(new GPUImageColorInvertFilter());
		  gpufilterlist.add(new GPUImagePixelationFilter());
		  gpufilterlist.add(new GPUImageHueFilter(50.0f));
		  gpufilterlist.add(new GPUImageGammaFilter(1.0f));
		  gpufilterlist.add(new GPUImageBrightnessFilter(0.2f));
		  gpufilterlist.add(new GPUImageGrayscaleFilter());
		   gpufilterlist.add(new GPUImageSharpenFilter(1.0f));
		  gpufilterlist.add(new GPUImageSobelEdgeDetection());
		  gpufilterlist.add(new GPUImage3x3ConvolutionFilter());
		  gpufilterlist.add(new GPUImageEmbossFilter());
		  gpufilterlist.add(new GPUImagePosterizeFilter());
		  gpufilterlist.add(new GPUImageFilterGroup(filters));
		  gpufilterlist.add(new GPUImageSaturationFilter(0.5f));
		  gpufilterlist.add(new GPUImageExposureFilter(0.0f));
		  gpufilterlist.add(new GPUImageHighlightShadowFilter(0.5f, 1.0f));
		  gpufilterlist.add(new GPUImageMonochromeFilter(1.0f, new float[]{0.6f, 0.45f, 0.3f, 1.0f}));
		  gpufilterlist.add(new GPUImageOpacityFilter(1.0f));
		  gpufilterlist.add(new GPUImageRGBFilter(1.5f, 1.0f, 1.0f));
		  gpufilterlist.add(new GPUImageWhiteBalanceFilter(5000.0f, 0.0f));
		  // A black vignette around the center point, with vignette start 0.3 and end 0.75.
		  gpufilterlist.add(new GPUImageVignetteFilter(centerPoint, new float[] {0.0f, 0.0f, 0.0f}, 0.3f, 0.75f));
		  gpufilterlist.add(new GPUImageToneCurveFilter());
		  gpufilterlist.add(new GPUImageSepiaFilter());
		  return gpufilterlist;
	}

	static void createGalleryImageList(final Bitmap thumbnailImages,final GPUImageFilter mFilter,final ArrayList<Bitmap> galleryThumbNailImages)
	{
		  List<GPUImageFilter> gpufilterlist = thumbnailFilters();
		  
		  // Each filtered bitmap is passed to response, which appends one thumbnail per call, up
		  // to the 23 filters listed.
		  GPUImage.getBitmapForMultipleFilters(thumbnailImages, gpufilterlist,new GPUImage.ResponseListener<Bitmap>()
		  {
			@Override
			public void response(Bitmap item)
			{
				// The border copy has to be drawn before the filtered bitmap is recycled below,
				// because Get_borders reads its pixels.
				Bitmap bmp1=Get_borders(item);
				
				// Only the bordered copy is kept, and recycling the intermediate bitmap frees its
				// pixel memory right away.
				if(item!=null&&!item.isRecycled()){
				item.recycle();
				System.gc();}
				
				galleryThumbNailImages.add(bmp1);
			}
		  });
	}
	 
	
	
	protected static Bitmap Get_borders(Bitmap bitmap) 
	{
		// A new canvas the same size as the input, filled white next; the input bitmap itself is
		// not changed.
		result = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
		canvas = new Canvas(result);
		paint = new Paint();
        // Insets 5 pixels on each side. For a 100 x 80 thumbnail the rect is (5,5)-(95,75), so a
        // 90 x 70 area of the image is copied and a 5-pixel white margin remains.
        rect = new Rect(5, 5, bitmap.getWidth()-5, bitmap.getHeight()-5);
        rectF = new RectF(rect);
        paint.setAntiAlias(true);
        canvas.drawARGB(255, 255, 255, 255);
        // The bitmap drawn next covers the same rect, so this shape shows only where the image has
        // transparent pixels.
        canvas.drawRoundRect(rectF, roundPx, roundPx, paint);
        canvas.drawBitmap(bitmap, rect, rect, paint);
		return result;
	}

	
}
