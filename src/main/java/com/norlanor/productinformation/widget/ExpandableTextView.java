/*
 * Keeps the last text given to setText and decides each time whether to show it cut or whole. A
 * setText call from outside only records the text and calls showText. showText builds the text to
 * show and hands it to TextView with settingText raised, so the overridden setText passes it
 * straight through instead of storing the cut text as the full one. A click toggles expanded and
 * redraws from the stored text.
 */
package com.norlanor.productinformation.widget;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

/**
 * TextView that shows long text cut to TRIM_LENGTH characters followed by "...", and switches
 * between the cut and the full text on each tap.
 */
public class ExpandableTextView extends TextView {

	private static final int TRIM_LENGTH = 150;
	private static final String ELLIPSIS = "...";

	/*
	 * No field below has an initializer: TextView's constructor already calls setText, before
	 * initializers would run, and an initializer would then overwrite what it stored.
	 */

	/** The whole text last given to setText. */
	private CharSequence fullText;
	private BufferType bufferType;
	/** False while the cut text is shown. */
	private boolean expanded;
	/** True while this class itself passes text on to TextView. */
	private boolean settingText;

	public ExpandableTextView(Context context) {
		this(context, null);
	}

	public ExpandableTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Each tap flips the state. Starting collapsed, the first tap shows the full text
				// and the second cuts it again.
				expanded = !expanded;
				showText();
			}
		});
	}

	/**
	 * Keeps text as the full text and shows it cut or whole, as the current state says.
	 */
	@Override
	public void setText(CharSequence text, BufferType type) {
		// Text coming from showText is passed on untouched. Without this check, the cut text would
		// replace fullText.
		if (settingText) {
			super.setText(text, type);
			return;
		}
		fullText = text;
		bufferType = type;
		showText();
	}

	private void showText() {
		CharSequence shown = fullText;
		// Text of TRIM_LENGTH characters or fewer is always shown whole, so tapping it changes
		// nothing visible. Collapsed 200-character text shows its first 150 characters plus "...",
		// 153 in all.
		if (!expanded && fullText != null && fullText.length() > TRIM_LENGTH) {
			// SpannableStringBuilder keeps any spans that lie within the first 150 characters.
			shown = new SpannableStringBuilder(fullText, 0, TRIM_LENGTH)
					.append(ELLIPSIS);
		}
		settingText = true;
		try {
			super.setText(shown, bufferType);
		} finally {
			// Clearing the flag in finally means a TextView exception cannot leave later outside
			// setText calls mistaken for internal ones.
			settingText = false;
		}
	}
}
