/*
 * Fills list rows with an id and its location, area and date, taken from parallel lists at the
 * same position, then adds a sync line and icon looked up in a map by that id. getView reuses the
 * holder stored in a recycled row's tag, so the child views are looked up once per inflated row.
 * Rows are counted from the id list, and the other lists and the map are read only at the
 * positions and keys that list supplies.
 */
package com.cyvotia.iaats.basicdataapp;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;

public class My_Fir_BaseAdapter extends BaseAdapter {
    /**
     * Row ids, shown in ID; their text is also the key into dataSource5.
     */
    private ArrayList<String> dataSource1;
    private ArrayList<String> dataSource2;
    private ArrayList<String> dataSource3;
    private ArrayList<String> dataSource4;
    ArrayList<String> date_List;
    /**
     * Maps an id to its last sync text; when the map itself is null, the lookup throws the same
     * NullPointerException as a missing id, so the row reads Not synced.
     */
    HashMap<String, String> dataSource5;
    private ArrayList<String> dataSource6;
    Context context;
    LayoutInflater inflater;

    /**
     * With ids alone, the other lists and the map stay null, so location, area and date are blank
     * and the sync line reads Not synced.
     */
    public My_Fir_BaseAdapter(Context context, ArrayList<String> dataArgs) {
        dataSource1 = dataArgs;
        this.context = context;
        inflater = LayoutInflater.from(this.context);
    }

    /**
     * data, data1, data2 and data3 feed ID, LOCATION, SQFT and FDATE in that order, and data5
     * supplies sync text per id.
     */
    public My_Fir_BaseAdapter(Context context, ArrayList<String> data, ArrayList<String> data1, ArrayList<String> data2, ArrayList<String> data3, HashMap<String, String> data5) {
        dataSource1 = data;
        dataSource2 = data1;
        dataSource3 = data2;
        dataSource4 = data3;
        dataSource5 = data5;
        this.dataSource6 = dataSource6;
        this.context = context;

        inflater = LayoutInflater.from(this.context);
    }

    public My_Fir_BaseAdapter(Context context) {

    }

    @Override
    public int getCount() {
        // Only dataSource1 sets the row count, so the other lists, where given, must be at least as
        // long or getView throws IndexOutOfBoundsException.
        return dataSource1.size();
    }

    /**
     * Returns the position itself as an Integer, not the row's text.
     */
    @Override
    public Object getItem(int i) {
        return i;
    }

    /**
     * Every row reports id 0.
     */
    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        MyViewHolder mViewHolder;
        if (view == null) {
            // Passing the parent supplies layout params, and false leaves attaching the row to the
            // list.
            view = inflater.inflate(R.layout.list_itemcor, viewGroup, false);
            mViewHolder = new MyViewHolder(view);
            // The holder is kept in the tag so a recycled row skips the findViewById calls.
            view.setTag(mViewHolder);
        } else {
            mViewHolder = (MyViewHolder) view.getTag();
        }

        // Recycled rows keep their old text and icon, so each is cleared before the row is refilled.
        mViewHolder.DAY.setBackgroundResource(0);
        mViewHolder.FDATE.setText("");
        mViewHolder.ID.setText("");
        mViewHolder.LOCATION.setText("");
        mViewHolder.PHOTO.setText("");
        mViewHolder.SQFT.setText("");
        // The font is read from assets on each getView call and set on the five text fields.
        Typeface tf = Typeface.createFromAsset(mViewHolder.ID.getContext().getAssets(), "RobotoSlab-Light.ttf");
        mViewHolder.ID.setTypeface(tf);
        mViewHolder.LOCATION.setTypeface(tf);
        mViewHolder.SQFT.setTypeface(tf);
        mViewHolder.PHOTO.setTypeface(tf);
        mViewHolder.FDATE.setTypeface(tf);
        mViewHolder.ID.setText(dataSource1.get(i));
        // A null list gives an empty field instead of a lookup.
        mViewHolder.LOCATION.setText(dataSource2 == null ? "" : dataSource2.get(i));
        mViewHolder.SQFT.setText(dataSource3 == null ? "" : dataSource3.get(i));
        String date = dataSource4 == null ? "" : dataSource4.get(i);
        mViewHolder.FDATE.setText(date);

        try {
            // An id missing from the map gives null, gg.equals throws, and the catch marks the row
            // "Not synced". An empty sync value leaves PHOTO and DAY blank.
            String gg = dataSource5.get(dataSource1.get(i));

            if (!gg.equals("")) {
                mViewHolder.PHOTO.setText("Last sync : " + gg);
                // A non-empty sync value shows the verificationshw icon; the catch below shows
                // verificationmark instead.
                mViewHolder.DAY.setBackgroundResource(R.drawable.verificationshw);

            }
        } catch (NullPointerException n) {
            // no sync entry for this id
            mViewHolder.PHOTO.setText("Last sync : " + "Not synced ");
            mViewHolder.DAY.setBackgroundResource(R.drawable.verificationmark);

        }
        return view;
    }

    /**
     * Caches the row's child views, found once when the row is inflated.
     */
    private class MyViewHolder {
        protected TextView ID;
        protected TextView LOCATION;
        protected TextView SQFT;
        protected TextView PHOTO;
        protected TextView MONTH;
        protected ImageView DAY;
        protected TextView FDATE;


        public MyViewHolder(View item) {
            this.ID = (TextView) item.findViewById(R.id.textView2);
            this.LOCATION = (TextView) item.findViewById(R.id.textView3);

            this.SQFT = (TextView) item.findViewById(R.id.textView4);
            this.PHOTO = (TextView) item.findViewById(R.id.textView5);
            // DAY is an ImageView; getView sets the sync icon as its background.
            this.DAY = (ImageView) item.findViewById(R.id.textView6);
            this.FDATE = (TextView) item.findViewById(R.id.textView8);

        }
    }
}
