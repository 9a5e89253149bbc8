/*
 * Subclasses supply the wrapped view and report whether it is scrolled to its start or end, and
 * this class stacks header, view and footer vertically. onInterceptTouchEvent fixes the direction
 * once per gesture in pulling: 1 for down, -1 for up, 0 for none. onTouchEvent then shows the
 * matching layout and, when the finger is released past the threshold, calls start. refreshing
 * blocks new pulls until onRefreshComplete.
 */
package com.zallaro.runedu.view.pull;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

/**
 * A view with a header and a footer around it: pulling down at its top calls onRefresh, pulling
 * up at its end calls onLoadMore, as the mode allows. setRefreshing() shows the header and calls
 * onRefresh; onRefreshComplete() hides header and footer again.
 */
public abstract class PullToRefreshBase<T extends View> extends LinearLayout {
	private final T refreshableView;
	private final LoadingLayout header;
	private final LoadingLayout footer;
	private final int touchSlop;
	/**
	 * The distance, 60dp converted to pixels, that a release must pass to start loading.
	 */
	private final int threshold;
	private PullMode mode = PullMode.PULL_FROM_START;
	private PullRefreshListener<T> listener;
	private boolean refreshing;
	private float downY;
	private int pulling;

	public PullToRefreshBase(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		threshold = (int) (60 * context.getResources().getDisplayMetrics().density);
		header = new LoadingLayout(context);
		footer = new LoadingLayout(context);
		// Called from this constructor before the subclass's own field initialisers have run, so
		// createRefreshableView must not rely on those fields.
		refreshableView = createRefreshableView(context, attrs);
		addView(header, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		// Height 0 with weight 1 gives the wrapped view all the space that the header and footer
		// leave.
		addView(refreshableView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
		addView(footer, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		header.setVisibility(GONE);
		footer.setVisibility(GONE);
	}

	protected abstract T createRefreshableView(Context context, AttributeSet attrs);

	protected abstract boolean isReadyForPullStart();

	protected abstract boolean isReadyForPullEnd();

	public T getRefreshableView() {
		return refreshableView;
	}

	public void setMode(PullMode mode) {
		this.mode = mode;
	}

	public void setOnRefreshListener(PullRefreshListener<T> listener) {
		this.listener = listener;
	}

	/**
	 * Only the header is returned, never the footer.
	 */
	public LoadingLayout getLoadingLayoutProxy() {
		return header;
	}

	public boolean isRefreshing() {
		return refreshing;
	}

	public void setRefreshing() {
		if (!refreshing) {
			start(true);
		}
	}

	/**
	 * Callers must call this when loading ends; until then no new pull can start.
	 */
	public void onRefreshComplete() {
		refreshing = false;
		header.setVisibility(GONE);
		footer.setVisibility(GONE);
	}

	private void start(boolean fromStart) {
		refreshing = true;
		LoadingLayout layout = fromStart ? header : footer;
		layout.setState(fromStart ? "正在刷新..." : "正在加载...");
		layout.setVisibility(VISIBLE);
		if (listener != null) {
			if (fromStart) {
				listener.onRefresh(this);
			} else {
				listener.onLoadMore(this);
			}
		}
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		if (refreshing || mode == PullMode.DISABLED) {
			return false;
		}
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			downY = ev.getY();
			pulling = 0;
		} else if (ev.getAction() == MotionEvent.ACTION_MOVE && pulling == 0) {
			float dy = ev.getY() - downY;
			// A downward move past the slop at the top starts a refresh pull unless the mode is
			// end-only. An upward move at the end starts a load pull unless the mode is
			// start-only.
			if (dy > touchSlop && mode != PullMode.PULL_FROM_END && isReadyForPullStart()) {
				pulling = 1;
			} else if (dy < -touchSlop && mode != PullMode.PULL_FROM_START && isReadyForPullEnd()) {
				pulling = -1;
			}
		}
		// Once a direction is set, the rest of the gesture is taken from the child.
		return pulling != 0;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (pulling == 0) {
			// Before a pull has started, keeping the down event makes later moves arrive here,
			// where they can still start one.
			return onInterceptTouchEvent(ev) || ev.getAction() == MotionEvent.ACTION_DOWN && !refreshing && mode != PullMode.DISABLED;
		}
		// Distance is measured from the down point: at density 3 the threshold is 180, so a 200 px
		// pull counts as past it.
		float dy = Math.abs(ev.getY() - downY);
		LoadingLayout layout = pulling > 0 ? header : footer;
		if (ev.getAction() == MotionEvent.ACTION_MOVE) {
			layout.setVisibility(VISIBLE);
			layout.setState(dy > threshold ? "松开刷新" : pulling > 0 ? "下拉刷新" : "上拉加载更多");
		} else if (ev.getAction() == MotionEvent.ACTION_UP || ev.getAction() == MotionEvent.ACTION_CANCEL) {
			// A cancel never starts loading, even when the finger is past the threshold.
			if (dy > threshold && ev.getAction() == MotionEvent.ACTION_UP) {
				start(pulling > 0);
			} else {
				layout.setVisibility(GONE);
			}
			// Reset so the next gesture decides its direction afresh.
			pulling = 0;
		}
		return true;
	}
}
