// Stand-in for the andbase library's pull-to-refresh container (the library is not served by any
// registry). It wraps one list: a pull down past the header calls the header listener, a pull up
// past the footer calls the footer listener. Header and footer come from com.ab.R's layouts and are
// children of this view, never rows of the list.
package com.ab.view.pullview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ab.R;

public class AbPullToRefreshView extends LinearLayout {

	public interface OnHeaderRefreshListener {
		void onHeaderRefresh(AbPullToRefreshView view);
	}

	public interface OnFooterRefreshListener {
		void onFooterRefresh(AbPullToRefreshView view);
	}

	/** Distance in pixels a pull must travel before it counts. */
	private static final int PULL_DISTANCE = 60;

	private View headerView;
	private View footerView;
	private View content;
	private OnHeaderRefreshListener headerListener;
	private OnFooterRefreshListener footerListener;
	private boolean showHeader = true;
	private boolean showFooter = true;
	private float downY;

	public AbPullToRefreshView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		content = getChildCount() > 0 ? getChildAt(0) : null;
		LayoutInflater inflater = LayoutInflater.from(getContext());
		headerView = inflater.inflate(R.layout.refresh_header, this, false);
		footerView = inflater.inflate(R.layout.refresh_footer, this, false);
		headerView.setVisibility(GONE);
		footerView.setVisibility(GONE);
		addView(headerView, 0);
		addView(footerView);
	}

	public void setOnHeaderRefreshListener(OnHeaderRefreshListener listener) {
		headerListener = listener;
	}

	public void setOnFooterRefreshListener(OnFooterRefreshListener listener) {
		footerListener = listener;
	}

	public void setShowHeader(boolean show) {
		showHeader = show;
	}

	public void setShowFooter(boolean show) {
		showFooter = show;
	}

	public void onHeaderRefreshComplete() {
		headerView.setVisibility(GONE);
	}

	public void onFooterRefreshComplete() {
		footerView.setVisibility(GONE);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent e) {
		if (e.getAction() == MotionEvent.ACTION_DOWN) {
			downY = e.getY();
			return false;
		}
		return e.getAction() == MotionEvent.ACTION_MOVE && pullDirection(e.getY() - downY) != 0;
	}

	@Override
	public boolean onTouchEvent(MotionEvent e) {
		switch (e.getAction()) {
		case MotionEvent.ACTION_DOWN:
			downY = e.getY();
			return true;
		case MotionEvent.ACTION_UP:
			int direction = pullDirection(e.getY() - downY);
			if (direction > 0) {
				refreshing(headerView, R.id.pull_to_refresh_text, R.string.pull_to_refresh_refreshing_label,
						R.id.pull_to_refresh_progress);
				headerListener.onHeaderRefresh(this);
			} else if (direction < 0) {
				refreshing(footerView, R.id.pull_to_load_text, R.string.pull_to_refresh_footer_refreshing_label,
						R.id.pull_to_load_progress);
				footerListener.onFooterRefresh(this);
			}
			return true;
		default:
			return true;
		}
	}

	/** 1 for a pull down that refreshes, -1 for a pull up that loads more, 0 for neither. */
	private int pullDirection(float dy) {
		boolean contentMoves = content != null && content.canScrollVertically(dy > 0 ? -1 : 1);
		if (dy > PULL_DISTANCE && showHeader && headerListener != null && !contentMoves) {
			return 1;
		}
		if (dy < -PULL_DISTANCE && showFooter && footerListener != null && !contentMoves) {
			return -1;
		}
		return 0;
	}

	private void refreshing(View bar, int textId, int labelId, int progressId) {
		bar.setVisibility(VISIBLE);
		((TextView) bar.findViewById(textId)).setText(labelId);
		bar.findViewById(progressId).setVisibility(VISIBLE);
	}
}
