/*
 * Pages through a fixed list of prebuilt views. A page's view is added to the ViewPager when the
 * page is needed and removed when it is dropped, and the view itself serves as the page key.
 */
package com.yx116.layout.adapter;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.ylwl.fixpatch.AntilazyLoad;

import java.util.List;

public class ViewPagerAdapter extends PagerAdapter {
    List<View> views;

    public ViewPagerAdapter(List<View> views) {
        if (Boolean.FALSE) {
            System.out.println(AntilazyLoad.class);
        }
        this.views = views;
    }

    @Override
    public int getCount() {
        return views.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The key returned by instantiateItem is the view itself, so an identity comparison
        // matches a page to its view.
        return view == object;
    }

    @Override
    public void destroyItem(View container, int position, Object object) {
        ((ViewPager) container).removeView(views.get(position));

    }

    /**
     * The page's view is added at index 0 of the container and then returned as its own key.
     */
    @Override
    public Object instantiateItem(View container, int position) {
        ((ViewPager) container).addView(views.get(position), 0);
        return views.get(position);

    }
}
