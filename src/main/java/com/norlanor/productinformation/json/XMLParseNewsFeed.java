/*
 * Fetches an RSS feed over HTTP and turns its items into NewsModel objects using a pull parser.
 * downloadUrl opens the connection and returns a UTF-8 reader; parse consumes that reader, builds
 * one model per item element and closes the reader whether parsing succeeds or fails. Both methods
 * pass I/O errors to the caller, and downloadUrl does network work, so on Android it must not run
 * on the main thread.
 */
package com.norlanor.productinformation.json;

import android.util.Xml;

import com.norlanor.productinformation.model.NewsModel;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Downloads an RSS feed and reads its items into news models
 */
public class XMLParseNewsFeed {

	/**
	 * Opens a GET request to url and returns a reader on the reply body, read as UTF-8. The caller
	 * hands it to parse, which closes it.
	 */
	public Reader downloadUrl(String url) throws IOException {
		HttpURLConnection connection = (HttpURLConnection) new URL(url)
				.openConnection();
		connection.setRequestMethod("GET");
		connection.setDoInput(true);
		// Throws IOException when the host cannot be reached; getInputStream also throws on HTTP
		// error responses.
		connection.connect();
		return new BufferedReader(new InputStreamReader(
				connection.getInputStream(), "UTF-8"));
	}

	/**
	 * Reads every &lt;item&gt; of the feed, in feed order. Only elements inside an item are read, so
	 * the channel's own title, link and description are skipped. Fields an item lacks stay null.
	 */
	public ArrayList<NewsModel> parse(Reader in) throws XmlPullParserException,
			IOException {
		ArrayList<NewsModel> list = new ArrayList<NewsModel>();
		try {
			XmlPullParser parser = Xml.newPullParser();
			// With namespaces off, prefixed names such as "dc:date" arrive as their full text and
			// never match the names checked below.
			parser.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, false);
			parser.setInput(in);

			// The item being read, null while outside any item
			NewsModel model = null;
			int eventType = parser.getEventType();
			while (eventType != XmlPullParser.END_DOCUMENT) {
				if (eventType == XmlPullParser.START_TAG) {
					String name = parser.getName();
					// An item nested inside another item would start a new model and drop the one
					// being read.
					if (name.equalsIgnoreCase("item")) {
						model = new NewsModel();
					} else if (model != null) {
						// nextText leaves the parser on this element's end tag
						if (name.equalsIgnoreCase("title")) {
							model.setTitle(parser.nextText());
						} else if (name.equalsIgnoreCase("link")) {
							model.setLink(parser.nextText());
						} else if (name.equalsIgnoreCase("description")) {
							model.setDescription(parser.nextText());
						} else if (name.equalsIgnoreCase("pubDate")) {
							model.setPubDate(parser.nextText());
						}
					}
				} else if (eventType == XmlPullParser.END_TAG
						&& parser.getName().equalsIgnoreCase("item")
						&& model != null) {
					// Only items whose end tag is reached are added; an item left open at the end
					// of the document is lost.
					list.add(model);
					model = null;
				}
				eventType = parser.next();
			}
		} finally {
			// Closing in finally releases the reader on parse errors as well.
			in.close();
		}
		return list;
	}
}
