/*
 * Shows a bitmap and app name that callers place in static fields, lets the user type a caption in
 * a dialog, and shares the image in three ways. The save button writes it as a JPEG under external
 * storage. The mail button saves it and hands the file to a send-chooser. A provider bar posts the
 * bitmap with the caption to Facebook or Twitter. SaveImage leaves the written file in isfile,
 * which the mail handler reads next. The caption lives in edit, which the login listener reads
 * when it uploads.
 */
package org.brickred.socialbar;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;
import java.util.UUID;

import org.brickred.socialauth.Photo;
import org.brickred.socialauth.Profile;
import org.brickred.socialauth.android.DialogListener;
import org.brickred.socialauth.android.SocialAuthAdapter;
import org.brickred.socialauth.android.SocialAuthError;
import org.brickred.socialauth.android.SocialAuthListener;

/**
 * A Activity class.</br>
 * Used to add functionality in share kit.
 * **/
public class ShareBarActivity extends Activity {

	/**
	 * Built in onCreate around ResponseListener; enable(bar) fills the layout bar with provider
	 * buttons, and a finished login comes back to ResponseListener.onComplete.
	 */
	SocialAuthAdapter adapter;
	Uri uri;
	Bitmap b;
	public static Bitmap  sharebitmap;
	ImageView imageView,color_img;
	public static String encodedBitmap, foldername;
	EditText edit,text_edt,size_edt;
	Profile profileMap;
	Button update,saveimage,mailbutton;
	List<Photo> photosList;
	/**
	 * Last file written by SaveImage; the mail handler builds its share URI from it, so it is only
	 * meaningful after a save that returned true.
	 */
	File isfile;
	boolean status;
	String saveFileName;
	/**
	 * Static reference to the live activity, set in onCreate and cleared in onDestroy.
	 */
	static Context context;
	String message ;
	String shareImageFileName=null;
	Typeface externalFont;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.sharekitsecond);
		context=this;
		edit = (EditText) findViewById(R.id.editTxt);
		LinearLayout bar = (LinearLayout) findViewById(R.id.linearbar);

		adapter = new SocialAuthAdapter(new ResponseListener());

		// Each provider is registered with its icon drawable before enable(bar) is called.
		adapter.addProvider(SocialAuthAdapter.Provider.FACEBOOK, R.drawable.facebook);
		adapter.addProvider(SocialAuthAdapter.Provider.TWITTER, R.drawable.twitter);

		adapter.enable(bar);
		imageView = (ImageView) findViewById(R.id.imageView1);
		
		// sharebitmap and foldername are static and come from bitmapInformation, which must be
		// called before this activity starts.
		imageView.setImageBitmap(sharebitmap);

		saveimage= (Button) findViewById(R.id.save);
		saveimage.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// A random UUID name makes each save a new file instead of overwriting an earlier
				// one.
				saveFileName=UUID.randomUUID().toString();
				SaveImage(saveFileName,100,sharebitmap);
			}
		});


		mailbutton= (Button) findViewById(R.id.mail);
		mailbutton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// A fixed name makes repeated shares overwrite one file; SaveImage appends ".jpg",
				// so the file is image.png.jpg in the folder.
				String nameFile="image.png";
				// The image is saved as JPEG at quality 100 before it is attached, because the
				// share intent only carries a file URI; nothing is shared if the save failed.
				if(!SaveImage(nameFile,100,sharebitmap)) return;
				Intent intent=new Intent(Intent.ACTION_SEND);
				intent.putExtra("sms/body",foldername);
				intent.setType("image/jpeg");
				intent.putExtra(Intent.EXTRA_SUBJECT,foldername);
				// The stream URI is "file:" followed by the path that SaveImage just stored in
				// isfile.
				uri=Uri.parse("file:"+isfile);
				intent.putExtra(Intent.EXTRA_STREAM,uri);
				startActivity(Intent.createChooser(intent, "Share image by..."));


			}
		});


		// Tapping the caption field opens the text dialog, whose OK button writes back into this
		// field.
		edit.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				writeText();	    	
			}
		});

	}
	/**Used to call dialog.
	 * */
	public void writeText(){
		// A new dialog is built on every call, and text_edt is reassigned to that dialog's field.
		final Dialog dialog = new Dialog(this);
		dialog.setContentView(R.layout.text_one);
		text_edt = (EditText) dialog.findViewById(R.id.text_edt);
		Button dialogButton = (Button) dialog.findViewById(R.id.ok_but);


		dialogButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
				message=text_edt.getText().toString();
				// An empty entry does not stop the handler; it goes on and sets edit to an empty
				// string.
				if(message.matches(""))
				{

					dialog.dismiss();
				}
				if(message==null)
				{
					edit.setBackgroundDrawable(null);

				}

				// This text is what ResponseListener later sends as the upload message.
				edit.setText(message);
				// A transparent background clears the hint background once text is set.
				edit.setBackgroundColor(Color.TRANSPARENT);
				dialog.dismiss();
			}
		});
		Button cancel_but = (Button) dialog.findViewById(R.id.cancle_but);
		cancel_but.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// Cancelling clears message but leaves the text already shown in edit.
				message=null;
				dialog.dismiss();

			}
		});
		dialog.show();

	}

	/**get information about image and title
	 * 
	 * */
	public static void bitmapInformation(Bitmap bitmap,String appname)
	{

		// Both fields are static, so every instance's onCreate reads whatever the last call
		// stored.
		sharebitmap=bitmap;
		foldername=appname;

	}

	/**convert bitmap to string
	 * 
	 * */
	public String BitMapToString(Bitmap sharebitmap){
		// The image is compressed as PNG, which ignores the quality value, and Base64.DEFAULT
		// inserts line breaks; the result is also kept in the static encodedBitmap.
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		sharebitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);    
		encodedBitmap = Base64.encodeToString(baos.toByteArray(), Base64.DEFAULT);
		return encodedBitmap;
	}

	/**Used for save image
	 * */
	public boolean SaveImage(String nameFile, int quality,Bitmap myImage) {

		// The folder is foldername under the external storage root, with or without a leading "/".
		String extStorageDirectory = new File(Environment.getExternalStorageDirectory(), foldername).toString();
		File file = new File(extStorageDirectory);
		// The result of mkdirs is ignored; if the folder cannot be made, opening the stream throws
		// FileNotFoundException and the method returns false.
		file.mkdirs();
		FileOutputStream outStream;
		try {
			BitmapFactory.Options options = new BitmapFactory.Options();
			options.inSampleSize=5;
			// shareImageFileName and isfile name the same path; for foldername "MyApp" and name
			// "abc", that is <external root>/MyApp/abc.jpg.
			shareImageFileName=extStorageDirectory+"/"+ nameFile+ ".jpg";
			isfile=new File(extStorageDirectory,nameFile + ".jpg");
			outStream = new FileOutputStream(isfile);
			BufferedOutputStream bos = new BufferedOutputStream(outStream);

			try{
				// Quality is the caller's 0–100 value; both callers pass 100.
				myImage.compress(Bitmap.CompressFormat.JPEG, quality, bos);
				bos.flush();
			}catch(NullPointerException e){}     
			finally{bos.close();}


			// Scanning registers the new file with the media store so other apps can list it; the
			// completion callback does nothing.
			MediaScannerConnection.scanFile(this, new String[] { isfile.toString() }, null,
					new MediaScannerConnection.OnScanCompletedListener() {
				public void onScanCompleted(String path, Uri uri) {
				}
			});


		} 
		catch (FileNotFoundException e) {
			// Failures return false without a toast, and the mail handler then shares nothing.
			return false;
		} 
		catch (IOException e) {
			return false;
		}

		// This toast is reached only after the file was written and the scan was requested.
		Toast.makeText(getApplicationContext(), "Image saved", Toast.LENGTH_SHORT).show();
		return true;
	}


	/**
	 * Listens for the result of an image upload.
	 */
	private final class UploadImageListener implements
	SocialAuthListener<Integer> {
		@Override
		public void onExecute(Integer result) {
			Log.d("Custom-UI", "Uploading Data");
			Log.d("Custom-UI", String.valueOf(result));
			Toast.makeText(getApplicationContext(), "Image Uploaded", Toast.LENGTH_SHORT).show();
		}

		@Override
		public void onError(SocialAuthError e) {

		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Clearing the static field stops it from holding the destroyed activity.
		context=null;
	}
	/**
	 * Listens user's action after Login.
	 */
	private final class ResponseListener implements DialogListener {

		@Override
		public void onComplete(Bundle values) {
			String str = values.getString("provider");

			String fileName="image.png";
			try {
				// The upload runs asynchronously with the current caption, and the toast below
				// appears as soon as it starts, before UploadImageListener reports the result.
				adapter.uploadImageAsync(edit.getText().toString(), fileName, sharebitmap, 100,
						new UploadImageListener());
				Toast.makeText(ShareBarActivity.this, "Message posted on " + str, Toast.LENGTH_LONG).show();

			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		@Override
		public void onBack() {
			Log.d("Share-Bar", "Dialog Closed by pressing Back Key");
		}

		@Override
		public void onError(SocialAuthError error) {
			error.printStackTrace();
			// The error's message is logged under the "Share-Bar" tag after its stack trace is
			// printed.
			Log.d("Share-Bar", error.getMessage());
		}

		@Override
		public void onCancel() {
			Log.d("Share-Bar", "Authentication Cancelled");
		}
	}
}
