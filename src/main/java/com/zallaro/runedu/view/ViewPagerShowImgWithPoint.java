/*
 * A frame holding an image pager and a row of indicator dots that track the selected page. setUrls
 * fills the pager with images stretched to fit their bounds and builds one dot per URL. Listeners
 * set in initView route page changes back to this view and image clicks to an ImageLaunchListener.
 * An auto-play handler is created at construction, with a first tick posted 3000 milliseconds
 * later.
 */
package com.zallaro.runedu.view;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.zallaro.runedu.R;
import com.zallaro.runedu.utils.DensityUtils;
import com.zallaro.runedu.vo.PictruesModel;

import java.util.ArrayList;

public class ViewPagerShowImgWithPoint extends FrameLayout
{

    Context context;
    ViewPagerShowImg viewPager;
    LinearLayout dotContainer;
    ArrayList<CharSequence> urls;
    Handler autoScrollHandler;

    public ViewPagerShowImgWithPoint(Context context)
    {
        super(context);
        this.context = context;
        initView();
    }

    public ViewPagerShowImgWithPoint(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        this.context = context;
        initView();
    }

    public ViewPagerShowImgWithPoint(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        this.context = context;
        initView();
    }

    private void initView()
    {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.viewpager_showimg_points, this);
        dotContainer = (LinearLayout) findViewById(R.id.viewpager_points_dotcontainer);
        viewPager = (ViewPagerShowImg) findViewById(R.id.viewpager_points_pager);

        viewPager.setPageStateListener(new PointPageSelectListener(this));
        viewPager.setClickListener(new ImageLaunchListener(this));

        autoScrollHandler = new AutoPlayHandler(this);
        // The first tick runs 3000 milliseconds after construction, whether or not urls have been
        // set by then.
        autoScrollHandler.postDelayed(new AutoPlayTickRunnable(this), 3000);
    }

    public void setUrls(ArrayList<CharSequence> urls)
    {
        this.urls = urls;
        viewPager.setImages(urls, false, ImageView.ScaleType.FIT_XY);

        // Old dots are cleared first so the dot count matches the new URL count.
        dotContainer.removeAllViews();
        for (int i = 0; i < urls.size(); i++)
        {
            View dotView = new View(context);
            dotView.setBackgroundResource(R.drawable.dot_ad);
            // Each dot is a 7dp square with 5dp on each side, converted to pixels, so neighbouring
            // dots sit 10dp apart.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(DensityUtils.dipToPx(context, 7), DensityUtils.dipToPx(context, 7));
            params.leftMargin = DensityUtils.dipToPx(context, 5);
            params.rightMargin = params.leftMargin;
            dotView.setLayoutParams(params);
            dotContainer.addView(dotView);
        }

        // Starts from the first page with its dot marked.
        viewPager.setCurrentItem(0);
        updateDots(0);
    }

    public void setPictures(ArrayList<PictruesModel> pictures)
    {
        ArrayList<CharSequence> urlList = new ArrayList<CharSequence>();
        // Only each model's url is kept.
        for (int i = 0; i < pictures.size(); i++)
        {
            PictruesModel pm = pictures.get(i);
            urlList.add(pm.getUrl());
        }
        setUrls(urlList);
    }

    // lets the pager listeners mark the current dot
    static void selectDot(ViewPagerShowImgWithPoint pointView, int position)
    {
        pointView.updateDots(position);
    }

    private void updateDots(int position)
    {
        for (int i = 0; i < dotContainer.getChildCount(); i++)
        {
            // Only the dot at position is selected; a position outside the dot range leaves none
            // selected.
            dotContainer.getChildAt(i).setSelected(i == position);
        }
    }

}
