/*
 * Shows a product series as key/value rows and routes taps on them. getView labels each row with
 * its key. A value containing "http" shows as a PDF icon that opens the link through the Google
 * Docs viewer in WebViewActivity; other values show as text, and empty values hide both value and
 * divider. The "Key Features" row gets larger label text, and tapping it calls setIntentValues on
 * the hosting ProductSeriesDetailsActivity. DownloadPdfFile is an AsyncTask that saves a url into
 * a myDownloads folder on external storage, then opens WebViewActivity.
 */
package com.norlanor.productinformation.adapter;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;
import android.os.PowerManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.norlanor.productinformation.R;
import com.norlanor.productinformation.model.SeriesItemPropertiesModel;
import com.norlanor.productinformation.util.Logger;
import com.norlanor.productinformation.util.Utils;
import com.norlanor.productinformation.view.ProductSeriesDetailsActivity;
import com.norlanor.productinformation.view.WebViewActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

/**
 * 
 * Custom adapter for product series detail
 * 
 */
public class ProductSeriesDetailAdapter extends BaseAdapter {

	// global variable
	private Context mContext;
	private ArrayList<SeriesItemPropertiesModel> list;
	private String title;
	/**
	 * Shared with DownloadPdfFile: onPreExecute creates it and onPostExecute dismisses it.
	 */
	ProgressDialog mProgressDialog;

	/**
	 * Constructor of ProductSeriesDetailAdapter
	 * 
	 * @param context
	 * @param arrayList
	 *            : item list of product series
	 * @param title
	 *            : title of product series
	 */
	public ProductSeriesDetailAdapter(Context context,
			ArrayList<SeriesItemPropertiesModel> arrayList, String title) {

		// The context is cast both to Activity for inflation and to ProductSeriesDetailsActivity
		// on a "Key Features" tap, so it must be that activity.
		mContext = context;
		list = arrayList;
		this.title = title;
	}

	@Override
	public int getCount() {

		return list.size();
	}

	@Override
	public Object getItem(int position) {

		return list.get(position);
	}

