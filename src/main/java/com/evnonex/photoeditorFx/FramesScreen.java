/*
 * Lets the user pick one of 25 frames for the current photo and previews it live. onCreate fills a
 * gallery with FramesAdater tiles, binds a GPUImage renderer to the surface view and loads
 * PhotoEditor.current_bmp into it. A gallery click passes frame number position + 1 to
 * GPUImageFilterTools.Frameseffects, and the filter it hands back is installed and rendered. Apply
 * reads the rendered bitmap into the static Frame_effected and closes the screen; until then
 * Frame_effected holds a plain copy of the source photo.
 */
package com.evnonex.photoeditorFx;

import android.app.Activity;
import android.graphics.Bitmap;
import android.opengl.GLSurfaceView;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.Gallery;

import jp.co.cyberagent.android.gpuimage.GPUImage;
import jp.co.cyberagent.android.gpuimage.GPUImageFilter;

public class FramesScreen extends Activity 
{

	private GPUImage mGPUImage;
    private GPUImageFilter mFilter;
    private GPUImageFilterTools.FilterAdjuster mFilterAdjuster;
	 /**
	  * Drawable id of the last frame picked; it is 0 until the first click.
	  */
	 public int overlay1;
	 Button Apply;
	 
	 /**
	  * The result is handed out through a static field. It starts as a copy of the source photo
	  * and is replaced by the framed render on Apply.
	  */
	 public static Bitmap Frame_effected;
	 
