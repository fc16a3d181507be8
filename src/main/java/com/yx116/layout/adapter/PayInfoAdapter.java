/*
 * Shows payment options as a grid of images, one cell per PayInfo. Each cell's image is loaded
 * from the PayInfo's image value through ImageLoader into a recycled ImageView.
 */
package com.yx116.layout.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.ylwl.fixpatch.AntilazyLoad;
import com.yx116.layout.bean.PayInfo;
import com.yx116.layout.image.ImageLoader;
import com.yx116.layout.image.ImageQueueType;
import com.yx116.layout.res.ResourceReflector;

import java.util.ArrayList;

public class PayInfoAdapter extends BaseAdapter {

    Context context;
    ArrayList<PayInfo> payInfos;
    private ImageLoader mImageLoader;

    public PayInfoAdapter(Context context, ArrayList<PayInfo> payInfos) {
        if (Boolean.FALSE) {
            System.out.println(AntilazyLoad.class);
        }
        this.context = context;
        this.payInfos = payInfos;
        // The loader is obtained once in the constructor and reused for every bind.
        mImageLoader = ImageLoader.getInstance(3, ImageQueueType.LIFO);
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the grid shows no items instead of failing.
        if (payInfos == null)
            return 0;
        return payInfos.size();
    }

    @Override
    public Object getItem(int position) {
        return payInfos.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        PayInfoViewHolder holder;
        if (view == null) {
            holder = new PayInfoViewHolder(this);
            view = ResourceReflector.getInstance(context).inflateLayout("yl_item_activity_paycenter_grid");
            holder.imageView = (ImageView) ResourceReflector.getInstance(context).findView(view, "imageView1");
            view.setTag(holder);
        } else {
            holder = (PayInfoViewHolder) view.getTag();
        }

        String img = payInfos.get(position).getPayimg();
        // Loading runs on every bind, including recycled cells, so each cell is pointed at its own
        // image.
        mImageLoader.loadImage(img, holder.imageView, true);
        return view;
    }
}
