/*
 * Previews image filters over the editor's current bitmap on a GLSurfaceView through GPUImage, and
 * hands the filtered result back as a static bitmap. onCreate loads PhotoEditor.current_bmp into
 * GPUImage, builds 23 thumbnails from one drawable and wires each to an ImageView. Tapping
 * thumbnail k frames it and unframes the previous one, then asks GPUImageFilterTools for effect
 * k+1. switchFilterTo installs the chosen filter with a FilterAdjuster, which the seek bar then
 * drives. The Apply button renders the current filter into effects_addedimage and closes the
 * activity, so that field is the output the rest of the program can read.
 */
package com.evnonex.photoeditorFx;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.opengl.GLSurfaceView;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.SeekBar;

import java.io.File;
import java.util.ArrayList;

import jp.co.cyberagent.android.gpuimage.GPUImage;
import jp.co.cyberagent.android.gpuimage.GPUImageFilter;

/**
 * Implementing the seek bar listener here lets onProgressChanged reach mFilterAdjuster and
 * mGPUImage directly.
 */
public class ImageEffects extends Activity implements
		SeekBar.OnSeekBarChangeListener {

	String path;
	File isfile;
	SeekBar progress;
	Button Apply;
	Bitmap thumbnailimages, Border_image;
	/**
	 * Holds the plain thumbnails, filled by EffectsThumbnail.createGalleryImageList. Indices 0 to
	 * 22 are read by my_imageviewids and addborder_images, so the list must reach 23 entries; 23
	 * here is only the initial capacity.
	 */
	ArrayList<Bitmap> galleryThumbNailImages=new ArrayList<Bitmap>(23);

	/**
	 * Static, so the filtered bitmap stays reachable after finish(). It starts as a copy of the
	 * unfiltered editor bitmap and is replaced only when Apply is pressed.
	 */
	static Bitmap effects_addedimage;
	static Bitmap original=null;
	public static int overlayimage_one;
	public static int Current_overlay;
	public static float Orientation;

	int MaxResolution, imagewidth, imageheight;

	/**
	 * Scratch drawing objects that each Get_borders call overwrites; they hold nothing between
	 * calls.
	 */
	private Canvas canvas;
	private Paint paint;
	private Rect rect;
	private RectF rectF;
	/**
	 * Corner radius used by Get_borders; at 0 the rounded rectangle has square corners.
	 */
	private float roundPx;
	private int color;

	int imageBackground;
	int height;
	int width;
    ArrayList<ImageView>effect_images=new ArrayList<ImageView>(23);
	
	/**
	 * Steps run in a fixed order: GPUImage must exist before handleImage, and the thumbnail list
	 * must be filled before my_imageviewids reads it.
	 */
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.imageeffcts);
		progress = (SeekBar) findViewById(R.id.Bar_progress);
		progress.setOnSeekBarChangeListener(this);

		Apply = (Button) findViewById(R.id.Apply_btn);

		// CENTER_INSIDE scales the whole image to fit the surface view without cropping.
		mGPUImage = new GPUImage(this);
		mGPUImage.setGLSurfaceView((GLSurfaceView) findViewById(R.id.surfaceView));
		mGPUImage.setScaleType(GPUImage.ScaleType.CENTER_INSIDE);

     
       // Single source drawable from which all the effect thumbnails are generated.
       thumbnailimages=BitmapFactory.decodeResource(getResources(), R.drawable.effect_image);

		// Sets PhotoEditor.current_bmp as the image that every later filter renders over.
		handleImage(PhotoEditor.current_bmp);
       // ARGB_8888 copy that keeps the source's mutability, so effects_addedimage holds the
       // unfiltered image if Apply is never pressed.
       effects_addedimage = PhotoEditor.current_bmp.copy(Bitmap.Config.ARGB_8888, PhotoEditor.current_bmp.isMutable());
		// mFilter is still null here, because no thumbnail can have been tapped before the click
		// listeners exist.
		EffectsThumbnail.createGalleryImageList(thumbnailimages,mFilter,galleryThumbNailImages);
		
		
		Apply.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {

				Apply_To_Editor();

			}
		});
		// Runs last because it calls galleryThumbNailImages.get(0) through get(22); a shorter list
		// would throw IndexOutOfBoundsException.
		my_imageviewids();

	}

	/**
	 * Apply handler: captures the filtered bitmap before finish(), so the result is set by the
	 * time the activity closes.
	 */
	protected void Apply_To_Editor() {

		getbitmapwith_currenteffect();
		finish();

	}

	protected void getbitmapwith_currenteffect() {

		// Renders the source image with the current filter into a new bitmap; with no filter
		// chosen yet, the image is rendered with whatever filter GPUImage holds by default.
		effects_addedimage = mGPUImage
				.getBitmapWithFilterApplied();

	}

    // Maps a thumbnail index to its ImageView.
    private ImageView getImageview(int index){
        // Index 22 maps to the sepia view rather than a numbered one. Any index outside 0 to 22
        // falls back to myimageview1.
        ImageView currentSelectedImgView=null;
       switch (index){
           case 0:
               currentSelectedImgView=myimageview1;
               break;
           case 1:currentSelectedImgView=myimageview2;
               break;
           case 2:currentSelectedImgView=myimageview3;
               break;
           case 3:currentSelectedImgView=myimageview4;
               break;
           case 4:currentSelectedImgView=myimageview5;
               break;
           case 5:currentSelectedImgView=myimageview6;
               break;
           case 6:currentSelectedImgView=myimageview7;
               break;
           case 7:currentSelectedImgView=myimageview8;
               break;
           case 8:currentSelectedImgView=myimageview9;
               break;
           case 9:currentSelectedImgView=myimageview10;
               break;
           case 10:currentSelectedImgView=myimageview11;
               break;
           case 11:currentSelectedImgView=myimageview12;
               break;
           case 12:currentSelectedImgView=myimageview13;
               break;
           case 13:currentSelectedImgView=myimageview14;
               break;
           case 14:currentSelectedImgView=myimageview15;
               break;
           case 15:currentSelectedImgView=myimageview16;
               break;
           case 16:currentSelectedImgView=myimageview17;
               break;
           case 17:currentSelectedImgView=myimageview18;
               break;
           case 18:currentSelectedImgView=myimageview19;
               break;
           case 19:currentSelectedImgView=myimageview20;
               break;
           case 20:currentSelectedImgView=myimageview21;
               break;
           case 21:
               currentSelectedImgView=myimageview22;
               break;
           case 22: currentSelectedImgView=sepia;
               break;
           default:
               currentSelectedImgView=myimageview1;
       }
        return currentSelectedImgView;
    }

    /**
     * Index of the framed thumbnail; -1 means none has been selected yet, so nothing needs
     * restoring.
     */
    int previous=-1;

	/**
	 * Marks thumbnail i as selected and restores the previously selected one to its plain bitmap.
	 * An index outside 0 to 22 changes nothing. The frame is drawn first and the previous view is
	 * reset after. Clicking the selected thumbnail again changes nothing, so it keeps its frame.
	 */
	protected void addborder_images(int i) {
      // Stops a second tap on the framed thumbnail from resetting it to its plain bitmap.
      if(i==previous) return;

      if(i==0){
          // Get_borders returns a new framed bitmap each time; Border_image keeps only the latest
          // one.
          Border_image = Get_borders(galleryThumbNailImages.get(0));
          myimageview1.setImageBitmap(Border_image);
          // On the first selection previous is -1 and getImageview is skipped.
          if(previous!=-1){
              ImageView one=getImageview(previous);
              // The restored bitmap comes from the list, never from a framed copy, so unframing
              // always returns the original thumbnail. For example, selecting 3 then 7 frames
              // myimageview8 and resets myimageview4 to galleryThumbNailImages.get(3).
              one.setImageBitmap(galleryThumbNailImages.get(previous));
          }
          // Updated only after the restore, because getImageview(previous) must still see the old
          // index.
          previous=i;
      }else if(i==1)   {

          Border_image = Get_borders(galleryThumbNailImages.get(1));
          myimageview2.setImageBitmap(Border_image);

          if(previous!=-1){
              ImageView one=getImageview(previous);
              one.setImageBitmap(galleryThumbNailImages.get(previous));
          }
              previous=i;

      }else if(i==2)  {

                  Border_image = Get_borders(galleryThumbNailImages.get(2));
                  myimageview3.setImageBitmap(Border_image);
                  if(previous!=-1){
                      ImageView one=getImageview(previous);
                      one.setImageBitmap(galleryThumbNailImages.get(previous));
                  }
                      previous=i;


      }else if(i==3)   {    Border_image = Get_borders(galleryThumbNailImages.get(3));
          myimageview4.setImageBitmap(Border_image);
          if(previous!=-1){
              ImageView one=getImageview(previous);
              one.setImageBitmap(galleryThumbNailImages.get(previous));
          }
          previous=i;


      } else if(i==4)  {   Border_image = Get_borders(galleryThumbNailImages.get(4));
          myimageview5.setImageBitmap(Border_image);

          if(previous!=-1){
              ImageView one=getImageview(previous);
              one.setImageBitmap(galleryThumbNailImages.get(previous));
          }
          previous=i;


      } else if(i==5)   {   Border_image = Get_borders(galleryThumbNailImages.get(5));
          myimageview6.setImageBitmap(Border_image);
          if(previous!=-1){
              ImageView one=getImageview(previous);
              one.setImageBitmap(galleryThumbNailImages.get(previous));
          }
          previous=i;


      } else if(i==6)   {     Border_image = Get_borders(galleryThumbNailImages.get(6));
          myimageview7.setImageBitmap(Border_image);
          if(previous!=-1){
              ImageView one=getImageview(previous);
              one.setImageBitmap(galleryThumbNailImages.get(previous));
          }
          previous=i;


      } else if(i==7)   {    Border_image = Get_borders(galleryThumbNailImages.get(7));
          myimageview8.setImageBitmap(Border_image);
          if(previous!=-1){
              ImageView one=getImageview(previous);
              one.setImageBitmap(galleryThumbNailImages.get(previous));
          }
          previous=i;


      } else if(i==8)  {    Border_image = Get_borders(galleryThumbNailImages.get(8));
          myimageview9.setImageBitmap(Border_image);
          if(previous!=-1){
              ImageView one=getImageview(previous);
              one.setImageBitmap(galleryThumbNailImages.get(previous));
          }
          previous=i;


      } else if(i==9)   {      Border_image = Get_borders(galleryThumbNailImages.get(9));
          myimageview10.setImageBitmap(Border_image);
          if(previous!=-1){
              ImageView one=getImageview(previous);
              one.setImageBitmap(galleryThumbNailImages.get(previous));
          }
          previous=i;


      } else if(i==10) {   Border_image = Get_borders(galleryThumbNailImages.get(10));
          myimageview11.setImageBitmap(Border_image);
          if(previous!=-1){
              ImageView one=getImageview(previous);
              one.setImageBitmap(galleryThumbNailImages.get(previous));
          }
          previous=i;


      } else if(i==11)  {   Border_image = Get_borders(galleryThumbNailImages.get(11));
          myimageview12.setImageBitmap(Border_image);
          if(previous!=-1){
              ImageView one=getImageview(previous);
              one.setImageBitmap(galleryThumbNailImages.get(previous));
          }
          previous=i;


      } else if(i==12)  {   Border_image = Get_borders(galleryThumbNailImages.get(12));
          myimageview13.setImageBitmap(Border_image);
          if(previous!=-1){
              ImageView one=getImageview(previous);
              one.setImageBitmap(galleryThumbNailImages.get(previous));
          }
          previous=i;


      } else if(i==13)  {   Border_image = Get_borders(galleryThumbNailImages.get(13));
          myimageview14.setImageBitmap(Border_image);
          if(previous!=-1){
              ImageView one=getImageview(previous);
              one.setImageBitmap(galleryThumbNailImages.get(previous));
          }
          previous=i;


      } else if(i==14)  {   Border_image = Get_borders(galleryThumbNailImages.get(14));
          myimageview15.setImageBitmap(Border_image);
          if(previous!=-1){
              ImageView one=getImageview(previous);
              one.setImageBitmap(galleryThumbNailImages.get(previous));
          }
          previous=i;


      } else if(i==15)  {   Border_image = Get_borders(galleryThumbNailImages.get(15));
          myimageview16.setImageBitmap(Border_image);
          if(previous!=-1){
              ImageView one=getImageview(previous);
              one.setImageBitmap(galleryThumbNailImages.get(previous));
          }
          previous=i;


      } else if(i==16)  {   Border_image = Get_borders(galleryThumbNailImages.get(16));
          myimageview17.setImageBitmap(Border_image);
          if(previous!=-1){
              ImageView one=getImageview(previous);
              one.setImageBitmap(galleryThumbNailImages.get(previous));
          }
          previous=i;


      } else if(i==17)  {   Border_image = Get_borders(galleryThumbNailImages.get(17));
          myimageview18.setImageBitmap(Border_image);
          if(previous!=-1){
              ImageView one=getImageview(previous);
              one.setImageBitmap(galleryThumbNailImages.get(previous));
          }
          previous=i;


      } else if(i==18) {    Border_image = Get_borders(galleryThumbNailImages.get(18));
          myimageview19.setImageBitmap(Border_image);
          if(previous!=-1){
              ImageView one=getImageview(previous);
              one.setImageBitmap(galleryThumbNailImages.get(previous));
          }
          previous=i;


      } else if(i==19)  {   Border_image = Get_borders(galleryThumbNailImages.get(19));
          myimageview20.setImageBitmap(Border_image);
          if(previous!=-1){
              ImageView one=getImageview(previous);
              one.setImageBitmap(galleryThumbNailImages.get(previous));
          }
          previous=i;


      } else if(i==20)  {   Border_image = Get_borders(galleryThumbNailImages.get(20));
          myimageview21.setImageBitmap(Border_image);
          if(previous!=-1){
              ImageView one=getImageview(previous);
              one.setImageBitmap(galleryThumbNailImages.get(previous));
          }
          previous=i;


      } else if(i==21)  {   Border_image = Get_borders(galleryThumbNailImages.get(21));
          myimageview22.setImageBitmap(Border_image);
          if(previous!=-1){
              ImageView one=getImageview(previous);
              one.setImageBitmap(galleryThumbNailImages.get(previous));
          }
          previous=i;


      }else if(i==22){
          Border_image=Get_borders(galleryThumbNailImages.get(22));
          sepia.setImageBitmap(Border_image);
          if(previous!=-1){
              ImageView one=getImageview(previous);
              one.setImageBitmap(galleryThumbNailImages.get(previous));
          }
          previous=i;

      }



	}

	/**
	 * One view per thumbnail: myimageview1 to myimageview22 show indices 0 to 21, and sepia shows
	 * index 22.
	 */
	ImageView myimageview1, myimageview2, myimageview3, myimageview4,
			myimageview5, myimageview6, myimageview7, myimageview8,
			myimageview9, myimageview10, myimageview11, myimageview12,
			myimageview13, myimageview14, myimageview15, myimageview16,
			myimageview17, myimageview18, myimageview19, myimageview20,
			myimageview21, myimageview22,sepia;
	
	String shareImageFileName;
	Gallery overlay_gal;

	/**
	 * Binds each layout view, shows its plain thumbnail and sets a click handler that passes the
	 * thumbnail index to addborder_images and index+1 to contr_effect. For example, R.id.image11
	 * shows index 10 and requests effect 11.
	 */
	private void my_imageviewids() {

		myimageview1 = (ImageView) findViewById(R.id.one);
        myimageview1.setImageBitmap(galleryThumbNailImages.get(0));
		myimageview1.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {

					// The frame changes before the effect request, so the selection shows even if
					// the filter lookup does not call back.
					addborder_images(0);
					contr_effect(0+1);
		
				
			}
		});

		myimageview2 = (ImageView) findViewById(R.id.two);
        myimageview2.setImageBitmap(galleryThumbNailImages.get(1));
		myimageview2.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {

						addborder_images(1);
						contr_effect(1+1);
	
				
			}
		});

		myimageview3 = (ImageView) findViewById(R.id.three);
        myimageview3.setImageBitmap(galleryThumbNailImages.get(2));
		myimageview3.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {

					addborder_images(2);
					contr_effect(2+1);

			}
		});

		myimageview4 = (ImageView) findViewById(R.id.four);
        myimageview4.setImageBitmap(galleryThumbNailImages.get(3));
		myimageview4.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {

						addborder_images(3);
						contr_effect(3+1);
	
			}
		});

		myimageview5 = (ImageView) findViewById(R.id.five);
        myimageview5.setImageBitmap(galleryThumbNailImages.get(4));
		myimageview5.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {

						addborder_images(4);
						contr_effect(4+1);

			}
		});

		myimageview6 = (ImageView) findViewById(R.id.six);
        myimageview6.setImageBitmap(galleryThumbNailImages.get(5));
		myimageview6.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {


					addborder_images(5);
					contr_effect(5+1);
	

			}
		});

        // Requests effect 23, the highest position any thumbnail passes.
        sepia=(ImageView)findViewById(R.id.sepia);
        sepia.setImageBitmap(galleryThumbNailImages.get(22));
        sepia.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addborder_images(22);
                contr_effect(22+1);
            }
        });

		myimageview7 = (ImageView) findViewById(R.id.seven);
        myimageview7.setImageBitmap(galleryThumbNailImages.get(6));
		myimageview7.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {


					addborder_images(6);
					contr_effect(6+1);

	

			}
		});

		myimageview8 = (ImageView) findViewById(R.id.eight);
        myimageview8.setImageBitmap(galleryThumbNailImages.get(7));
		myimageview8.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {



					addborder_images(7);
					contr_effect(7+1);


			}
		});

		myimageview9 = (ImageView) findViewById(R.id.nine);
		myimageview9.setImageBitmap(galleryThumbNailImages.get(8));
		myimageview9.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {

					addborder_images(8);
					contr_effect(8+1);
	

			}
		});

		myimageview10 = (ImageView) findViewById(R.id.ten);
		myimageview10.setImageBitmap(galleryThumbNailImages.get(9));
		myimageview10.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {

					addborder_images(9);
					contr_effect(9+1);


			}
		});

		myimageview11 = (ImageView) findViewById(R.id.image11);
		myimageview11.setImageBitmap(galleryThumbNailImages.get(10));
		myimageview11.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {


					addborder_images(10);
					contr_effect(10+1);
	
			}
		});

		myimageview12 = (ImageView) findViewById(R.id.image12);
		myimageview12.setImageBitmap(galleryThumbNailImages.get(11));
		myimageview12.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {


					addborder_images(11);
					contr_effect(11+1);
	


			}
		});

		myimageview13 = (ImageView) findViewById(R.id.image13);
		myimageview13.setImageBitmap(galleryThumbNailImages.get(12));
		myimageview13.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {


					addborder_images(12);
					contr_effect(12+1);
			
			}
		});

		myimageview14 = (ImageView) findViewById(R.id.image14);
		myimageview14.setImageBitmap(galleryThumbNailImages.get(13));
		myimageview14.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {



					addborder_images(13);
					contr_effect(13+1);

			

			}
		});

		myimageview15 = (ImageView) findViewById(R.id.image15);
		myimageview15.setImageBitmap(galleryThumbNailImages.get(14));
		myimageview15.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {


					addborder_images(14);
					contr_effect(14+1);
			
			}
		});

		myimageview16 = (ImageView) findViewById(R.id.image16);
		myimageview16.setImageBitmap(galleryThumbNailImages.get(15));
		myimageview16.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {


					addborder_images(15);
					contr_effect(15+1);
		

			}
		});

		myimageview17 = (ImageView) findViewById(R.id.image17);
		myimageview17.setImageBitmap(galleryThumbNailImages.get(16));
		myimageview17.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {


					addborder_images(16);
					contr_effect(16+1);

			}
		});

		myimageview18 = (ImageView) findViewById(R.id.image18);
		myimageview18.setImageBitmap(galleryThumbNailImages.get(17));
		myimageview18.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {


					addborder_images(17);
					contr_effect(17+1);

		

			}
		});

		myimageview19 = (ImageView) findViewById(R.id.image19);
		myimageview19.setImageBitmap(galleryThumbNailImages.get(18));
		myimageview19.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {


					addborder_images(18);
					contr_effect(18+1);
		

			}
		});

		myimageview20 = (ImageView) findViewById(R.id.image20);
		myimageview20.setImageBitmap(galleryThumbNailImages.get(19));
		myimageview20.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {


					addborder_images(19);
					contr_effect(19+1);
		
			}
		});

		myimageview21 = (ImageView) findViewById(R.id.image21);
		myimageview21.setImageBitmap(galleryThumbNailImages.get(20));
		myimageview21.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {


					addborder_images(20);
					contr_effect(20+1);

		
			}
		});

		myimageview22 = (ImageView) findViewById(R.id.image22);
		myimageview22.setImageBitmap(galleryThumbNailImages.get(21));
		myimageview22.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {


					addborder_images(21);
					contr_effect(21+1);

			}
		});

	}


	// Draws the thumbnail inside a 3px magenta frame to mark it as selected.
	protected Bitmap Get_borders(Bitmap bitmap) {
		// Output matches the thumbnail's size, so a framed bitmap can replace the plain one in its
		// view without changing the layout.
		result = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(),
				Bitmap.Config.ARGB_8888);
		canvas = new Canvas(result);
		paint = new Paint();
		// Inner rectangle inset 3 px on every side; for a 100x80 thumbnail it spans (3,3) to
		// (97,77), leaving a 3 px band on each edge.
		rect = new Rect(3, 3, (bitmap.getWidth() - 3),
				(bitmap.getHeight() - 3));
		rectF = new RectF(rect);

		paint.setAntiAlias(true);

		// Fills the whole canvas with opaque magenta; only the band outside rect stays visible at
		// the end.
		canvas.drawARGB(255, 255, 0, 255);
		// Drawn with the default paint colour, black, so any transparent pixels in the thumbnail
		// show black rather than magenta.
		canvas.drawRoundRect(rectF, roundPx, roundPx, paint);

		// Using rect as both source and destination copies the thumbnail's inner area to the same
		// place and drops its outer 3 px, so the frame covers the edge instead of shrinking the
		// image.
		canvas.drawBitmap(bitmap, rect, rect, paint);
		return result;

	}
	  /**
	   * Static and reassigned on every Get_borders call, so it always refers to the most recent
	   * framed thumbnail.
	   */
	  public static Bitmap result=null;


	/**
	 * @param position
	 *            ,it will convert position into appropriate GPUColor Filter,and
	 *            applied over bitmap and converted ImageEffcts
	 * 
	 */

	protected void contr_effect(int position) {


        // GPUImageFilterTools turns the effect position into a filter and hands it to the
        // listener; the listener installs it and forces a redraw so the surface view shows it at
        // once.
        GPUImageFilterTools.Applyeffects(position,this,new GPUImageFilterTools.OnGpuImageFilterChosenListener() {
            public void onGpuImageFilterChosenListener(
                    final GPUImageFilter filter) {
                switchFilterTo(filter);
                mGPUImage.requestRender();
            }
        });
	}

	private void switchFilterTo(final GPUImageFilter filter) {
		// A new filter is taken only when none is set or when the offered one is a different
		// class. Picking a second effect of the same filter class keeps the current instance and
		// its adjusted value, and a null offer is ignored once a filter exists.
		if (mFilter == null
				|| (filter != null && !mFilter.getClass().equals(
						filter.getClass()))) {
			mFilter = filter;
			mGPUImage.setFilter(mFilter);
			// A fresh adjuster binds the seek bar to the new filter; the bar's position is not
			// reset, so the new filter only changes on the bar's next move.
			mFilterAdjuster = new GPUImageFilterTools.FilterAdjuster(mFilter);
		}
	}

	/**
	 * Last installed filter; switchFilterTo compares against its class to decide whether to
	 * replace it.
	 */
	private GPUImageFilter mFilter;
	/**
	 * Null until the first filter is installed, which is why onProgressChanged checks it.
	 */
	private GPUImageFilterTools.FilterAdjuster mFilterAdjuster;
	/**
	 * Created in onCreate; every render, filter change and final capture goes through this
	 * instance.
	 */
	private GPUImage mGPUImage;

	public void onProgressChanged(SeekBar seekBar, int progress,
			boolean fromUser) {
		// Here the int parameter progress hides the SeekBar field of the same name. Seek bar moves
		// before any thumbnail is tapped change nothing.
		if (mFilterAdjuster != null) {
			mFilterAdjuster.adjust(progress);
		}
		// Redraws even without an adjuster, which repaints the current state.
		mGPUImage.requestRender();
	}

	/**
	 * Required by the listener interface; touch start and stop need no handling, only progress
	 * changes do.
	 */
	public void onStartTrackingTouch(SeekBar seekBar) {
	}

	public void onStopTrackingTouch(SeekBar seekBar) {
	}

	
	private void handleImage(final Bitmap bitmap) {
        // Works on PhotoEditor.current_bmp, the same bitmap onCreate copies into
        // effects_addedimage.
        mGPUImage.setImage(PhotoEditor.current_bmp);
	}

    /**
     * Only forwards to Activity; the static bitmaps effects_addedimage and result stay set after
     * the activity is destroyed.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
