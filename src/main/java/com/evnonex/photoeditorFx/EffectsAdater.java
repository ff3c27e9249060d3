/*
 * Feeds a gallery widget one tile per entry of overlay_small. Each tile is a new ImageView that
 * shows that drawable stretched to fill, over the gallery_back background. Positions serve as both
 * item and id.
 */
package com.evnonex.photoeditorFx;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

public class EffectsAdater extends BaseAdapter
{
	private Context ctx;
	int imageBackground;
	
	public EffectsAdater(Context c) 
	{
		ctx = c;
	}
	@Override
	public int getCount()
	{
		// The count is fixed at the array length, which is 20 here.
		return overlay_small.length;
	}
	
	@Override
	public Object getItem(int position) 
	{
		// Returns the position itself, not the drawable id, so a caller that needs the image must
		// index overlay_small.
		return position;
	}
	@Override
	public long getItemId(int position)
	{
		return position;
	}
	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		ImageView iv = new ImageView(ctx);
		iv.setImageResource(overlay_small[position]);
		iv.setScaleType(ImageView.ScaleType.FIT_XY);
		iv.setBackgroundResource(R.drawable.gallery_back);
		return iv;
	}
	
	/**
	 * The b_ and s_ drawables alternate for numbers 1 to 10, and index p is the tile at gallery
	 * position p.
	 */
	Integer[] overlay_small =
		{
				R.drawable.b_overlay_small1, R.drawable.s_overlay_small1 ,R.drawable.b_overlay_small2,
				R.drawable.s_overlay_small2, R.drawable.b_overlay_small3,R.drawable.s_overlay_small3,
				R.drawable.b_overlay_small4,R.drawable.s_overlay_small4 ,R.drawable.b_overlay_small5,
				R.drawable.s_overlay_small5,R.drawable.b_overlay_small6,R.drawable.s_overlay_small6,
				R.drawable.b_overlay_small7, R.drawable.s_overlay_small7,R.drawable.b_overlay_small8,
				R.drawable.s_overlay_small8,
				R.drawable.b_overlay_small9, R.drawable.s_overlay_small9,R.drawable.b_overlay_small10,
						R.drawable.s_overlay_small10
		
};
}
