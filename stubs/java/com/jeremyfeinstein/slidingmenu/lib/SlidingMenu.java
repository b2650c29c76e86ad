/*
 * Stand-in for the SlidingMenu library (com.jeremyfeinstein.slidingmenu), which no package registry
 * serves. Written from HomeActivity's calls only: a layout holding the menu (behind view) under the
 * content (above view); showMenu() slides the content aside so the menu shows on the side set by
 * setMode, and, when sliding is enabled, a drag slides the content and a tap on it closes the menu.
 */
package com.jeremyfeinstein.slidingmenu.lib;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * Holds the menu behind the content. With the menu open, the content is moved aside by the width
 * minus the behind offset, so the behind offset is the part of the content that stays visible.
 */
public class SlidingMenu extends FrameLayout {

	/** Menu on the left, the content moves right to show it. */
	public static final int LEFT = 0;
	/** Menu on the right, the content moves left to show it. */
	public static final int RIGHT = 1;
	/** A drag anywhere on the content opens the menu. */
	public static final int TOUCHMODE_FULLSCREEN = 1;

	private final FrameLayout mBehind;
	private final FrameLayout mAbove;
	private final int mTouchSlop;

	private int mMode = LEFT;
	private int mBehindOffset;
	private Drawable mShadow;
	private int mShadowWidth;
	private float mFadeDegree;
	private boolean mSlidingEnabled = true;
	private boolean mDragFromAnywhere;

	private boolean mMenuShowing;
	private boolean mDragging;
	private float mDownX;

	public SlidingMenu(Context context) {
		super(context);
		mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		mBehind = new FrameLayout(context);
		mAbove = new FrameLayout(context);
		// the menu stays hidden until it is shown
		mBehind.setVisibility(View.INVISIBLE);
		addView(mBehind, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		addView(mAbove, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
	}

	/**
	 * Sets the content (above view).
	 * @param view	content view
	 */
	public void setContent(View view) {
		mAbove.removeAllViews();
		mAbove.addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
	}

	/**
	 * Sets the menu (behind view).
	 * @param view	menu view
	 */
	public void setMenu(View view) {
		mBehind.removeAllViews();
		mBehind.addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
	}

	/**
	 * @param resId	dimension resource of the shadow's width
	 */
	public void setShadowWidthRes(int resId) {
		mShadowWidth = getResources().getDimensionPixelSize(resId);
		invalidate();
	}

	/**
	 * @param resId	drawable drawn along the content's edge next to the menu
	 */
	public void setShadowDrawable(int resId) {
		mShadow = getResources().getDrawable(resId);
		invalidate();
	}

	/**
	 * @param resId	dimension resource of the content part that stays visible with the menu open
	 */
	public void setBehindOffsetRes(int resId) {
		mBehindOffset = getResources().getDimensionPixelSize(resId);
		updateBehindLayout();
	}

	/**
	 * @param degree	how much the menu is faded while dragged closed, 0 (not at all) to 1 (fully)
	 */
	public void setFadeDegree(float degree) {
		mFadeDegree = degree;
	}

	/**
	 * @param mode	LEFT or RIGHT, the side the menu shows on
	 */
	public void setMode(int mode) {
		mMode = mode;
		updateBehindLayout();
		slideTo(mMenuShowing ? 1 : 0);
	}

	/**
	 * @param enabled	whether touches slide the menu (showMenu works either way)
	 */
	public void setSlidingEnabled(boolean enabled) {
		mSlidingEnabled = enabled;
	}

	/**
	 * @param mode	TOUCHMODE_FULLSCREEN lets a drag anywhere on the content open the menu
	 */
	public void setTouchModeAbove(int mode) {
		// Any other mode disables drag-to-open here, whereas in the library TOUCHMODE_MARGIN still
		// opens the menu by a drag from the screen edge.
		mDragFromAnywhere = mode == TOUCHMODE_FULLSCREEN;
	}

	/**
	 * Shows the menu: the content slides aside and the menu comes in.
	 */
	public void showMenu() {
		mMenuShowing = true;
		// The content jumps to the open position at once; the library's showMenu animates the
		// slide.
		slideTo(1);
	}

	/**
	 * Closes the menu: the content slides back over it.
	 */
	private void showContent() {
		mMenuShowing = false;
		slideTo(0);
	}

	/**
	 * The menu takes the width minus the behind offset, on the side of the mode.
	 */
	private void updateBehindLayout() {
		LayoutParams lp = (LayoutParams) mBehind.getLayoutParams();
		lp.leftMargin = mMode == RIGHT ? mBehindOffset : 0;
		lp.rightMargin = mMode == RIGHT ? 0 : mBehindOffset;
		mBehind.setLayoutParams(lp);
	}

	/**
	 * Moves the content for an open fraction, 0 is closed and 1 is open. The menu is visible
	 * while open at all, and fades by the fade degree towards closed.
	 */
	private void slideTo(float fraction) {
		float distance = fraction * (getWidth() - mBehindOffset);
		mAbove.setTranslationX(mMode == RIGHT ? -distance : distance);
		mBehind.setVisibility(fraction > 0 ? View.VISIBLE : View.INVISIBLE);
		// The fade lowers the menu's alpha here, whereas the library paints a darkening black
		// layer over the menu.
		mBehind.setAlpha(1 - mFadeDegree * (1 - fraction));
		invalidate();
	}

	/**
	 * Keeps an open menu open when the size changes (e.g. rotation).
	 */
	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		slideTo(mMenuShowing ? 1 : 0);
	}

	/**
	 * Takes over a touch on the content while the menu is open, and a drag towards the menu
	 * when the touch mode allows it.
	 */
	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		if (!mSlidingEnabled) {
			return false;
		}
		switch (ev.getAction()) {
			case MotionEvent.ACTION_DOWN:
				mDownX = ev.getX();
				mDragging = false;
				return mMenuShowing && isOnContent(ev.getX());
			case MotionEvent.ACTION_MOVE:
				float dx = ev.getX() - mDownX;
				float towardsMenu = mMode == RIGHT ? -dx : dx;
				if (!mMenuShowing && mDragFromAnywhere && towardsMenu > mTouchSlop) {
					mDragging = true;
					return true;
				}
				return false;
		}
		return false;
	}

