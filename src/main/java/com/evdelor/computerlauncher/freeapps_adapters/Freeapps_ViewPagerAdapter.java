/*
 * Pages through a list of image paths, one zoomable PhotoView per page, with Glide loading each
 * path when its page is created. Each inflated page is added to the container and returned as its
 * own key, so isViewFromObject compares by identity and destroyItem removes that same view.
 */
package com.evdelor.computerlauncher.freeapps_adapters;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.evdelor.computerlauncher.R;

import java.util.ArrayList;

import uk.co.senab.photoview.PhotoView;

public class Freeapps_ViewPagerAdapter extends PagerAdapter {


    private ArrayList<String> image_paths;
    Context context;
    public Freeapps_ViewPagerAdapter(Context context,ArrayList<String> image_paths){
        this.context=context;
        this.image_paths = image_paths;
    }

    @Override
    public int getCount() {
        return image_paths.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The cast requires the root of freeapps_viewpager_item to be a RelativeLayout; any other
        // root type throws ClassCastException here and in destroyItem.
        return view == ((RelativeLayout) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {

        View v= ((LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.freeapps_viewpager_item,container,false);

        PhotoView imageView = v.findViewById(R.id.iv_image);
        Glide.with(context).load(image_paths.get(position)).into(imageView);

        container.addView(v);

        return v;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((RelativeLayout)object);
    }
}
