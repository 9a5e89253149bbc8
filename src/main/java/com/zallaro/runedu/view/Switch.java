/*
 * A two-state toggle drawn to the right of the button's own text, with a track, a thumb that
 * slides along it, and the on or off label centred on the thumb. The constructor reads drawables,
 * labels and sizes from styled attributes. onMeasure builds the label layouts and derives the
 * thumb and switch widths, onLayout places the switch rectangle by vertical gravity, and onDraw
 * paints it. Touches that start on the thumb can drag it and decide the checked state on release.
 * thumbPosition is shared by drawing, dragging and setChecked, and its range depends on widths
 * that exist only after measuring.
 */
package com.zallaro.runedu.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.ViewConfiguration;
import android.widget.CompoundButton;

import com.zallaro.runedu.R;

public class Switch extends CompoundButton {
	/**
	 * Touch states: IDLE ignores moves, DOWN waits for the finger to pass touchSlop, DRAGGING
	 * moves the thumb.
	 */
	private static final int TOUCH_MODE_IDLE = 0;
    private static final int TOUCH_MODE_DOWN = 1;
    private static final int TOUCH_MODE_DRAGGING = 2;
    
    /**
     * Merged into the drawable state when checked, so the thumb and track selectors can show the
     * checked look.
     */
    private static final int[] CHECKED_STATE_SET = {
        android.R.attr.state_checked
    };
    
    /**
     * Label colours; resolved against the current drawable state on each draw.
     */
    private ColorStateList textColors;
    
    private final Drawable thumbDrawable;
    private final Drawable trackDrawable;
    
    private final int thumbTextPadding;
    private final int switchPadding;
    private final int switchMinWidth;
    private final int touchSlop;
    private final int minFlingVelocity;
    
    /**
     * Width of the thumb's content area, sized to fit the wider label plus switchPadding on both
     * sides; set in onMeasure.
     */
    private int thumbWidth;
    private int switchWidth;
    private int switchHeight;
    /**
     * Thumb offset in pixels from the track's inner left edge, kept between 0 and getThumbRange();
     * 0 means off and the full range means on.
     */
    private float thumbPosition;
    
    /**
     * Switch rectangle in view coordinates, set in onLayout and read by onDraw and hitThumb.
     */
    private int switchLeft;
    private int switchTop;
    private int switchRight;
    private int switchBottom;
    
    private int touchMode;
    /**
     * Last touch point; during a drag touchX advances only when the thumb actually moves.
     */
    private float touchX;
    private float touchY;
    /**
     * Collects every event passed to onTouchEvent so a release can be judged as a fling.
     */
    private final VelocityTracker velocityTracker = VelocityTracker.obtain();
    
    private CharSequence onText;
    private CharSequence offText;
    
    /**
     * Built lazily in onMeasure and kept afterwards.
     */
    private Layout onTextLayout;
    private Layout offTextLayout;
    
    /**
     * Scratch rectangle shared by every getPadding call, including the one inside getThumbRange,
     * so each use must refill it before reading it.
     */
    private final Rect padding = new Rect();
    