	 Gallery Frames_gallery;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.frames);
	    
	        Apply = (Button)findViewById(R.id.Apply_btn);
	        
	        // The styled attributes are read and released at once, and nothing from them is kept.
	        obtainStyledAttributes(R.styleable.GalleryTheme).recycle();
	        Frames_gallery = (Gallery)findViewById(R.id.Overlay_Gal1);
	        Frames_gallery.setAdapter(new FramesAdater(this));
	        
	        
	        // Shift the gallery left by half the screen width
	        DisplayMetrics dm = new DisplayMetrics();
	        getWindowManager().getDefaultDisplay().getMetrics(dm);
	        ViewGroup.MarginLayoutParams mlp =(ViewGroup.MarginLayoutParams)Frames_gallery.getLayoutParams();
	        // Only the left margin changes; on a display 1080 pixels wide it becomes -540.
	        mlp.setMargins(-(dm.widthPixels / 2), mlp.topMargin, mlp.rightMargin, mlp.bottomMargin);
	        
	    
	        
	        mGPUImage = new GPUImage(this);
	        // Binds the renderer to the layout's surface view, where the photo loaded by
	        // handleImage is drawn.
	        mGPUImage.setGLSurfaceView((GLSurfaceView) findViewById(R.id.surfaceView));
	        mGPUImage.setScaleType(GPUImage.ScaleType.CENTER_INSIDE);
	        handleImage(PhotoEditor.current_bmp);
	        
	        // A separate ARGB_8888 copy that keeps the source's mutability, so Frame_effected does
	        // not share current_bmp's pixels before Apply.
	        Frame_effected = PhotoEditor.current_bmp.copy(Bitmap.Config.ARGB_8888, PhotoEditor.current_bmp.isMutable());
	        
	        Gallery_imagesonclick();
	        
	        Apply.setOnClickListener(new View.OnClickListener()
			{
				
				@Override
				public void onClick(View v) 
				{
					Apply_To_Editor();
					
				}
			});
	        
	}
	
	protected void Apply_To_Editor() 
	{
		// Captures the framed render into Frame_effected before the activity closes.
		getbitmapwith_currenteffect();
		finish();
	}
	
	protected void getbitmapwith_currenteffect() 
	{
		// Renders the loaded photo through whichever filter switchFilterTo last installed.
		Frame_effected = mGPUImage.getBitmapWithFilterApplied();
		
	}

	private void Gallery_imagesonclick()
	{
		Frames_gallery.setOnItemClickListener(new AdapterView.OnItemClickListener() 
		{
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) 
			{
				
				 // Position p selects frame p + 1: overlay1 gets frameN and current_frame_effect
				 // gets N. Positions outside 0 to 24 change nothing.
				 if (position == 0) 
				 {
					 overlay1 = R.drawable.frame1;
					 current_frame_effect(1);
				 }
				 else if (position== 1) 
				 {
					 overlay1= R.drawable.frame2;
					 current_frame_effect(2);
				 }
				 else if (position == 2) 
				 {
					 overlay1 = R.drawable.frame3;
					 current_frame_effect(3);
				 }
				 else if (position == 3) 
				 {
					 overlay1 = R.drawable.frame4;
					 current_frame_effect(4);
				 }
				 else if (position == 4) 
				 {
					 overlay1 = R.drawable.frame5;
					 current_frame_effect(5);
				 }
				 else if (position == 5) 
				 {
					 overlay1 = R.drawable.frame6;
					 current_frame_effect(6);
					 
					
				 }
				 else if (position == 6) 
				 {
					 overlay1 = R.drawable.frame7;
					 current_frame_effect(7);
				 }
				 else if (position == 7) 
				 {
					 overlay1 = R.drawable.frame8;
					 current_frame_effect(8);
					 
					
				 }
				 else if (position == 8) 
				 {
					 overlay1 = R.drawable.frame9;
					 current_frame_effect(9);
					
				 }
				 else if (position == 9) 
				 {
					 overlay1 = R.drawable.frame10;
					 current_frame_effect(10);
					 
				 }
				 else if (position == 10) 
				 {
					 overlay1 = R.drawable.frame11;
					 current_frame_effect(11);
					 
				 }
				
				 else if (position == 11) 
				 {
					 overlay1 = R.drawable.frame12;
					 current_frame_effect(12);
					 
				 }
				 else if (position == 12) 
				 {
					 overlay1 = R.drawable.frame13;
					 current_frame_effect(13);
					 
				 }
				 else if (position == 13) 
				 {
					 overlay1 = R.drawable.frame14;
					 current_frame_effect(14);
					 
					 
				 }
				 else if (position == 14) 
				 {
					 overlay1 = R.drawable.frame15;
					 current_frame_effect(15);
					 
					
				 }
				
				 else if (position == 15) 
				 {
					 overlay1 = R.drawable.frame16;
					 current_frame_effect(16);
					 
					 
				 }
				 else if (position == 16) 
				 {
					 overlay1 = R.drawable.frame17;
					 current_frame_effect(17);
					
					 
				 }
				 else if (position == 17) 
				 {
					 overlay1 = R.drawable.frame18;
					 current_frame_effect(18);
					 
				 }
				 else if (position == 18) 
				 {
					 overlay1 = R.drawable.frame19;
					 current_frame_effect(19);
					 
				 }
				 else if (position == 19) 
				 {
					 overlay1 = R.drawable.frame20;
					 current_frame_effect(20);
					 
				 }
				
				
				
				 else if (position== 20) 
				 {
					 overlay1= R.drawable.frame21;
					 current_frame_effect(21);
					 
				 }
				 else if (position == 21) 
				 {
					 overlay1 = R.drawable.frame22;
					 current_frame_effect(22);
					 
				 }
				 else if (position== 22) 
				 {
					 overlay1= R.drawable.frame23;
					 current_frame_effect(23);
					 
				 }
				 
				 else if (position == 23) 
				 {
					 overlay1 = R.drawable.frame24;
					 current_frame_effect(24);
					 
				 }
				 
				 else if (position == 24) 
				 {
					 overlay1 = R.drawable.frame25;
					 current_frame_effect(25);
					 
					
				 }
				 
				 

					
			}
		});
		
	}
	
	 protected void current_frame_effect(int Frameeffect) 
	    {
		 	
		 	
	        // Frame numbers 1 to 25 come from the click handler. The filter is applied only when
	        // Frameseffects calls the listener, which then installs it and redraws the surface.
	        GPUImageFilterTools.Frameseffects(Frameeffect, this, new GPUImageFilterTools.OnGpuImageFilterChosenListener() {
	            @Override
	            public void onGpuImageFilterChosenListener(final GPUImageFilter filter)
	            {
	                switchFilterTo(filter);
	                mGPUImage.requestRender();
	            }
	        });
	        
	    }

	    protected void switchFilterTo(final GPUImageFilter filter) {
	        // A null filter is accepted only while no filter is set yet; once one is installed, a
	        // null is ignored and the current frame stays.
	        if (mFilter == null || filter != null) {
	            mFilter = filter;
	            mGPUImage.setFilter(mFilter);
	            mFilterAdjuster = new GPUImageFilterTools.FilterAdjuster(mFilter);
	        }
	    }

	    private void handleImage(Bitmap bitmap) 
	    {
	        // Loads the bitmap into the renderer that onCreate bound to the surface view.
	        mGPUImage.setImage(bitmap);
	    }
	    
	    @Override
	    protected void onDestroy() {
	        // No extra teardown; only Activity's own onDestroy runs.
	        super.onDestroy();
	    }
}
