package com.cyvotia.iaats.basicdataapp;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.ArrayList;

/**
 * One page per image path, each showing that file. It keeps its own copy of the paths: the photo
 * review removes a path before it sets a new adapter, and the pager must see the count it was given.
 */
public class ViewPagerAdapterlbr extends PagerAdapter {
    private Context context;
    private ArrayList<String> paths;

    public ViewPagerAdapterlbr(Context context, ArrayList<String> paths) {
        this.context = context;
        this.paths = new ArrayList<>(paths);
    }

    @Override
    public int getCount() {
        return paths.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView imageView = new ImageView(context);
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = 3;
        imageView.setImageBitmap(BitmapFactory.decodeFile(paths.get(position), options));
        container.addView(imageView);
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
