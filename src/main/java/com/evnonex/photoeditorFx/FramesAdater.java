/*
 * Feeds the frames gallery one tile per frame_buttons entry. Each tile is a new ImageView scaled
 * down to fit inside its slot, over the gallery_back background. FramesScreen maps click positions
 * 0 to 24 onto frames 1 to 25, which lines up with these 25 entries.
 */
package com.evnonex.photoeditorFx;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

public class FramesAdater extends BaseAdapter
{
	private Context ctx;
	int imageBackground;
	
	public FramesAdater(Context c) 
	{
		ctx = c;
	}
	@Override
	public int getCount()
	{
		return frame_buttons.length;
	}
	
	@Override
	public Object getItem(int position) 
	{
		// The position is both the item and its id; no drawable is returned here.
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
		iv.setImageResource(frame_buttons[position]);
		iv.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
		iv.setBackgroundResource(R.drawable.gallery_back);
		return iv;
	}
	
	/**
	 * Order matters, because entry p is the button for frame p + 1 in FramesScreen.
	 */
	Integer[] frame_buttons =
		{
				R.drawable.frame_btn1, R.drawable.frame_btn2 ,R.drawable.frame_btn3,
				R.drawable.frame_btn4, R.drawable.frame_btn5,R.drawable.frame_btn6,
				R.drawable.frame_btn7,R.drawable.frame_btn8 ,R.drawable.frame_btn9,
				R.drawable.frame_btn10,R.drawable.frame_btn11,R.drawable.frame_btn12,
				R.drawable.frame_btn13, R.drawable.frame_btn14,R.drawable.frame_btn15,
				R.drawable.frame_btn16,
				R.drawable.frame_btn17, R.drawable.frame_btn18,R.drawable.frame_btn19,
				R.drawable.frame_btn20,
				R.drawable.frame_btn21, R.drawable.frame_btn22,R.drawable.frame_btn23,
				R.drawable.frame_btn24,R.drawable.frame_btn25
           
		
};
}
