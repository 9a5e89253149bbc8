/*
 * A ViewPager that shows one ImageView page per URL, built by setImages, optionally as zoomable
 * PhotoView pages. The adapter and page listener are attached at construction and are both given
 * the pager itself. Taps on plain image pages reach onClick, which passes an Integer index from
 * the view's tag to the click listener, while PhotoView pages use their own tap listener. nextPage
 * moves forward one page and wraps from the last page back to the first.
 */
package com.zallaro.runedu.view;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.zallaro.runedu.view.photoview.PhotoView;

import java.util.ArrayList;
import java.util.List;

public class ViewPagerShowImg extends ViewPager implements View.OnClickListener
{
    Context context;
    /**
     * Field initializers run before the constructor body, so the adapter exists when setupPager
     * attaches it.
     */
    PagerAdapter adapter = new ShowImgPagerAdapter(this);
    List<ImageView> pageViews;
    ArrayList<CharSequence> urls;
    PageSelectListener pageStateListener;
    ImageIndexListener clickListener;

    public ViewPagerShowImg(Context context, AttributeSet set)
    {
        super(context, set);
        this.context = context;
        setupPager();
    }

    public ViewPagerShowImg(Context context)
    {
        super(context);
        this.context = context;
        setupPager();
    }

    private void setupPager()
    {
        setAdapter(adapter);
        setOnPageChangeListener(new ShowImgPageListener(this));
    }

    public void setImages(ArrayList<CharSequence> urls, boolean usePhotoView, ImageView.ScaleType scaleType)
    {
        this.urls = urls;
        // Each call replaces the page list, so earlier page views are dropped.
        pageViews = new ArrayList<ImageView>();
        for (int i = 0; i < urls.size(); i++)
        {
            ImageView iv;
            if (usePhotoView)
            {
                PhotoView photoView = new PhotoView(context);
                photoView.setOnPhotoTapListener(new ShowImgPhotoTapListener(this));
                iv = photoView;
            }
            else
            {
                iv = new ImageView(context);
                // Plain pages send clicks to this pager's onClick.
                iv.setOnClickListener(this);
            }

            iv.setScaleType(scaleType);
            pageViews.add(iv);
        }
        // Setting the adapter again and notifying it makes the pager rebuild its pages for the new
        // list.
        setAdapter(adapter);
        notifyAdapterChanged();
    }

    public void setPageStateListener(PageSelectListener pageStateListener)
    {
        this.pageStateListener = pageStateListener;
    }

    public void setClickListener(ImageIndexListener clickListener)
    {
        this.clickListener = clickListener;
    }

    private void notifyAdapterChanged()
    {
        synchronized (adapter)
        {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onClick(View v)
    {
        if (clickListener != null)
        {
            // Views without an Integer tag are ignored.
            if (v.getTag() instanceof Integer)
            {
                clickListener.onImageSelected((Integer) v.getTag());
            }
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev)
    {
        // errors thrown by the pager while intercepting are ignored
        try
        {
            // Returning false after one of these two exceptions leaves the touch with the child
            // instead of the pager.
            return super.onInterceptTouchEvent(ev);
        }
        catch (IllegalArgumentException ex)
        {
        }
        catch (ArrayIndexOutOfBoundsException ex)
        {
        }
        return false;
    }

    public void nextPage(boolean smoothScroll)
    {
        // With no pages or a single page there is nothing to move to.
        if ((pageViews != null) && (pageViews.size() > 1))
        {
            int next = getCurrentItem() + 1;
            // Wraps past the last page: with 3 pages, from index 2 next becomes 3 and is reset to
            // 0.
            if (next == pageViews.size())
            {
                next = 0;
            }
            setCurrentItem(next, smoothScroll);
        }
    }

}
