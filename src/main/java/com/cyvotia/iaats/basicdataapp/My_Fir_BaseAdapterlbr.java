/*
 * Fills list rows from one or two parallel lists, with a mode string deciding which fields are
 * set. Every mode puts dataSource at the row's position into the first text field, and only the
 * "uploaded" mode also puts dataSource1 at the same position into the second. Rows reuse a holder
 * kept in the view's tag.
 */
package com.cyvotia.iaats.basicdataapp;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

public class My_Fir_BaseAdapterlbr extends BaseAdapter {
    private ArrayList<String> dataSource;
    private ArrayList<String> dataSource1;
    /**
     * Display mode. It starts empty, so the one-list constructor always takes the default branch.
     */
    private String str = "";
    Context context;
    LayoutInflater inflater;

    public My_Fir_BaseAdapterlbr(Context context, ArrayList<String> dataArgs) {

        dataSource = dataArgs;

        this.context = context;
        inflater = LayoutInflater.from(this.context);
    }

    /**
     * With "uploaded", data1 is read at every position of data and must be at least as long.
     */
    public My_Fir_BaseAdapterlbr(Context context, ArrayList<String> data, ArrayList<String> data1, String str) {

        dataSource = data;
        dataSource1 = data1;
        this.context = context;
        this.str = str;
        inflater = LayoutInflater.from(this.context);
    }

    @Override
    public int getCount() {
        // Rows come from dataSource only.
        return dataSource.size();
    }

    @Override
    public Object getItem(int i) {
        // Returns the position as an Integer, not the list text.
        return i;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        MyViewHolder mViewHolder;
        if (view == null) {
            view = inflater.inflate(R.layout.fir_listlbr, viewGroup, false);
            mViewHolder = new MyViewHolder(view);
            view.setTag(mViewHolder);
        } else {
            mViewHolder = (MyViewHolder) view.getTag();
        }
        switch (str) {
            case "all":
                mViewHolder.textView.setText(dataSource.get(i));
                break;
            // Only this branch writes updd; in the others it keeps its inflated text, or the text
            // last set on a recycled row.
            case "uploaded":
                mViewHolder.textView.setText(dataSource.get(i));
                mViewHolder.updd.setText(dataSource1.get(i));

                break;
            default:
                mViewHolder.textView.setText(dataSource.get(i));
                break;
        }
        return view;
    }

    private class MyViewHolder {
        protected TextView textView;
        protected TextView updd;
        protected ImageView img1;


        public MyViewHolder(View item) {
            this.textView = (TextView) item.findViewById(R.id.lbr_db_ID);
            this.updd = (TextView) item.findViewById(R.id.updDATE);

        }
    }
}
