/*
 * Draws a centered row of page bullets for a ViewPager's adapter and highlights the selected page.
 * attachViewPager registers an adapter observer that keeps the item count, and onPageSelected
 * updates the current index; both trigger a redraw. Scroll callbacks are passed on to an optional
 * listener. With more than MAX_BULLETS pages only that many bullets are drawn, followed by an
 * arrow icon. Detaching from the window unregisters the observer and drops the listener.
 */
package feature.map.legacy;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import feature.map.R;

public class IndicatorView extends View implements ViewPager.OnPageChangeListener {

    /**
     * Pages beyond this count get no bullet of their own; an extra arrow icon stands in for them.
     */
    private static final int MAX_BULLETS = 15;
    private static final int ICONS_PADDING_DP = 3;
    /**
     * No-op default, so the forwarding callbacks never need a null check.
     */
    private static final ViewPager.OnPageChangeListener NULL_LISTENER = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}

        @Override
        public void onPageSelected(int position) {}

        @Override
        public void onPageScrollStateChanged(int state) {}
    };

    private PagerAdapter mAdapter;
    private ViewPager.OnPageChangeListener mOnPageChangeListener = NULL_LISTENER;

    /**
     * The count is refreshed only here, so it stays 0 until the adapter reports a change after
     * attachViewPager.
     */
    private final DataSetObserver mAdapterObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            mItemsCount = mAdapter.getCount();
            invalidate();
        }
    };

    private final Drawable mBubbleActivated;
    private final Drawable mBubbleDeactivated;
    private final Drawable mArrowActivated;
    private final Drawable mArrowDeactivated;

    private final int mIconWidth;
    private final int mIconHeight;
    private final int mIconsPaddingPixels;
    private final Rect mAuxRect = new Rect();

    private int mItemsCount = 0;
    private int mCurrentItem = 0;

    public IndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);

        mBubbleActivated = ContextCompat.getDrawable(context, R.drawable.indicator_bubble_activated);
        mBubbleDeactivated = ContextCompat.getDrawable(context, R.drawable.indicator_bubble_deactivated);
        mArrowActivated = ContextCompat.getDrawable(context, R.drawable.indicator_bubble_arrow_activated);
        mArrowDeactivated = ContextCompat.getDrawable(context, R.drawable.indicator_bubble_arrow_deactivated);

        // All four icons are laid out at the activated bubble's intrinsic size.
        mIconWidth = mBubbleActivated.getIntrinsicWidth();
        mIconHeight = mBubbleActivated.getIntrinsicHeight();

        // Padding on each side of an icon, converted from 3dp to pixels for the current screen
        // density.
        mIconsPaddingPixels = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, ICONS_PADDING_DP, getResources().getDisplayMetrics());
    }

    /**
     * Must be called after the pager has an adapter, or it throws; it does not itself register for
     * page changes.
     */
    public void attachViewPager(ViewPager viewPager) {
        mAdapter = viewPager.getAdapter();
        if (mAdapter == null) {
            throw new IllegalStateException("Set mAdapter to ViewPager before attaching it to IndicatorView");
        }
        mAdapter.registerDataSetObserver(mAdapterObserver);
    }

    //////////////////
    // PAGE CHANGES //
    //////////////////

    @Override
    public void onPageSelected(int position) {
        mCurrentItem = position;
        invalidate();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        mOnPageChangeListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        mOnPageChangeListener.onPageScrollStateChanged(state);
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener onPageChangeListener) {
        mOnPageChangeListener = onPageChangeListener == null ? NULL_LISTENER : onPageChangeListener;
    }

    ////////////
    // RENDER //
    ////////////

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Zero or one page draws no indicator.
        if (mItemsCount < 2) {
            return;
        }

        final boolean drawArrow = mItemsCount > MAX_BULLETS;
        final int bubblesCount = Math.min(mItemsCount, MAX_BULLETS);

        int iconsCount = bubblesCount;
        if (drawArrow) iconsCount++;
        // Left offset that centers the row. Example: width 300, icon 10, padding 3, 20 items gives
        // 15 bubbles plus an arrow, 16 slots of 16px equal 256, so translationX is 22 and the
        // first icon spans 25 to 35.
        final int translationX = (getWidth() - (mIconWidth + mIconsPaddingPixels * 2) * iconsCount) / 2;
        mAuxRect.set(mIconsPaddingPixels + translationX, (getHeight() - mIconHeight) / 2,
                mIconWidth + translationX + mIconsPaddingPixels, (getHeight() + mIconHeight) / 2);

        Drawable drawable;
        for (int i=0; i<bubblesCount; i++) {
            drawable = i == mCurrentItem ? mBubbleActivated : mBubbleDeactivated;
            drawable.setBounds(mAuxRect);
            drawable.draw(canvas);
            // Moves one slot to the right, an icon plus padding on both sides.
            mAuxRect.offset(mIconWidth+mIconsPaddingPixels*2, 0);
        }

        if (drawArrow) {
            // The arrow lights up when the selected page is one without its own bullet, index 15
            // or higher.
            drawable = mCurrentItem > bubblesCount-1 ? mArrowActivated : mArrowDeactivated;
            canvas.save();
            // The arrow keeps the bubble width and is vertically centered the same way.
            drawable.setBounds(mAuxRect.left, (getHeight() - mIconHeight)/2, mAuxRect.right, (getHeight() + mIconHeight)/2);
            drawable.copyBounds(mAuxRect);
            // Clipping to the arrow's bounds keeps the drawable from painting outside its slot.
            canvas.clipRect(mAuxRect);
            drawable.draw(canvas);
            canvas.restore();
        }

    }

    //////////
    // MISC //
    //////////

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Avoids leaving this view registered on an adapter that outlives it.
        if (mAdapter != null) {
            mAdapter.unregisterDataSetObserver(mAdapterObserver);
            mAdapter = null;
        }
        mOnPageChangeListener = NULL_LISTENER;
    }
}
