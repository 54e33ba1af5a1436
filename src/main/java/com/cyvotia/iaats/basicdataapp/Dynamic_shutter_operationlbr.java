/*
 * Builds a vertical list of numbered shutter rows inside the activity's dynamic_LL layout,
 * followed by a Submit button. sendCNT must run first, because it fills the shared static label
 * list and the total that add reads when it inflates one row per label. Tapping a row dims it and
 * opens the docking form with that shutter's 1-based number and the total. Submit moves on to the
 * data-entry screen.
 */
package com.cyvotia.iaats.basicdataapp;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;

public class Dynamic_shutter_operationlbr {

    private  static int shutterTotal ;

    private static ArrayList<String> Lable1 = new ArrayList<String>();
    public static int sendCNT(int cont)
    {
        String p ="Shutter" ;

        // Clearing first makes a repeated call replace the labels rather than append to them. For
        // cont = 3 the list becomes "Shutter 1", "Shutter 2", "Shutter 3", and a cont of zero or
        // less leaves it empty.
        Lable1.clear();

        for (int i=1;i<=cont;i++)
        {   String st = p.concat ( " "+i );

            Lable1.add ( st );
        }
        shutterTotal = cont;
        return 0;
    }
    public  static    void add(final Activity activity , final Context context)
    {

        final SharedPreferences pref = activity.getSharedPreferences("MySHTR",Context.MODE_PRIVATE);
        final SharedPreferences.Editor edit = pref.edit();


        final LinearLayout Linear = (LinearLayout) activity.findViewById(R.id.dynamic_LL);
        // Emptying the container first keeps a second call from stacking duplicate rows and Submit
        // buttons.
        Linear.removeAllViews();
       for (String  lbl : Lable1) {
            final LinearLayout newView = (LinearLayout) activity.getLayoutInflater().inflate(R.layout.shutter_tst_layoutlbr, null);
            newView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            final TextView tv =(TextView) newView.findViewById(R.id.TVshuter_limit);


            tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, Docking_Loading_formlbr.class);

                    // Rows are added before Submit, so their child indexes run 0..n-1. Tapping the
                    // second of three rows gives pn = 2, sent along with a total of "3".
                    int pn = Linear.indexOfChild(newView) +1 ;
                    String temwadg = Integer.valueOf(pn).toString();
                    String tempwidth_tot = Integer.valueOf(shutterTotal).toString();
                    // Dims the tapped row to 40% opacity, leaving it on screen as a visible mark
                    // that it was opened.
                    Linear.getChildAt(Linear.indexOfChild(newView)).setAlpha(0.4f);
                    Toast.makeText(context, "shutter count : "+temwadg, Toast.LENGTH_SHORT).show();
                    intent.putExtra("shtr_count",temwadg);
                    intent.putExtra("shtr_TOT_count",tempwidth_tot);
                    // The new-task flag lets the start succeed when context is not an Activity.
                    intent.setFlags( Intent.FLAG_ACTIVITY_NEW_TASK );
                    context.startActivity( intent );

                }
            });


            tv.setText(lbl);
            Linear.addView(newView);

        }
        Button sbmt = new Button(activity);
        sbmt.setText("Submit");
        sbmt.setTextSize(18);
        LinearLayout.LayoutParams layoutParam = new LinearLayout.LayoutParams(new LinearLayout.LayoutParams(280,100));
        layoutParam.setMargins(220,0,0,0);
        sbmt.setLayoutParams(layoutParam);
        sbmt.setGravity(Gravity.CENTER);
        sbmt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent tre = new Intent(context,firAddDatalbr.class);
                activity.startActivity(tre);


            }
        });

        Linear.addView(sbmt);

    }
}
