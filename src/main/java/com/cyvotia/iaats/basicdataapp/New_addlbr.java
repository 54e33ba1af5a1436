/*
 * Lets the user page through photos whose file paths come in the launching intent, type a caption
 * per photo and toggle a flag per photo, then save them under the id kept in shared preferences.
 * onCreate first reads the stored flags and captions for that id from the database, padding both
 * out to the photo count, and only then builds the pager and the thumbnail strip, which read those
 * lists. values holds captions and setcheck holds flags, both indexed like paths, while index
 * marks the page whose caption the text box edits. A long press deletes a photo's file and its
 * entries in all three lists, and back offers to save the count, flags and captions through the
 * helper.
 */
package com.cyvotia.iaats.basicdataapp;

import android.content.ClipData;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Vibrator;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.GestureDetector;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

import org.json.JSONArray;
import org.json.JSONException;

public class New_addlbr extends AppCompatActivity {
    ViewPager viewPager;
    ViewPagerAdapterlbr adapter;
    int[] images;
    /**
     * Current pager page; the caption watcher writes into values at this position.
     */
    int index;
    /**
     * Captions, one per entry in paths at the same position.
     */
    ArrayList<String> values = new ArrayList<>();
    EditText et1;
    DatabaseHelperlbr helper = new DatabaseHelperlbr(this);
    String iddd;
    ArrayList<String> caption;
    /**
     * At 1, back asks to save. onCreate sets it to 1 and nothing here sets it back.
     */
    int MODIFY = 0;
    ArrayList<String> valuesn;
    HorizontalScrollView hv;
    /**
     * Photo file paths, replaced in onCreate by the intent's uris list.
     */
    ArrayList<String> paths = new ArrayList<>();
    private LinearLayout llayout;
    ClipData clipData;
    FloatingActionButton FAB;
    /**
     * Flag strings "1" or "0", one per photo; a checked box corresponds to "0".
     */
    JSONArray setcheck;
    float initialX;
    GestureDetector gestureDetector;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.vplbr);
        // whibs_id picks the database row to load and save, and also titles the toolbar.
        SharedPreferences prefi = getSharedPreferences("whibsID", Context.MODE_PRIVATE);

        hv = (HorizontalScrollView) findViewById(R.id.horizontalScrollViewlbr);
        llayout = (LinearLayout) findViewById(R.id.onetwo);
        Toolbar tb = (Toolbar) findViewById(R.id.my_toolbar);
        tb.setTitle(prefi.getString("whibs_id", ""));
        tb.setTitleTextColor(Color.rgb(255, 255, 255));
        tb.showOverflowMenu();
        tb.getMenu().add("Settings");


        Button btn = new Button(this);
        iddd = prefi.getString("whibs_id", "");
        btn.setText("save");
        btn.setTextColor(Color.WHITE);
        btn.setClickable(true);
        btn.setBackgroundResource(R.drawable.bg_key);
        RelativeLayout.LayoutParams LP = new RelativeLayout.LayoutParams(200, ViewGroup.LayoutParams.MATCH_PARENT);
        LP.setMargins(270, 0, 0, 0);
        LP.addRule(RelativeLayout.END_OF);

        btn.setLayoutParams(LP);

        Intent intas = getIntent();
        // paths.size() is read below, so the launching intent must carry a uris list.
        paths = intas.getStringArrayListExtra("uris");


        MODIFY = 1;

        et1 = (EditText) findViewById(R.id.vv);


        // load the checkbox states for this id, padding with "1" for new photos
        try {
            // Column 1 holds the id, column 3 the flags as JSON and column 4 the captions; if
            // several rows match the id, the last one's flags are kept.
            Cursor ccc = helper.GGEETT();

            if (ccc != null) {
                if (ccc.moveToFirst()) {
                    do {
                        String idd = ccc.getString(1);
                        if (idd.equals(iddd)) {
                            try {
                                if (ccc.getString(3) != null && !ccc.getString(3).equals("")) {

                                    try {

                                        setcheck = new JSONArray(ccc.getString(3));
                                        // Shorter stored flags are extended with "1"; for example,
                                        // 2 stored flags and 4 paths put "1" at 2 and 3. Longer
                                        // stored flags are kept whole.
                                        if (setcheck.length() < paths.size()) {
                                            for (int i = setcheck.length(); i < paths.size(); i++) {
                                                setcheck.put(i, "1");

                                            }
                                        }

                                    } catch (JSONException e) {
                                        // Unreadable flags start over at "1" for every photo.
                                        e.printStackTrace();
                                        setcheck = new JSONArray();
                                        for (int i = 0; i < paths.size(); i++) {
                                            setcheck.put(i, "1");
                                        }
                                    }
                                } else {
                                    // No stored flags: each photo starts at "1".
                                    setcheck = new JSONArray();
                                    for (int i = 0; i < paths.size(); i++) {
                                        setcheck.put(i, "1");

                                    }
                                }
                            } catch (Exception h) {
                                Toast.makeText(this, "rye" + h, Toast.LENGTH_SHORT).show();
                            }
                        }
                    } while (ccc.moveToNext());
                }
                ccc.close();
            }
        } catch (Exception d) {
            Toast.makeText(this, "execp" + d, Toast.LENGTH_SHORT).show();
        }
        // load the captions for this id
        try {
            // A second pass over a new query reads only the captions column.
            Cursor ccc = helper.GGEETT();
            if (ccc != null) {
                if (ccc.moveToFirst()) {
                    do {
                        String idd = ccc.getString(1);
                        if (idd.equals(iddd)) {
                            try {

                                // Captions are saved joined by ", " with their own commas as %2C,
                                // so ["a","b,c"] is stored as "a, b%2Cc" and read back as "a" and
                                // "b,c". A null column throws, and each photo gets a blank caption.
                                caption = new ArrayList<>(Arrays.asList(ccc.getString(4).split(",")));
                                for (int i = 0; i < caption.size(); i++) {
                                    caption.set(i, caption.get(i).trim().replace("%2C", ",").replace("%25", "%"));
                                }

                                // Equal counts copy the captions unchanged.
                                if (paths.size() == caption.size()) {
                                    for (int i = 0; i < caption.size(); i++) {
                                        values.add(caption.get(i));

                                    }
                                } else {
                                    int bb = paths.size();
                                    values.addAll(caption);
                                    int gg = values.size();
                                    // The stored captions come first, and fin is how many blank
                                    // captions follow. For example, 3 paths and 2 captions add ""
                                    // at 2. With fewer paths than captions, nothing is added.
                                    int fin = bb - gg;
                                    if (paths.size() > caption.size()) {
                                        for (int i = 0; i < fin; i++) {
                                            values.add(i + gg, "");
                                        }
                                    }


                                }

                            } catch (NullPointerException r) {
                                // values may already hold captions from an earlier matching row,
                                // so the blanks start at its current size.
                                for (int i = values.size(); i < paths.size(); i++) {
                                    values.add("");
                                }
                            }
                        }
                    } while (ccc.moveToNext());
                }
                ccc.close();
            }
        } catch (Exception r) {

        }

        viewPager = (ViewPager) findViewById(R.id.pager);

        // The pager shows the photos in paths order, so page numbers line up with values and
        // setcheck.
        adapter = new ViewPagerAdapterlbr(New_addlbr.this, paths);
        viewPager.setAdapter(adapter);


        // Must run after the loads above, since each thumbnail reads setcheck.
        inflateThumbnails();
        et1.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                try {
                    // A page past the end of values throws, and the keystroke is not stored.
                    values.set(index, s.toString().trim());

                } catch (IndexOutOfBoundsException inn) {


                }

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

                // et1 shows the new page's own caption, empty when it has none.
                index = position;
                et1.setText(index < values.size() ? values.get(index).trim() : "");


            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        try {
            // Shows the first caption; with no captions the exception is swallowed and the box
            // stays empty.
            et1.setText(values.get(0));
        } catch (Exception r) {

        }

    }

    /**
     * Adds a thumbnail and checkbox for each path to llayout, with listeners bound to that
     * position. An index beyond setcheck throws JSONException, which is only logged, so that box
     * stays unchecked.
     */
    private void inflateThumbnails() {
        for (int i = 0; i < paths.size(); i++) {
            View vieew = getLayoutInflater().inflate(R.layout.hzimageview, null);
            ImageView imageView = (ImageView) vieew.findViewById(R.id.img_thumb);
            CheckBox chkbox = (CheckBox) vieew.findViewById(R.id.checkBox8);
            String chk;
            try {

                try {
                    chk = setcheck.get(i).toString();
                    // Only "0" checks the box; "1" and any other value leave it unchecked.
                    if (!chk.equals("1")) {
                        if (chk.equals("0")) {
                            chkbox.setChecked(true);
                        }
                    }
                } catch (NullPointerException e) {

                    // Reached when setcheck is null, which happens when no row matched the id. It
                    // opens the list screen once and builds no more thumbnails.
                    Intent setIntent = new Intent(getApplicationContext(), Fir_List_Activitylbr.class);

                    startActivity(setIntent);
                    return;


                }


            } catch (JSONException e) {
                e.printStackTrace();
            }

            chkbox.setOnClickListener(checkboxclick(i));

            imageView.setOnClickListener(onclick(i));
            imageView.setOnLongClickListener(longclick(i));

            // Decodes the whole file at full size, with no sampling.
            File hh = new File(paths.get(i));
            Bitmap myBitmap = BitmapFactory.decodeFile(hh.getAbsolutePath());
            imageView.setImageBitmap(myBitmap);
            llayout.addView(vieew);

        }

    }

    /**
     * Toggles the flag at i between "1" and "0" to follow the box; any other value is left as it
     * is.
     */
    private View.OnClickListener checkboxclick(final int i) {

        return new View.OnClickListener() {
            public void onClick(View v) {
                String k;
                try {
                    k = New_addlbr.this.setcheck.get(i).toString();
                    if (k.equals("1")) {
                        New_addlbr.this.setcheck.put(i, "0");
                    } else {
                        if (k.equals("0")) {
                            New_addlbr.this.setcheck.put(i, "1");

                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }


            }
        };
    }

    /**
     * Asks before removing photo i. On YES it deletes the file and removes position i from paths,
     * values and setcheck. It then rebuilds the thumbnails and the pager, so the index each
     * listener holds matches the shorter lists again.
     */
    private View.OnLongClickListener longclick(final int i) {
        return new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                Vibrator vb = (Vibrator) getApplicationContext().getSystemService(Context.VIBRATOR_SERVICE);
                vb.vibrate(150);

                AlertDialog.Builder alertDialog = new AlertDialog.Builder(New_addlbr.this, R.style.home_alert);
                alertDialog.setTitle(" Remove");
                alertDialog.setMessage("Are you sure want to remove this photo?");
                alertDialog.setIcon(R.drawable.warn);

                // Setting Positive "Yes" Btn
                alertDialog.setPositiveButton("YES",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                MODIFY = 1;
                                File file = new File(paths.get(i));


                                boolean deleted = file.delete();

                                // The lists are trimmed whether or not the file was deleted.
                                if (deleted) {
                                    Toast.makeText(New_addlbr.this, "Photo Deleted", Toast.LENGTH_SHORT).show();

                                } else {
                                    Toast.makeText(New_addlbr.this, "Something went wrong please refresh the app ", Toast.LENGTH_SHORT).show();

                                }

                                paths.remove(i);
                                values.remove(i);
                                setcheck.remove(i);
                                if (paths.size() == 0) {
                                    values.clear();
                                    et1.setText("");
                                } else {
                                    // Returns to the first page and shows that photo's caption.
                                    viewPager.setCurrentItem(0);

                                    et1.setText((values.get(0)).trim());
                                }


                                if ((llayout) != null) {
                                    llayout.removeAllViews();
                                    inflateThumbnails();
                                    viewPager.setAdapter(new ViewPagerAdapterlbr(New_addlbr.this, paths));
                                } else {
                                    startActivity(new Intent(getApplicationContext(), New_addlbr.class));
                                }


                            }
                        });
                // Setting Negative "NO" Btn
                alertDialog.setNegativeButton("NO",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.cancel();
                            }
                        });
                alertDialog.show();
                // Returning false leaves the long press unconsumed, so a click can still follow.
                return false;
            }
        };
    }

    /**
     * Animates the tapped thumbnail and moves the pager to its photo.
     */
    private View.OnClickListener onclick(final int i) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Animation anim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.abc_grow_fade_in_from_bottom);
                v.startAnimation(anim);
                viewPager.setCurrentItem(i);

            }
        };
    }

    /**
     * With MODIFY at 1 it shows a dialog: SAVE writes a Contacts1lbr record through PhotoINS, and
     * CANCEL discards the edits. Both choices open firAddDatalbr and finish this screen. Otherwise
     * it opens firAddDatalbr and clears the captions without finishing.
     */
    @Override
    public void onBackPressed() {
        SharedPreferences prefi = getSharedPreferences("whibsID", Context.MODE_PRIVATE);
        final Contacts1lbr c1 = new Contacts1lbr();
        // A focused caption box counts as an edit.
        if (et1.hasFocus()) {

            New_addlbr.this.MODIFY = 1;

        }
        if (MODIFY == 1) {
            AlertDialog.Builder alert = new AlertDialog.Builder(New_addlbr.this, R.style.MyAlertDialogStyle);
            alert.setTitle("Data Modified");
            alert.setIcon(R.drawable.warn);

            alert.setMessage("Do you want to save the changes ? ");
            alert.setPositiveButton("SAVE", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    c1.setIdd(prefi.getString("whibs_id", ""));
                    // Stores the photo count, the flags as JSON text, and the captions joined by
                    // ", ", each with "%" as %25 and "," as %2C.
                    c1.setWeeknumbr(paths.size());
                    c1.setCatog(String.valueOf(setcheck));
                    ArrayList<String> stored = new ArrayList<>();
                    for (String v : values) {
                        stored.add(v.replace("%", "%25").replace(",", "%2C"));
                    }
                    // toString gives "[a, b]"; dropping the first and last characters leaves "a,
                    // b", the form that onCreate splits on commas.
                    c1.setCaption(String.valueOf(stored.toString().substring(1, stored.toString().length() - 1)));
                    c1.setPhotostus("Data_Modified");
                    helper.PhotoINS(c1);
                    // Opens firAddDatalbr and finishes this screen.
                    startActivity(new Intent(getApplicationContext(), firAddDatalbr.class));
                    Toast.makeText(New_addlbr.this, "saved", Toast.LENGTH_LONG).show();
                    finish();

                }
            });
            alert.setNegativeButton("CANCEL", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    startActivity(new Intent(getApplicationContext(), firAddDatalbr.class));
                    finish();

                }
            });
            alert.show();
        } else {
            startActivity(new Intent(getApplicationContext(), firAddDatalbr.class));
            values.clear();


        }
    }

    /**
     * Builds one fixed-size ImageView per path and decodes each photo scaled down to about
     * thumbnail size.
     */
    public class ImageAdapter extends BaseAdapter {
        final ArrayList<ImageView> imARRAY = new ArrayList<>();
        private Context context;


        public ImageAdapter(Context c) {
            context = c;

        }


        @Override
        public int getCount() {
            return paths.size();
        }

        @Override
        public Object getItem(int position) {
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {

            ImageView imageView;
            if (view == null) {
                imageView = new ImageView(context);

                // Fixed 200 by 205 pixel cells, stretched to fit.
                ViewGroup.LayoutParams lb = new ViewGroup.LayoutParams(200, 205);

                imageView.setLayoutParams(lb);
                imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                imageView.setPadding(5, 20, 10, 0);
            } else {
                imageView = (ImageView) view;
            }


            // read the bounds only, then pick a power-of-two sample size
            BitmapFactory.Options op = new BitmapFactory.Options();
            op.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(paths.get(i), op);
            int width_tmp = op.outWidth;
            int height_tmp = op.outHeight;
            int scale = 1;
            // Halves while both halves stay at least 50. For example, 1600x1200 goes to 800x600,
            // 400x300, 200x150 and 100x75, then stops because 75/2 is 37; that gives scale 16 and
            // a bitmap of about 100x75.
            while (true) {
                if (width_tmp / 2 < 50
                        || height_tmp / 2 < 50) {
                    break;
                }
                width_tmp /= 2;
                height_tmp /= 2;
                scale *= 2;
            }
            Bitmap bm;
            BitmapFactory.Options o2 = new BitmapFactory.Options();
            o2.inSampleSize = scale;
            bm = BitmapFactory.decodeFile(paths.get(i), o2);
            imageView.setImageBitmap(bm);


            return imageView;
        }
    }
}
