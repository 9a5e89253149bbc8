/*
 * Vertical index strip that draws its letters in equal cells and turns the touch position into a
 * letter for the listener. current holds the last reported cell, so moving within one cell reports
 * nothing new. Lifting or cancelling the touch resets current and reports null.
 */
package com.zallaro.runedu.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * 字母索引条: A-Z and #, reports the letter under the finger.
 */
public class SideBar extends View {

	public interface OnLetterChangedListener {
		void onLetterChanged(String letter);
	}

	public static final String[] LETTERS = { "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N",
			"O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#" };

	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private OnLetterChangedListener listener;
	private int current = -1;

	public SideBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		paint.setColor(Color.GRAY);
		paint.setTextAlign(Paint.Align.CENTER);
		paint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
	}

	public void setOnLetterChangedListener(OnLetterChangedListener listener) {
		this.listener = listener;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// Each of the 27 letters gets an equal share of the view's height.
		float cell = (float) getHeight() / LETTERS.length;
		for (int i = 0; i < LETTERS.length; i++) {
			// The baseline sits a quarter cell above each cell's bottom; with cells 20 high, "A"
			// is drawn at y 15.
			canvas.drawText(LETTERS[i], getWidth() / 2f, cell * (i + 1) - cell / 4, paint);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Maps y to a cell: y 30 on a height of 270 gives 30 / 270 * 27 = 3, which is "D". Indexes
		// outside 0 to 26 are ignored below.
		int index = (int) (event.getY() / getHeight() * LETTERS.length);
		if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
			current = -1;
			if (listener != null) {
				listener.onLetterChanged(null);
			}
		} else if (index != current && index >= 0 && index < LETTERS.length) {
			current = index;
			if (listener != null) {
				listener.onLetterChanged(LETTERS[index]);
			}
		}
		// Always consumes the event so the strip receives the whole gesture.
		return true;
	}
}
