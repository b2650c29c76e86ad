/*
 * Lets the user search products either by a free-text keyword or by a number of up to four digits
 * picked on wheel pickers. Each picker change is copied as a digit, or a blank, into its matching
 * text view. The search button later joins those four texts into one number and passes it to
 * SearchProductByKeywordAsync with "false", while the keyboard's search action sends the keyword
 * with "true". A clear button is shown only while the keyword field holds text, and a
 * handler-driven counter can step the shared count up or down between 0 and 3500.
 */
package com.norlanor.productinformation.view;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.norlanor.productinformation.R;
import com.norlanor.productinformation.async.SearchProductByKeywordAsync;
import com.norlanor.productinformation.util.Utils;

import net.simonvt.numberpicker.NumberPicker;

public class SearchActivity extends BaseActivity implements
		NumberPicker.OnValueChangeListener {
	private EditText edtSearch;
	private NumberPicker np0, np1, np2, np3;
	private TextView txtSel0, txtSel1, txtSel2, txtSel3;
	private ImageButton btnClear;
	private Handler handler;
	/**
	 * Shared by the press-and-hold counter and by callSearchProductByUserCount, which resets it
	 * before each number search.
	 */
	private int count = 0;
	private Runnable mRunnable;
	private TextView txtSelectedValue;
	/**
	 * Sets the counter's direction: true counts up, false counts down.
	 */
	private boolean isIncrease = false;

	@Override
	protected void onCreate(Bundle savedInstancesState) {
		super.onCreate(savedInstancesState);
		setContentView(R.layout.activity_search);
		setTitle(getString(R.string.activity_search_header).toUpperCase());
		initComp();
		((TextView) findViewById(R.id.footer_text)).setText(getResources()
				.getString(R.string.extra_copyright,
						Utils.getCurrentYear()));
	}

	/**
	 * Binds every view, applies the bundled fonts and wires the pickers, text listeners and
	 * counter runnable; onCreate calls it right after setContentView, since every lookup needs the
	 * inflated layout.
	 */
	private void initComp() {
		btnClear = (ImageButton) findViewById(R.id.activity_search_btn_clear);
		txtSel0 = (TextView) findViewById(R.id.activity_search_txt_value_selected_0);
		txtSel1 = (TextView) findViewById(R.id.activity_search_txt_value_selected_1);
		txtSel2 = (TextView) findViewById(R.id.activity_search_txt_value_selected_2);
		txtSel3 = (TextView) findViewById(R.id.activity_search_txt_value_selected_3);
		txtSel0.setTypeface(Utils.getTypeface(this,
				"fonts/myriadpro_bold.ttf"));
		txtSel1.setTypeface(Utils.getTypeface(this,
				"fonts/myriadpro_bold.ttf"));
		txtSel2.setTypeface(Utils.getTypeface(this,
				"fonts/myriadpro_bold.ttf"));
		txtSel3.setTypeface(Utils.getTypeface(this,
				"fonts/myriadpro_bold.ttf"));

		np0 = (NumberPicker) findViewById(R.id.activity_search_numberPicker0);
		np0.setMinValue(0);
		np0.setMaxValue(10);
		// Eleven entries so that picker index 0 can mean no digit; onValueChange maps each index
		// back to a digit.
		String nums[] = { " ", "0", "1", "2", "3", "4", "5", "6", "7", "8", "9" };
		np0.setDisplayedValues(nums);
		np0.setFocusable(true);
		np0.setFocusableInTouchMode(true);
		np0.setOnValueChangedListener(this);

		np1 = (NumberPicker) findViewById(R.id.activity_search_numberPicker1);
		np1.setMinValue(0);
		np1.setMaxValue(10);
		np1.setDisplayedValues(nums);
		np1.setFocusable(true);
		np1.setFocusableInTouchMode(true);
		np1.setOnValueChangedListener(this);

		np2 = (NumberPicker) findViewById(R.id.activity_search_numberPicker2);
		np2.setMinValue(0);
		np2.setMaxValue(10);
		np2.setDisplayedValues(nums);
		np2.setFocusable(true);
		np2.setFocusableInTouchMode(true);
		np2.setOnValueChangedListener(this);

		np3 = (NumberPicker) findViewById(R.id.activity_search_numberPicker3);
		np3.setMinValue(0);
		np3.setMaxValue(10);
		np3.setDisplayedValues(nums);
		np3.setFocusable(true);
		np3.setFocusableInTouchMode(true);
		np3.setOnValueChangedListener(this);

		TextView txtSelectLabel = (TextView) findViewById(R.id.activity_search_txt_label_select_user);
		txtSelectLabel.setTypeface(Utils.getTypeface(this,
				"fonts/myriadpro_bold.ttf"));
		TextView txtOr = (TextView) findViewById(R.id.activity_search_label_or);
		txtOr.setTypeface(Utils.getTypeface(this,
				"fonts/myriadpro_bold.ttf"));
		TextView txtSeachLabel = (TextView) findViewById(R.id.activity_search_label_title);
		txtSeachLabel.setTypeface(Utils
				.getTypeface(this, "fonts/myriadpro_bold.ttf"));

		TextView txtDisclaimer = (TextView) findViewById(R.id.activity_search_txt_disclaimer);
		txtDisclaimer.setTypeface(Utils.getTypeface(this,
				"fonts/myriadpro.ttf"));

		Button btnSearch = (Button) findViewById(R.id.activity_search_btn_search);
		btnSearch.setTypeface(Utils.getTypeface(this,
				"fonts/myriadpro_bold.ttf"));
		edtSearch = (EditText) findViewById(R.id.activity_search_edt_search);
		edtSearch.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
		edtSearch.setTypeface(Utils
				.getTypeface(this, "fonts/myriadpro.ttf"));

		edtSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId,
					KeyEvent event) {
				if (actionId == EditorInfo.IME_ACTION_SEARCH) {
					InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
					imm.hideSoftInputFromWindow(edtSearch.getWindowToken(), 0);
					callSearchProductByKeyword();
				}
				// Returning false reports the action as not consumed, even after the search has
				// started.
				return false;
			}
		});

		edtSearch.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				// Shown while the field holds text, whatever this edit inserted or removed.
				if (s.length() > 0)
					btnClear.setVisibility(View.VISIBLE);
				else
					btnClear.setVisibility(View.GONE);
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		});

		handler = new Handler();
		// Each run steps count by one, wraps at the ends (3500 going up becomes 0, 0 going down
		// becomes 3500), shows it in txtSelectedValue and reposts itself with no delay. It
		// therefore repeats until removeCallbacks in startThread stops it, and txtSelectedValue
		// must be set before the first run.
		mRunnable = new Runnable() {

			@Override
			public void run() {
				if (isIncrease) {
					count++;
					if (count > 3500)
						count = 0;
					txtSelectedValue.setText(count + "");
					handler.postDelayed(this, 0);
				} else {
					count--;
					if (count < 0)
						count = 3500;
					txtSelectedValue.setText(count + "");
					handler.postDelayed(this, 0);
				}

			}
		};
	}

	private void callSearchProductByKeyword() {
		String search = edtSearch.getText().toString();
		// Whitespace-only input is rejected, but the untrimmed text is what gets sent; a rejected
		// field shows its hint as the error.
		if (search.trim().length() > 0)
			new SearchProductByKeywordAsync(this).execute(search, "true");
		else
			edtSearch.setError(edtSearch.getHint().toString());
	}

	private void callSearchProductByUserCount() {
		// Reset so that a value left by the counter or by an earlier search cannot carry into this
		// search.
		count = 0;
		if (!txtSel0.getText().equals("") || !txtSel1.getText().equals("")
				|| !txtSel2.getText().equals("")
				|| !txtSel3.getText().equals("")) {
			// Blank pickers add no characters, so the digits are joined in picker order: blank, 1,
			// blank, 5 gives "15" and a count of 15, and leading zeros drop, so 0, 0, 4, 2 gives
			// 42.
			count = Integer.parseInt(txtSel0.getText() + ""
					+ txtSel1.getText() + "" + txtSel2.getText() + ""
					+ txtSel3.getText());
		}

		// A result of zero, such as from 0, 0, 0, 0, shows the select-number alert instead of
		// searching.
		if (count > 0)
			new SearchProductByKeywordAsync(this).execute(count + "", "false");
		else {
			Utils.displayDialog(this, getString(R.string.extra_info),
					getString(R.string.activity_search_alert_selectuser), false);
		}
	}

	/**
	 * Routes clicks on the clear and search buttons by view id; the search button runs the
	 * picker-number search, not the keyword search.
	 */
	public void onButtonClicked(View view) {
		switch (view.getId()) {
		case R.id.activity_search_btn_clear:
			edtSearch.setText("");
			break;
		case R.id.activity_search_btn_search:
			callSearchProductByUserCount();
			break;

		default:
			break;
		}
	}

	// Runs the counter repeatedly while pressed and stops it on release.
	private void startThread(MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN)
			handler.post(mRunnable);
		else if (event.getAction() == MotionEvent.ACTION_UP)
			handler.removeCallbacks(mRunnable);
	}

	// Picker index 0 is the blank entry; index n shows digit n - 1.
	@Override
	public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
		switch (picker.getId()) {
		case R.id.activity_search_numberPicker0:
			if (newVal == 0)
				txtSel0.setText("");
			else
				txtSel0.setText((newVal - 1) + "");
			break;
		case R.id.activity_search_numberPicker1:
			if (newVal == 0)
				txtSel1.setText("");
			else
				txtSel1.setText((newVal - 1) + "");
			break;
		case R.id.activity_search_numberPicker2:
			if (newVal == 0)
				txtSel2.setText("");
			else
				txtSel2.setText((newVal - 1) + "");
			break;
		case R.id.activity_search_numberPicker3:
			if (newVal == 0)
				txtSel3.setText("");
			else
				txtSel3.setText((newVal - 1) + "");
			break;

		default:
			break;
		}
	}
}
