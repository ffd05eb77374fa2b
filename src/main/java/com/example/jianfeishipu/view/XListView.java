/*
 * Adds pull-to-refresh and tap-to-load to a ListView through one fixed header and one footer.
 * While the list is at its top, a drag resizes the header content to follow the finger; releasing
 * past mHeaderHeight sets mPullRefreshing and calls onRefresh, and a footer tap sets mPullLoading
 * and calls onLoadMore. Each flag blocks repeats until the owner calls stopRefresh or
 * stopLoadMore, so the listener must be set before any gesture.
 */
package com.example.jianfeishipu.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.example.jianfeishipu.R;

/**
 * A ListView whose header is pulled down to refresh and whose footer is tapped to load more.
 */
public class XListView extends ListView {
    /**
     * Y of the previous event in screen pixels; -1 marks no gesture in progress.
     */
    private float mLastY = -1;
    private IXListViewListener mListViewListener;
    private View mHeaderContent;
    private TextView mHeaderHint;
    private TextView mHeaderTime;
    private int mHeaderHeight;   //拉过它松开即刷新
    private boolean mPullRefreshing;
    private View mFooterContent;
    private TextView mFooterHint;
    private boolean mPullLoading;

    public XListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        View header = View.inflate(context, R.layout.xlistview_header, null);
        mHeaderContent = header.findViewById(R.id.xlistview_header_content);
        mHeaderHint = header.findViewById(R.id.xlistview_header_hint_textview);
        mHeaderTime = header.findViewById(R.id.xlistview_header_time);
        // Taken before the collapse below, so the layout must give the content a fixed height;
        // wrap or match values are negative, and then any release at the top would count as past
        // it.
        mHeaderHeight = mHeaderContent.getLayoutParams().height;
        setVisibleHeight(0);
        addHeaderView(header, null, false);

        View footer = View.inflate(context, R.layout.xlistview_footer, null);
        mFooterContent = footer.findViewById(R.id.xlistview_footer_content);
        mFooterHint = footer.findViewById(R.id.xlistview_footer_hint_textview);
        mFooterContent.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!mPullLoading) {
                    mPullLoading = true;
                    mFooterHint.setText(R.string.xlistview_header_hint_loading);
                    mListViewListener.onLoadMore();
                }
            }
        });
        addFooterView(footer, null, false);
    }

    public void setPullLoadEnable(boolean enable) {
        // Hides only the footer's content; the footer row itself stays and still counts in
        // getCount.
        mFooterContent.setVisibility(enable ? VISIBLE : GONE);
    }

    public void setXListViewListener(IXListViewListener l) {
        mListViewListener = l;
    }

    public void setRefreshTime(String time) {
        mHeaderTime.setText(time);
    }

    public void stopRefresh() {
        mPullRefreshing = false;
        setVisibleHeight(0);
        mHeaderHint.setText(R.string.xlistview_header_hint_normal);
    }

    public void stopLoadMore() {
        mPullLoading = false;
        mFooterHint.setText(R.string.xlistview_footer_hint_normal);
    }

    private int getVisibleHeight() {
        return mHeaderContent.getLayoutParams().height;
    }

    private void setVisibleHeight(int height) {
        ViewGroup.LayoutParams lp = mHeaderContent.getLayoutParams();
        // Clamped at 0, so dragging up only hides the header.
        lp.height = Math.max(height, 0);
        mHeaderContent.setLayoutParams(lp);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (mLastY == -1) {
            mLastY = ev.getRawY();
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mLastY = ev.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                float deltaY = ev.getRawY() - mLastY;
                mLastY = ev.getRawY();
                // At the top of the list, the header grows or shrinks by exactly the drag whenever
                // it shows or the drag is downward; ten 30 px moves take it from 0 to 300.
                if (getFirstVisiblePosition() == 0 && (getVisibleHeight() > 0 || deltaY > 0)) {
                    setVisibleHeight(getVisibleHeight() + (int) deltaY);
                    if (!mPullRefreshing) {
                        // While no refresh runs, the hint tracks whether a release now would
                        // refresh.
                        mHeaderHint.setText(getVisibleHeight() > mHeaderHeight
                                ? R.string.xlistview_header_hint_ready : R.string.xlistview_header_hint_normal);
                    }
                }
                break;
            // UP, CANCEL and any other action end the gesture.
            default:
                mLastY = -1;
                if (getFirstVisiblePosition() == 0) {
                    // A release past the threshold starts one refresh.
                    if (!mPullRefreshing && getVisibleHeight() > mHeaderHeight) {
                        mPullRefreshing = true;
                        mHeaderHint.setText(R.string.xlistview_header_hint_loading);
                        mListViewListener.onRefresh();
                    }
                    // A running refresh parks the header at mHeaderHeight until stopRefresh;
                    // otherwise it hides.
                    setVisibleHeight(mPullRefreshing ? mHeaderHeight : 0);
                }
                break;
        }
        // The event always reaches ListView too, so the list scrolls and rows get clicks as usual.
        return super.onTouchEvent(ev);
    }

    public interface IXListViewListener {
        void onRefresh();

        void onLoadMore();
    }
}
