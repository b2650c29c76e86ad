/*
 * Stateless helpers that screens call directly. They load and cache asset fonts, show OK and
 * yes/no dialogs, hand calls, mail and web pages to other apps through intents, check connectivity
 * and form input, and post form data over HTTP. The only shared state is the typeface cache, which
 * is guarded by its own lock. The dialog helpers need a context that can show a window, and
 * displayDialog also casts it to Activity when it finishes. postData blocks on the network, so it
 * belongs off the main thread, where Android rejects network calls.
 */
package com.norlanor.productinformation.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.provider.Settings;
import android.widget.EditText;

import com.norlanor.productinformation.R;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Calendar;
import java.util.HashMap;
import java.util.regex.Pattern;

/**
 * Static helpers shared by the screens and adapters: fonts, dialogs, calls, mail, web, network
 * and form checks.
 */
public class Utils {

	/**
	 * Typefaces already loaded, by asset path, so each font file is read only once.
	 */
	private static final HashMap<String, Typeface> typefaces = new HashMap<String, Typeface>();

	/**
	 * Plain e-mail pattern: local part, "@", domain with at least one dot.
	 */
	private static final Pattern EMAIL_PATTERN = Pattern
			.compile("^[A-Za-z0-9._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,}$");

	/**
	 * Returns the typeface of the font in assets at assetPath, e.g. "fonts/myriadpro.ttf".
	 */
	public static Typeface getTypeface(Context context, String assetPath) {
		// The lock makes the lookup and the put one step, so two threads asking for the same path
		// at once still create and store a single typeface.
		synchronized (typefaces) {
			Typeface typeface = typefaces.get(assetPath);
			if (typeface == null) {
				// createFromAsset throws when the path names no asset. Nothing is cached in that
				// case, so a later call tries again.
				typeface = Typeface.createFromAsset(context.getAssets(), assetPath);
				typefaces.put(assetPath, typeface);
			}
			return typeface;
		}
	}

	/**
	 * Current year, for the copyright footer.
	 */
	public static int getCurrentYear() {
		return Calendar.getInstance().get(Calendar.YEAR);
	}