	@Override
	public long getItemId(int position) {

		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		ViewHolder mHolder = null;

		if (convertView == null) {

			// inflate layout file for list item
			convertView = ((Activity) mContext).getLayoutInflater().inflate(
					R.layout.row_productseriesdetail, null);

			// initialize view holder
			mHolder = new ViewHolder();
			mHolder.txtLabel = (TextView) convertView
					.findViewById(R.id.row_productseriesdetail_txt_label);
			mHolder.txtLabel.setTypeface(Utils.getTypeface(mContext, "fonts/myriadpro.ttf")); // setting font
			mHolder.txtValue = (TextView) convertView
					.findViewById(R.id.row_productseriesdetail_txt_value);
			mHolder.txtValue.setTypeface(Utils.getTypeface(mContext, "fonts/myriadpro.ttf")); // setting font
			mHolder.view = convertView
					.findViewById(R.id.row_productseriesdetail_view_div);
			convertView.setTag(mHolder);

		} else {

			mHolder = (ViewHolder) convertView.getTag();
		}

		//	Set label
		mHolder.txtLabel.setText(list.get(position).getKey().toString().trim());

		// If value contain url then show datasheet
		if (list.get(position).getValue().toString().trim().contains("http")) {

			Drawable icon = mContext.getResources().getDrawable(
					R.drawable.ic_pdf);
			mHolder.txtValue.setCompoundDrawablesWithIntrinsicBounds(icon,
					null, null, null);
			// A link row shows the icon alone, also when the row is reused
			mHolder.txtValue.setText("");
			mHolder.txtValue.setClickable(true);
			mHolder.txtValue.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {

					if (Utils.isOnline(mContext)) {

						Intent intent = new Intent(mContext,
								WebViewActivity.class);
						// The link is encoded, so its own query stays inside the url parameter
						intent.putExtra("txtTitle",
								"http://docs.google.com/gview?embedded=true&url="
										+ Uri.encode(list.get(position).getValue()
												.toString().trim()));
						// The action bar reads the series title plus a suffix, so a title "X200"
						// shows "X200 Datasheet".
						intent.putExtra(
								"ActionBarTitle", title
										+ " Datasheet");

						mContext.startActivity(intent);
					} else {

						Utils.displayDialog(
								mContext,
								mContext.getString(R.string.app_name),
								mContext.getString(R.string.extra_no_connection),
								false);
					}
				}
			});
		} else {

			// Clears the icon and clickability a reused link row may carry; the old listener stays
			// attached but cannot fire while the view is not clickable.
			mHolder.txtValue.setText(list.get(position).getValue().toString()
					.trim());
			mHolder.txtValue.setCompoundDrawablesWithIntrinsicBounds(null,
					null, null, null);
			mHolder.txtValue.setClickable(false);
		}

		// show or hide value and divider
		if (list.get(position).getValue().equalsIgnoreCase("")
				|| list.get(position).getValue().toString().length() == 0) {

			mHolder.txtValue.setVisibility(View.GONE);
			mHolder.view.setVisibility(View.GONE);
		} else {

			mHolder.txtValue.setVisibility(View.VISIBLE);
			mHolder.view.setVisibility(View.VISIBLE);
		}

		
		// The size set in this block is always overwritten by the color block below, so the final
		// label size is 12, 13 or 16.
		if (list.get(position).getKey().equalsIgnoreCase("Key Features")) {

			mHolder.txtLabel.setTypeface(Utils.getTypeface(mContext, "fonts/myriadpro_bold.ttf")); // setting font
			mHolder.txtLabel.setTextSize(18.0f);
		} else {

			mHolder.txtLabel.setTypeface(Utils.getTypeface(mContext, "fonts/myriadpro.ttf")); // setting font
			mHolder.txtLabel.setTextSize(13.0f);
		}

		// A hint row is a key with "#" or "*" and an empty value; for example, key "* excl. tax"
		// with value "" is drawn gray at 12sp.
		if ((list.get(position).getKey().contains("#") || list.get(position)
				.getKey().contains("*"))
				&& (list.get(position).getValue().equalsIgnoreCase("") || list
						.get(position).getValue().toString().length() == 0)) {

			// Set color and text size for hint for the value
			mHolder.txtLabel.setTextColor(mContext.getResources().getColor(
					R.color.gray_light_text));
			mHolder.txtLabel.setTextSize(12.0f);
		} else {

			// Set color and text size
			mHolder.txtLabel.setTextColor(mContext.getResources().getColor(
					R.color.blue_light));
			mHolder.txtLabel.setTextSize(13.0f);
			if (list.get(position).getKey().equalsIgnoreCase("Key Features")) {

				mHolder.txtLabel.setTextSize(16.0f);
			}
		}

		// Every row gets a listener, but only the "Key Features" row does anything on a tap.
		convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				if (list.get(position).getKey()
						.equalsIgnoreCase("Key Features")) {

					((ProductSeriesDetailsActivity) mContext)
							.setIntentValues();
				}
			}
		});

		return convertView;
	}

	/**
	 * Class as view holder for list item view
	 */
	private class ViewHolder {

		private TextView txtLabel;
		private TextView txtValue;
		private View view;
	}

	/**
	 * Returns null for success, for an existing file and for a cancelled download; any other
	 * result is error text for onPostExecute. The url string is the first execute argument.
	 */
	private class DownloadPdfFile extends AsyncTask<String, Integer, String> {

		private Context context;
		private String fileToPass;

		public DownloadPdfFile(Context context) {
			this.context = context;
		}

		/**
		 * 
		 * This method initialize progress dialog before downloading file
		 * 
		 */

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// The dialog is built on the adapter's context and is configured here, then dismissed
			// after the download.
			mProgressDialog = new ProgressDialog(mContext);
			mProgressDialog.setMessage("Downloading file Please Wait");
			mProgressDialog.setIndeterminate(true);
			mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			mProgressDialog.setCancelable(true);
		}

		@Override
		protected String doInBackground(String... sUrl) {

			InputStream input = null;
			OutputStream output = null;
			HttpURLConnection connection = null;

			fileToPass = sUrl[0];
			// The file name comes from the url's hashCode, so the same url always maps to the same
			// file; a negative hash gives a name starting with "-".
			String nameOfFile = sUrl[0].hashCode() + ".pdf";
			Logger.printLog("TAG", "URL file is  : " + sUrl[0].hashCode());
			File SDCardRoot = Environment.getExternalStorageDirectory();
			// create a new file, to save the downloaded file
			File file = new File(SDCardRoot.getAbsolutePath() + "/"
					+ "myDownloads" + "/");
			// Creates the folder chain if it is missing; an existing folder is left as is.
			file.mkdirs();
			File outputFile = new File(file, nameOfFile);
			Logger.printLog("TAG", "File is saved on path : " + outputFile);
			// An existing file skips the download and falls through to a null result, which counts
			// as success.
			if (!outputFile.exists()) {

				PowerManager pm = (PowerManager) context
						.getSystemService(Context.POWER_SERVICE);
				// A partial wake lock keeps the CPU running while the transfer runs; the finally
				// block below releases it.
				PowerManager.WakeLock wl = pm.newWakeLock(
						PowerManager.PARTIAL_WAKE_LOCK,
						getClass().getName());
				wl.acquire();
				try {

					URL url = new URL(sUrl[0]);
					Logger.printLog("TAG", "URL file is  : " + url);
					connection = (HttpURLConnection) url.openConnection();
					connection.connect();
					// expect HTTP 200 OK, so we don't mistakenly save error
					// report
					// instead of the file
					if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
						return "Server returned HTTP "
								+ connection.getResponseCode() + " "
								+ connection.getResponseMessage();
					}
					// might be -1: server did not report the length
					int fileLength = connection.getContentLength();
					Logger.printLog("TAG", "File length of file is  : "
							+ fileLength);

					input = connection.getInputStream();
					output = new FileOutputStream(outputFile);
					byte data[] = new byte[4096];
					long total = 0;
					int count;
					// Copies in 4096-byte chunks. On cancel, AsyncTask calls onCancelled instead
					// of onPostExecute, so the dialog is not dismissed there.
					while ((count = input.read(data)) != -1) {
						// allow canceling with back button
						if (isCancelled()) {
							return null;
						}
						total += count;

						output.write(data, 0, count);
					}
				} catch (Exception e) {
					// Any failure, including a malformed url or an I/O error, becomes its toString
					// text as the result.
					return e.toString();
				} finally {
					// The nested try keeps wl.release running even if disconnect throws; close
					// errors are swallowed.
					try {
						try {
							if (output != null)
								output.close();
							if (input != null)
								input.close();
						} catch (IOException ignored) {
						}
						if (connection != null)
							connection.disconnect();
					} finally {
						wl.release();
					}
				}
			}
			return null;
		}

		/**
		 * 
		 * After Downloading the file open it in web view activity
		 * 
		 */

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			mProgressDialog.dismiss();
			// After an error the raw, unencoded url is still opened through the viewer, with no
			// action bar title extra.
			if (result != null) {
				Logger.printLog("TAG", "Download error : " + result);
				Toast.makeText(context, "Download error: " + result,
						Toast.LENGTH_LONG).show();

				Intent intent = new Intent(mContext, WebViewActivity.class);
				intent.putExtra("txtTitle",
						"http://docs.google.com/gview?embedded=true&url="
								+ fileToPass.toString().trim());
				mContext.startActivity(intent);

			} else {
				Logger.printLog("TAG", "File Download : " + result
						+ fileToPass);
				Toast.makeText(context, "File downloaded", Toast.LENGTH_SHORT)
						.show();

				Intent intent = new Intent(mContext, WebViewActivity.class);
				// On success the original url is passed, not the path of the saved file.
				intent.putExtra("txtTitle", fileToPass);
				mContext.startActivity(intent);
			}
		}
	}
}