    private final TextPaint textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);

	public Switch(Context context, AttributeSet attrs) {
		this(context, attrs, R.attr.switchStyle);
	}

	public Switch(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		
		// Lets the text paint scale text by the screen density.
		textPaint.density = getResources().getDisplayMetrics().density;
		
		final TypedArray switchAttributes = context.obtainStyledAttributes(attrs, R.styleable.Switch, defStyle, 0);
		
		// onMeasure and onDraw use both drawables directly, so the style must supply a thumb and a
		// track.
		thumbDrawable = switchAttributes.getDrawable(R.styleable.Switch_thumb);
        trackDrawable = switchAttributes.getDrawable(R.styleable.Switch_track);
        onText = switchAttributes.getText(R.styleable.Switch_textOn);
        offText = switchAttributes.getText(R.styleable.Switch_textOff);
        switchPadding = switchAttributes.getDimensionPixelSize(R.styleable.Switch_switchPadding, 0);
        switchMinWidth = switchAttributes.getDimensionPixelSize(R.styleable.Switch_switchMinWidth, 0);
        thumbTextPadding = switchAttributes.getDimensionPixelSize(R.styleable.Switch_thumbTextPadding, 0);
        
        // A text appearance is optional; without one the label paint keeps its defaults and
        // textColors stays null.
        int appearance = switchAttributes.getResourceId(R.styleable.Switch_switchTextAppearance, 0);
        if (appearance != 0) {
        	applyTextAppearance(context, appearance);
        }
        // The typed array must be recycled only after every attribute, including the appearance
        // id, has been read.
        switchAttributes.recycle();
        
        ViewConfiguration config = ViewConfiguration.get(context);
        touchSlop = config.getScaledTouchSlop();
        minFlingVelocity = config.getScaledMinimumFlingVelocity();
        
        // Refresh display with current params
        refreshDrawableState();
        // Sets thumbPosition from the current checked state; the widths are still zero here, so
        // onLayout sets it again once sizes exist.
        setChecked(isChecked());
	}
	
	/**
	 * Copies colour, size and typeface from a text appearance style onto the label paint. A
	 * missing colour falls back to the button's own text colours. A size of zero or one equal to
	 * the current size changes nothing and skips the layout request.
	 */
	public void applyTextAppearance(Context context, int appearance) {
		TypedArray a = context.obtainStyledAttributes(appearance, R.styleable.Android);
		ColorStateList textColor = a.getColorStateList(R.styleable.Android_android_textColor);
		if (textColor != null) {
			textColors = textColor;
		} else {
			textColors = getTextColors();
		}
		
		int textSize = a.getDimensionPixelSize(R.styleable.Android_android_textSize, 0);
		if (textSize != 0 && textSize != textPaint.getTextSize()) {
			textPaint.setTextSize(textSize);
			requestLayout();
		}
		
		applyFontFamily(a.getInt(R.styleable.Android_android_typeface, -1), a.getInt(R.styleable.Android_android_textStyle, -1));
		
		a.recycle();
	}
	
	/**
	 * Maps 1, 2 and 3 to the sans-serif, serif and monospace typefaces; any other value leaves
	 * null, the default family.
	 */
	private void applyFontFamily(int fontFamily, int styleIndex) {
		Typeface typeface = null;
		switch (fontFamily) {
			case 1: {
				typeface = Typeface.SANS_SERIF;
				break;
			}
			case 2: {
				typeface = Typeface.SERIF;
				break;
			}
			case 3: {
				typeface = Typeface.MONOSPACE;
				break;
			}
		}
		applyTypefaceStyle(typeface, styleIndex);
	}
	
	/**
	 * For a positive style, picks a styled typeface and fakes any style bits it lacks: with style
	 * 3 (bold and italic) and a target whose style is 1 (bold), applyStyle is 3 & ~1 = 2, so only
	 * italic is faked with a skew of -0.25. A style of zero or less clears both fakes and uses the
	 * typeface unchanged.
	 */
	public void applyTypefaceStyle(Typeface typeface, int style) {
		Typeface target = null;
		if (style > 0) {
			if (typeface == null) {
				target = Typeface.defaultFromStyle(style);
			} else {
				target = Typeface.create(typeface, style);
			}
			applyTypeface(target);
			
			// Style bits the typeface itself does not provide are faked on the paint
			int applyStyle = style & ~ (target != null ? target.getStyle() : 0);
			textPaint.setFakeBoldText((applyStyle & Typeface.BOLD) != 0);
			textPaint.setTextSkewX((applyStyle & Typeface.ITALIC) != 0 ? -0.25f : 0);
		} else {
			textPaint.setFakeBoldText(false);
			textPaint.setTextSkewX(0);
			applyTypeface(typeface);
		}
	}
	
	/**
	 * Compares by reference and only relayouts and redraws when the paint gets a different
	 * typeface.
	 */
	public void applyTypeface(Typeface typeface) {
		if (textPaint.getTypeface() != typeface) {
			textPaint.setTypeface(typeface);
			
			requestLayout();
			invalidate();
		}
	}
	
	// ------------------------------
	// Measurement
	// ------------------------------
	@SuppressLint("NewApi")
	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// 1. Measure text
		if (onTextLayout == null) {
			// Both labels are passed straight to createLayout, so the style must supply textOn and
			// textOff.
			onTextLayout = createLayout(onText);
		}
		if (offTextLayout == null) {
			offTextLayout = createLayout(offText);
		}
		
		// The track padding is the inner margin the thumb travels inside; it adds to the switch
		// width.
		trackDrawable.getPadding(padding);
		
		// 2. Width & height
		int maxTextWidth = Math.max(onTextLayout.getWidth(), offTextLayout.getWidth());
		// Fits two labels side by side with padding: for a widest label of 40, switchPadding 8 and
		// track padding 4 on each side, the width is max(switchMinWidth, 80 + 32 + 8) = 120, the
		// thumb is 40 + 16 = 56 wide and the thumb range is 120 - 56 - 8 = 56.
		int switchWidth = Math.max(switchMinWidth, (maxTextWidth * 2) + (4 * switchPadding) + padding.left + padding.right);
		int switchHeight = trackDrawable.getIntrinsicHeight();
		
		thumbWidth = maxTextWidth + (switchPadding * 2);
		this.switchWidth = switchWidth;
		this.switchHeight = switchHeight;
		
		// 3. Set measured size
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		// Only grows the measured height to fit the track; the width keeps whatever the parent
		// measure chose, while getCompoundPaddingRight reserves room for the switch.
		if (getMeasuredHeight() < switchHeight) {
			if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) { 
				// Before Honeycomb there is no measured state bits to keep, so the plain width is
				// used.
				setMeasuredDimension(getMeasuredWidth(), switchHeight);
			} else {
				setMeasuredDimension(getMeasuredWidthAndState(), switchHeight);
			}
		}
	}
	
	private Layout createLayout(CharSequence text) {
		// A single-line-width layout exactly as wide as the text, rounded up, with normal line
		// spacing.
		return new StaticLayout(text, textPaint, (int) Math.ceil(Layout.getDesiredWidth(text, textPaint)), Layout.Alignment.ALIGN_NORMAL, 1, 0, true);
	}
	
	// ------------------------------
	// Handle touch event
	// ------------------------------
	private boolean hitThumb(float x, float y) {
		// Reuses the shared padding rectangle for the thumb's padding.
		thumbDrawable.getPadding(padding);
		final int thumbTop = switchTop - touchSlop;
		// The thumb box starts at its rounded position and is widened by touchSlop at the left,
		// top and bottom so near misses still grab it.
		final int thumbLeft = switchLeft + (int) (thumbPosition + 0.5f) - touchSlop;
		final int thumbRight = thumbLeft + thumbWidth + padding.left + padding.right + touchSlop;
		final int thumbBottom = switchBottom + touchSlop;
		
		return x > thumbLeft && x < thumbRight 
			&& y > thumbTop && y < thumbBottom;
	}
	
	@SuppressLint("NewApi")
	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		velocityTracker.addMovement(ev);
		
		// getActionMasked exists only from API 8; older versions fall back to getAction.
		final int action = Build.VERSION.SDK_INT < 8 ? ev.getAction() : ev.getActionMasked();
		switch (action) {
			case MotionEvent.ACTION_DOWN: {
				final float thumbTouchX = ev.getX();
				final float thumbTouchY = ev.getY();
				// A down outside the thumb or on a disabled switch leaves touchMode unchanged and
				// goes to the normal button handling.
				if (isEnabled() && hitThumb(thumbTouchX, thumbTouchY)) {
					touchMode = TOUCH_MODE_DOWN;
					touchX = thumbTouchX;
					touchY = thumbTouchY;
				}
				break;
			}
			
			case MotionEvent.ACTION_MOVE: {
				switch (touchMode) {
					case TOUCH_MODE_DOWN: {
						final float moveX = ev.getX();
						final float moveY = ev.getY();
						// Only a move beyond touchSlop on either axis starts a drag; smaller moves
						// fall through to super so a tap still toggles like a button.
						if (Math.abs(moveX - touchX) > touchSlop || Math.abs(moveY - touchY) > touchSlop) {
							touchMode = TOUCH_MODE_DRAGGING;
							// Stops scrolling parents from taking over the gesture once dragging
							// starts.
							getParent().requestDisallowInterceptTouchEvent(true);
							touchX = moveX;
							touchY = moveY;
							return true;
						}
						break;
					}
					
					case TOUCH_MODE_DRAGGING: {
						final float thumbMoveX = ev.getX();
						final float thumbMoveDiff = thumbMoveX - touchX;
						// Moves by the horizontal change since the last step and clamps to
						// 0..getThumbRange(): at position 50 in a range of 56, a move of +10 stops
						// at 56.
						final float newPos = Math.max(0, Math.min(thumbPosition + thumbMoveDiff, getThumbRange()));
						
						if (newPos != thumbPosition) {
							thumbPosition = newPos;
							touchX = thumbMoveX;
							invalidate();
						}
						return true;
					}
				}
				break;
			}
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL: {
				// A drag ends through handleRelease; any other up or cancel resets the mode and
				// clears the tracker.
				if (touchMode == TOUCH_MODE_DRAGGING) {
					handleRelease(ev);
					return true;
				}
				touchMode = TOUCH_MODE_IDLE;
				velocityTracker.clear();
				break;
			}
		}
		return super.onTouchEvent(ev);
	}
	
	private void cancelTouch(MotionEvent ev) {
		// Sends a cancelled copy of the event to the parent class so the ending drag is not also
		// handled as a click; the copy is recycled after use.
		MotionEvent event = MotionEvent.obtain(ev);
		event.setAction(MotionEvent.ACTION_CANCEL);
		super.onTouchEvent(event);
		event.recycle();
	}
	
	/**
	 * Decides the final state once a drag ends. Only an up on an enabled switch counts; a cancel
	 * or a disabled switch keeps the current state and snaps the thumb back to it.
	 */
	private void handleRelease(MotionEvent ev) {
		touchMode = TOUCH_MODE_IDLE;
		
		boolean perform = ev.getAction() == MotionEvent.ACTION_UP && isEnabled();
		
		cancelTouch(ev);
		if (perform) {
			// Velocity in pixels per second; a fast enough fling wins over position, rightward
			// meaning on, otherwise the thumb's half-way point decides.
			velocityTracker.computeCurrentVelocity(1000);
			float velocityX = velocityTracker.getXVelocity();
			boolean checked = false;
			if (Math.abs(velocityX) > minFlingVelocity) {
				checked = velocityX > 0;
			} else {
				checked = isThumbPastHalf();
			}
			commitChecked(checked);
		} else {
			commitChecked(isChecked());
		}
	}
	
	private void commitChecked(boolean checked) {
		setChecked(checked);
	}
	
	private boolean isThumbPastHalf() {
		// With a range of 56, positions from 28 up count as on.
		return thumbPosition >= getThumbRange() / 2;
	}
	
	// ------------------------------
	// Overrides
	// ------------------------------
	@Override
	public void setChecked(boolean checked) {
		// Snaps the thumb to the matching end, so a programmatic change also resets any drag
		// position.
		super.setChecked(checked);
		thumbPosition = checked ? getThumbRange() : 0;
		invalidate();
	}
	
	@Override
	protected void onLayout(boolean changed, int left, int top, 
			int right, int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		// Recomputed here because the thumb range is valid only once onMeasure has set the widths.
		thumbPosition = isChecked() ? getThumbRange() : 0;
		
		final int parentWidth = getWidth();
		final int offsetRight = getPaddingRight();
		final int alignRight = parentWidth - offsetRight;
		
		// The switch is always right-aligned inside the right padding, switchWidth wide.
		final int alignLeft = alignRight - switchWidth;
		
		int alignTop = 0;
		int alignBottom = 0;
		
		switch (getGravity() & Gravity.VERTICAL_GRAVITY_MASK) {
			case Gravity.CENTER_VERTICAL: {
				// Centres within the padded height: with top padding 10, height 60, bottom padding
				// 10 and a switch height 30, the top is (10 + 60 - 10) / 2 - 15 = 15 and the
				// bottom 45.
				alignTop = (getPaddingTop() + getHeight() - getPaddingBottom()) / 2 - switchHeight / 2;
				alignBottom = alignTop + switchHeight;
				break;
			}
			
			case Gravity.BOTTOM: {
				alignBottom = getHeight() - getPaddingBottom();
				alignTop = alignBottom - switchHeight;
				break;
			}
			
			// Any other vertical gravity places the switch against the top padding.
			default: {
				alignTop = getPaddingTop();
				alignBottom = alignTop + switchHeight;
				break;
			}
		}
		
		switchLeft = alignLeft;
		switchTop = alignTop;
		switchBottom = alignBottom;
		switchRight = alignRight;
	}
	
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		
		final int switchLeft = this.switchLeft;
		final int switchTop = this.switchTop;
		final int switchRight = this.switchRight;
		final int switchBottom = this.switchBottom;
		
		trackDrawable.setBounds(switchLeft, switchTop, switchRight, switchBottom);
		trackDrawable.draw(canvas);
		
		// Saves the canvas so the clip and translation below are undone after the label is drawn.
		canvas.save();
		
		trackDrawable.getPadding(padding);
		
		final int switchInnerLeft = switchLeft + padding.left;
		final int switchInnerTop = switchTop + padding.top;
		final int switchInnerRight = switchRight - padding.right;
		final int switchInnerBottom = switchBottom - padding.bottom;
		
		// Clips horizontally to the track's inner area, so the thumb cannot be drawn past the
		// track's side padding.
		canvas.clipRect(switchInnerLeft, switchTop, switchInnerRight, switchBottom);
		
		thumbDrawable.getPadding(padding);
		
		final int thumbPos = (int) (thumbPosition + 0.5f);
		// The thumb drawable is widened by its own padding on each side, so its content area is
		// thumbWidth wide and starts thumbPos pixels from the inner left edge.
		final int thumbLeft = switchInnerLeft - padding.left + thumbPos;
		final int thumbRight = switchInnerLeft + thumbPos + thumbWidth + padding.right;
		
		thumbDrawable.setBounds(thumbLeft, switchTop, thumbRight, switchBottom);
		thumbDrawable.draw(canvas);
		
		if (textColors != null) {
			// The colour is resolved per draw so pressed, checked and disabled states show.
			textPaint.setColor(textColors.getColorForState(getDrawableState(), textColors.getDefaultColor()));
		}
		textPaint.drawableState = getDrawableState();
		
		// Chosen by position, not by isChecked, so the label flips as a dragged thumb crosses the
		// middle.
		Layout switchText = isThumbPastHalf() ? onTextLayout : offTextLayout;
		
		// Centres the label horizontally on the thumb and vertically in the track's inner height.
		canvas.translate((thumbLeft + thumbRight) / 2 - switchText.getWidth() / 2, (switchInnerTop + switchInnerBottom) / 2
				- switchText.getHeight() / 2);
		
		switchText.draw(canvas);
		canvas.restore();
	}
	
	@Override
	public int getCompoundPaddingRight() {
		// Reserves the switch width on the right so the button text stops before the switch, plus
		// thumbTextPadding as a gap only when there is text.
		int padding = super.getCompoundPaddingRight() + switchWidth;
		if (!TextUtils.isEmpty(getText())) {
			padding += thumbTextPadding;
		}
		return padding;
	}
	
	private int getThumbRange() {
		if (trackDrawable == null) {
			return 0;
		}
		trackDrawable.getPadding(padding);
		// Free travel of the thumb: the switch width minus the thumb and the track's side padding;
		// before measuring both widths are zero.
		return switchWidth - thumbWidth - padding.left - padding.right;
	}
	
	// ------------------------------
	// Drawable
	// ------------------------------
	@Override
	protected int[] onCreateDrawableState(int extraSpace) {
		// Asks for one extra slot so the checked state can be merged in.
		final int[] drawableState = super.onCreateDrawableState(extraSpace + 1);
		if (isChecked()) {
			mergeDrawableStates(drawableState, CHECKED_STATE_SET);
		}
		return drawableState;
	}
	
	@Override
	protected void drawableStateChanged() {
		// Pushes the new state to both drawables so their selectors change look, then redraws.
		super.drawableStateChanged();
		int[] myDrawableState = getDrawableState();
		if (thumbDrawable != null) {
			thumbDrawable.setState(myDrawableState);
		}
		if (trackDrawable != null) {
			trackDrawable.setState(myDrawableState);
		}
		invalidate();
	}
	
	@Override
	protected boolean verifyDrawable(Drawable who) {
		// Claims both drawables so their invalidation and animation callbacks are accepted by this
		// view.
		return super.verifyDrawable(who) || who == thumbDrawable || who == trackDrawable;
	}
}
