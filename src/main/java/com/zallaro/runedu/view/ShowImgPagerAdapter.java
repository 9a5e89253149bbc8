/*
 * Pages through the owner's image URLs using the prebuilt views in owner.pageViews, one view per
 * position. Creating a page adds that view, loads its image with Universal Image Loader caching in
 * memory and on disk, and tags the view with its position. Destroying a page removes the same
 * view.
 */
package com.zallaro.runedu.view;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.zallaro.runedu.R;

class ShowImgPagerAdapter extends PagerAdapter {

    final ViewPagerShowImg owner;

    ShowImgPagerAdapter(ViewPagerShowImg owner) {
        this.owner = owner;
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        // The pages are the views themselves, because instantiateItem returns them.
        return view == o;
    }

    @Override
    public int getCount() {
        // pageViews needs at least as many entries as urls, because both lists are indexed by the
        // same position.
        return owner.urls == null ? 0 : owner.urls.size();
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // A position outside pageViews is ignored instead of being thrown.
        try {
            container.removeView(owner.pageViews.get(position));
        } catch (IndexOutOfBoundsException e) {
        }
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {

        ((ViewPager) container).addView(owner.pageViews.get(position), 0);
        String str = owner.urls.get(position).toString();
        // local paths are loaded as file URIs
        if(!str.contains("http"))
            str = "file://"+str;
        // empty_data shows while the image loads, and no_data shows on failure or an empty URI.
        final DisplayImageOptions options = (new DisplayImageOptions.Builder()).cacheInMemory(true).cacheOnDisk(true).showImageOnLoading(
                R.drawable.empty_data).showImageOnFail(R.drawable.no_data)
                .showImageForEmptyUri(R.drawable.no_data).build();
        ImageLoader.getInstance().displayImage(str,
                owner.pageViews.get(position), options);

        // ShowImgPhotoTapListener reads this position tag to report which index was tapped.
        owner.pageViews.get(position).setTag(position);
        return owner.pageViews.get(position);
    }
}
