/*
 * Serializable bean for one feed item; XMLParseNewsFeed fills its four strings, and any field the
 * item lacks stays null.
 */
package com.norlanor.productinformation.model;

import java.io.Serializable;

/**
 * Model class for one item of an RSS feed
 */
public class NewsModel implements Serializable {

	/**
	 * Keep this value fixed, or instances serialized with it can no longer be read back.
	 */
	private static final long serialVersionUID = 3318215367027746904L;

	private String title;
	private String link;
	private String description;
	/**
	 * Publication date as the feed gives it (RFC 822 text), not parsed here.
	 */
	private String pubDate;

	public String getTitle() {
		return title;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	/**
	 * The link is kept as text exactly as the feed gives it, with no checks.
	 */
	public String getLink() {
		return link;
	}
	public void setLink(String link) {
		this.link = link;
	}
	public String getDescription() {
		return description;
	}
	public void setDescription(String description) {
		this.description = description;
	}
	public String getPubDate() {
		return pubDate;
	}
	public void setPubDate(String pubDate) {
		this.pubDate = pubDate;
	}
}