	/**
	 * Tracks a touch on the content of an open menu, or anywhere when the touch mode allows it.
	 * The content follows the finger; on release the menu opens if more than half shows,
	 * otherwise it closes. A tap on the content closes the menu.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (!mSlidingEnabled) {
			return false;
		}
		float dx = ev.getX() - mDownX;
		float fraction = (mMenuShowing ? 1 : 0)
				+ (mMode == RIGHT ? -dx : dx) / Math.max(1, getWidth() - mBehindOffset);
		fraction = Math.max(0, Math.min(1, fraction));
		switch (ev.getAction()) {
			case MotionEvent.ACTION_DOWN:
				return mMenuShowing ? isOnContent(ev.getX()) : mDragFromAnywhere;
			case MotionEvent.ACTION_MOVE:
				if (Math.abs(dx) > mTouchSlop && (mMenuShowing || mDragFromAnywhere)) {
					mDragging = true;
				}
				if (mDragging) {
					slideTo(fraction);
				}
				break;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				// Only the drag distance decides here; the library also opens or closes on the
				// velocity of a fling.
				if (mDragging && fraction > 0.5f) {
					showMenu();
				} else {
					showContent();
				}
				mDragging = false;
				break;
		}
		return true;
	}

	/**
	 * @param x	x of a touch in this view
	 * @return	whether the touch lands on the (moved) content
	 */
	private boolean isOnContent(float x) {
		float left = mAbove.getLeft() + mAbove.getTranslationX();
		return x >= left && x < left + mAbove.getWidth();
	}

	/**
	 * Draws the shadow along the content's edge next to the menu.
	 */
	@Override
	protected void dispatchDraw(Canvas canvas) {
		super.dispatchDraw(canvas);
		if (mShadow != null && mBehind.getVisibility() == View.VISIBLE) {
			int left = (int) (mAbove.getLeft() + mAbove.getTranslationX());
			if (mMode == RIGHT) {
				int edge = left + mAbove.getWidth();
				mShadow.setBounds(edge, 0, edge + mShadowWidth, getHeight());
			} else {
				mShadow.setBounds(left - mShadowWidth, 0, left, getHeight());
			}
			mShadow.draw(canvas);
		}
	}
}
