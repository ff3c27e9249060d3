/*
 * Shows the editor's current picture in a GPUImage surface and lets the user pick one of twenty
 * overlays from a horizontal Gallery. A click on gallery position p records a drawable in the
 * static overlay1 and asks GPUImageFilterTools for effect p+1; the filter it delivers replaces the
 * one on screen and triggers a render. Pressing Apply renders the image with the active filter
 * into the static over_effected and finishes. PhotoEditor reads over_effected when this screen
 * returns, so onCreate seeds it with a copy of the source in case Apply is never pressed.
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

public class OverlayEffects extends Activity {

	Button Apply;
	Gallery Overlay_effects;
	/**
	 * Drawable id of the most recently chosen overlay, static so it can be read without a
	 * reference to this activity.
	 */
	public static int overlay1;
	/**
	 * Result bitmap handed back to PhotoEditor, which copies and then recycles it on return.
	 */
	public static Bitmap over_effected;
	private GPUImage mGPUImage;
	private GPUImageFilter mFilter;
	private GPUImageFilterTools.FilterAdjuster mFilterAdjuster;

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.overlayeffects);
		Apply = (Button) findViewById(R.id.Apply_btn);

		Overlay_effects = (Gallery) findViewById(R.id.Overlay_Gal1);
		Overlay_effects.setAdapter(new EffectsAdater(this));
		DisplayMetrics metrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metrics);
		ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) Overlay_effects.getLayoutParams();
		// Shifts the gallery left by half the screen width; on a 720 px wide display the left
		// margin becomes -360.
		mlp.setMargins(-(metrics.widthPixels / 2), mlp.topMargin, mlp.rightMargin, mlp.bottomMargin);

		mGPUImage = new GPUImage(this);
		mGPUImage.setGLSurfaceView((GLSurfaceView) findViewById(R.id.surfaceView));
		mGPUImage.setScaleType(GPUImage.ScaleType.CENTER_INSIDE);

		// PhotoEditor.current_bmp must already be loaded, because both this call and the copy
		// below read it.
		handleImage(PhotoEditor.current_bmp);

		// Seeds the result with an unfiltered copy, because PhotoEditor copies over_effected
		// whatever result code this screen finishes with.
		over_effected = PhotoEditor.current_bmp.copy(Bitmap.Config.ARGB_8888, PhotoEditor.current_bmp.isMutable());

		Gallery_imagesonclick();
		Apply.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Apply_To_Editor();
			}
		});

	}
	protected void Apply_To_Editor() {
		getbitmapwith_currenteffect();
		finish();	
	}
	protected void getbitmapwith_currenteffect() {
		// Renders the current image through whichever filter was last set, so the result reflects
		// the latest gallery choice.
		over_effected = mGPUImage.getBitmapWithFilterApplied();
	}
	private void Gallery_imagesonclick() {
		Overlay_effects.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Each gallery position maps to effect index position + 1, e.g. position 0 gives
				// effect 1 and position 19 gives effect 20. Positions outside 0 to 19 change
				// nothing.
				if (position == 0) {

					overlay1 = R.drawable.b_overlay1;
					current_overlay_effect(1);

				} else if (position == 1) {

					overlay1 = R.drawable.s_overlay1;
					current_overlay_effect(2);
				} else if (position == 2) {

					overlay1 = R.drawable.b_overlay2;
					current_overlay_effect(3);
				} else if (position == 3) {
					overlay1 = R.drawable.s_overlay2;
					current_overlay_effect(4);
				}

				else if (position == 4) {
					overlay1 = R.drawable.b_overlay3;
					current_overlay_effect(5);
				} else if (position == 5) {
					overlay1 = R.drawable.s_overlay3;
					current_overlay_effect(6);
				} else if (position == 6) {
					overlay1 = R.drawable.b_overlay4;
					current_overlay_effect(7);
				} else if (position == 7) {
					overlay1 = R.drawable.s_overlay4;
					current_overlay_effect(8);
				} else if (position == 8) {
					overlay1 = R.drawable.b_overlay5;
					current_overlay_effect(9);
				} else if (position == 9) {
					overlay1 = R.drawable.s_overlay5;
					current_overlay_effect(10);
				} else if (position == 10) {
					overlay1 = R.drawable.b_overlay6;
					current_overlay_effect(11);
				} else if (position == 11) {
					overlay1 = R.drawable.s_overlay6;
					current_overlay_effect(12);
				} else if (position == 12) {
					overlay1 = R.drawable.b_overlay7;
					current_overlay_effect(13);
				} else if (position == 13) {
					overlay1 = R.drawable.s_overlay7;
					current_overlay_effect(14);
				} else if (position == 14) {
					overlay1 = R.drawable.b_overlay8;
					current_overlay_effect(15);
				} else if (position == 15) {
					overlay1 = R.drawable.s_overlay8;
					current_overlay_effect(16);
				} else if (position == 16) {
					overlay1 = R.drawable.b_overlay9;
					current_overlay_effect(17);
				} else if (position == 17) {
					overlay1 = R.drawable.s_overlay9;
					current_overlay_effect(18);
				} else if (position == 18) {
					overlay1 = R.drawable.b_overlay10;
					current_overlay_effect(19);
				} else if (position == 19) {
					overlay1 = R.drawable.s_overlay10;
					current_overlay_effect(20);
				}

			}
		});

	}

	protected void current_overlay_effect(int effectIndex) {

		// The listener passed here swaps in the delivered filter and then asks the surface to
		// redraw with it.
		GPUImageFilterTools.overlayeffects(effectIndex, this, new GPUImageFilterTools.OnGpuImageFilterChosenListener() {

			@Override
			public void onGpuImageFilterChosenListener(final GPUImageFilter filter) {
				switchFilterTo(filter);
				mGPUImage.requestRender();
			}
		});

	}

	protected void switchFilterTo(final GPUImageFilter filter) {
		// A null filter is ignored once a filter is set; it is stored only while no filter exists
		// yet. Every accepted filter gets a fresh FilterAdjuster bound to it.
		if (mFilter == null || filter != null) {
			mFilter = filter;
			mGPUImage.setFilter(mFilter);
			mFilterAdjuster = new GPUImageFilterTools.FilterAdjuster(mFilter);
		}
	}

	private void handleImage(final Bitmap image) {
		mGPUImage.setImage(image);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

}