	/**
	 * Shows a message with an OK button. When finishOnOk is true, OK also finishes the activity
	 * that context is.
	 */
	public static void displayDialog(final Context context, String title,
			String msg, final boolean finishOnOk) {
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setTitle(title);
		builder.setMessage(msg);
		// Back and outside taps cannot close the dialog, so the OK handler, and with it the
		// optional finish, is the only way out.
		builder.setCancelable(false);
		builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
				// Here context must be an Activity, because the cast throws for any other kind of
				// context.
				if (finishOnOk) {
					((Activity) context).finish();
				}
			}
		});
		builder.create().show();
	}

	/**
	 * Asks msg with yes/no; yes calls number.
	 */
	public static void confirmPhoneCall(final Context context, String msg,
			final String number) {
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setTitle(context.getString(R.string.extra_confirm_title));
		builder.setMessage(msg);
		builder.setPositiveButton(context.getString(R.string.extra_yes),
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						// ACTION_CALL places the call straight away, so this yes button is the
						// only confirmation the user gets. The intent needs the CALL_PHONE
						// permission. The number is appended to "tel:" exactly as given.
						Intent intent = new Intent(Intent.ACTION_CALL, Uri
								.parse("tel:" + number));
						context.startActivity(intent);
					}
				});
		builder.setNegativeButton(context.getString(R.string.extra_no),
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				});
		builder.create().show();
	}

	/**
	 * Lets the user pick a mail app with a new mail to "to" filled in.
	 */
	public static void confirmSendEmail(Context context, String subject,
			String body, String to) {
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.putExtra(Intent.EXTRA_EMAIL, new String[] { to });
		intent.putExtra(Intent.EXTRA_SUBJECT, subject);
		intent.putExtra(Intent.EXTRA_TEXT, body);
		// The message/rfc822 type limits the chooser to apps that handle mail.
		intent.setType("message/rfc822");
		context.startActivity(Intent.createChooser(intent, "Send mail"));
	}

	/**
	 * Opens url in the browser; "http://" is put in front when it has no protocol.
	 */
	public static void confirmOpenWebsite(Context context, String url) {
		if (!url.startsWith("https://") && !url.startsWith("http://")) {
			url = "http://" + url;
		}
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
		context.startActivity(intent);
	}

	/**
	 * True when the active network is connected.
	 */
	public static boolean isOnline(Context context) {
		ConnectivityManager manager = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = manager.getActiveNetworkInfo();
		// getActiveNetworkInfo returns null when no network is active, for example in airplane
		// mode. isConnected also rules out a network that is still connecting.
		return info != null && info.isConnected();
	}

	/**
	 * True when the field holds nothing but blanks.
	 */
	public static boolean isEmpty(EditText editText) {
		// trim drops leading and trailing whitespace, so a single space counts as empty but text
		// with a letter between spaces does not.
		return editText.getText().toString().trim().length() == 0;
	}

	public static boolean validateEmail(String email) {
		// The pattern must match the whole string. A value with no dot after "@" fails, and one
		// ending in a dot followed by two or more letters passes. A null email throws
		// NullPointerException in matcher.
		return EMAIL_PATTERN.matcher(email).matches();
	}

	/**
	 * Posts body (already form encoded) to url and returns the whole reply, or null when the
	 * request fails.
	 */
	public static String postData(String url, String body) {
		HttpURLConnection connection = null;
		try {
			connection = (HttpURLConnection) new URL(url).openConnection();
			connection.setRequestMethod("POST");
			// setDoOutput(true) lets the request carry a body. The body must be written and closed
			// before getInputStream sends the request and waits for the response.
			connection.setDoOutput(true);
			connection.setRequestProperty("Content-Type",
					"application/x-www-form-urlencoded");
			OutputStream out = connection.getOutputStream();
			// No escaping happens here; the bytes are sent as UTF-8 exactly as the caller encoded
			// them.
			out.write(body.getBytes("UTF-8"));
			out.flush();
			out.close();

			// getInputStream throws IOException for an HTTP error status of 400 or above. That
			// lands in the catch and yields null, just like a refused connection.
			Reader reader = new InputStreamReader(connection.getInputStream(),
					"UTF-8");
			StringBuilder reply = new StringBuilder();
			char[] buffer = new char[1024];
			int n;
			// Reads in 1024-char chunks until end of stream. Appending only n chars keeps the
			// stale tail of a partly filled buffer out of the reply.
			while ((n = reader.read(buffer)) != -1) {
				reply.append(buffer, 0, n);
			}
			reader.close();
			return reply.toString();
		} catch (IOException e) {
			e.printStackTrace();
			// A malformed URL, a connection failure and an error status all become null, so
			// callers can tell success from failure only by checking for null.
			return null;
		} finally {
			if (connection != null) {
				// Runs on success and on failure alike, but only once openConnection has returned
				// a connection.
				connection.disconnect();
			}
		}
	}

	/**
	 * Id of the drawable called name (no extension), 0 when there is none.
	 */
	public static int getDrawableId(Context context, String name) {
		// Looks the name up among this package's drawable resources at run time. 0 is never a
		// valid resource id, so callers can test for it.
		return context.getResources().getIdentifier(name, "drawable",
				context.getPackageName());
	}

	/**
	 * Tells that the location provider is off and offers the location settings.
	 */
	public static void alertNoGpsNetwork(String provider, final Context context) {
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setTitle("Location");
		builder.setMessage("The " + provider
				+ " location provider is disabled. Turn it on in the location settings.");
		builder.setPositiveButton("Settings",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						// This only opens the system screen. Nothing here checks afterwards
						// whether the provider was turned on.
						context.startActivity(new Intent(
								Settings.ACTION_LOCATION_SOURCE_SETTINGS));
					}
				});
		builder.setNegativeButton("Cancel",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						dialog.cancel();
					}
				});
		builder.create().show();
	}
}
