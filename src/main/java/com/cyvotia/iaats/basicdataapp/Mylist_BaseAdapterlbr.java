/*
 * Feeds a list view from three parallel string lists, one row per index, and reuses row views
 * through a holder kept in each view's tag. The row count comes from the first list only, so the
 * other two must be at least as long, or getView throws IndexOutOfBoundsException.
 */
package com.cyvotia.iaats.basicdataapp;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * Adapter over three parallel lists: row i shows the description, image count and time at index i.
 */
public class Mylist_BaseAdapterlbr extends BaseAdapter {
    private ArrayList<String> dataSource;
    private ArrayList<String> dataSource1;
    private ArrayList<String> dataSource2;
    Context context;
    LayoutInflater inflater;

    public Mylist_BaseAdapterlbr(Context context, ArrayList<String> data, ArrayList<String> data1, ArrayList<String> data2) {
        dataSource = data;
        dataSource1 = data1;
        dataSource2 = data2;
        this.context = context;
        inflater = LayoutInflater.from(this.context);
    }

    @Override
    public int getCount() {
        return dataSource.size();
    }

    @Override
    public Object getItem(int i) {
        // Returns the position itself rather than the row's text, and every row's id is 0.
        return i;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        MyViewHolder mViewHolder;
        // A new row is inflated and its three TextViews are looked up once. A recycled row takes
        // the holder from its tag, so those lookups are not repeated.
        if (view == null) {
            view = inflater.inflate(R.layout.mylist_itemlbr, viewGroup, false);
            mViewHolder = new MyViewHolder(view);
            view.setTag(mViewHolder);
        } else {
            mViewHolder = (MyViewHolder) view.getTag();
        }
        mViewHolder.desc.setText(dataSource.get(i));
        mViewHolder.count.setText(dataSource1.get(i));
        mViewHolder.time.setText(dataSource2.get(i));
        return view;
    }

    private class MyViewHolder {
        protected TextView desc;
        protected TextView count;
        protected TextView time;

        public MyViewHolder(View item) {
            this.desc = (TextView) item.findViewById(R.id.list_desc);
            this.count = (TextView) item.findViewById(R.id.list_count);
            this.time = (TextView) item.findViewById(R.id.list_time);
        }
    }
}
