/*
 * Lists numbered shop floor rows in an activity's dynamic_REL layout, followed by a Submit button
 * that opens firAddDatalbr. Each row, when tapped, opens the shopfloor screen for its position.
 * sendCNT must run before add: it fills the shared label list and floorTotal. add reads both to
 * build the rows and place the button, and every click reads floorTotal again when it fires.
 */
package com.cyvotia.iaats.basicdataapp;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;

public class Dynamic_Shopflr_Operationlbr {

    private static String L_shape;
    private static Context ctx;
    private static int floorTotal;
    private static int position1 = -1;
    private static ArrayList<String> Lable = new ArrayList<>();

    /**
     * Replaces the labels with Shop Floor 1 through Shop Floor CNT_IN and always returns 0. A
     * CNT_IN of 0 or less leaves the list empty.
     */
    public static int sendCNT(int CNT_IN) {

        String SF = "Shop Floor";
        Lable.clear();
        for (int i = 1; i <= CNT_IN; i++) {
            String label = SF.concat(" " + i);
            Lable.add(label);
        }
        floorTotal = CNT_IN;
        return 0;
    }


    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    public static void add(final Activity act, final Context ctx) {
        final LinearLayout Linear = (LinearLayout) act.findViewById(R.id.dynamic_REL);
        // Clearing first lets add run again without duplicating rows.
        Linear.removeAllViews();

        for (String s : Lable) {
            final LinearLayout newView = (LinearLayout) act.getLayoutInflater().inflate(R.layout.shopflr_tst_layoutlbr, null);
            newView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            TextView txtO = (TextView) newView.findViewById(R.id.TVTESTTTTTTTT);
            txtO.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    String S="";
                    Intent i = new Intent(ctx, shopfloor.class);
                    // The position is looked up at click time and made 1-based, so the first row
                    // sends 1.
                    int i1 = Linear.indexOfChild(newView);
                    i1++;
                    Linear.getChildAt(Linear.indexOfChild(newView)).setAlpha(0.4f);
                    S = Integer.valueOf(i1).toString();
                    final String S_TOT = Integer.valueOf(floorTotal).toString();
                    Toast.makeText(ctx,"shop floor count : "+S,Toast.LENGTH_SHORT).show();
                    i.putExtra("shop_flr_count",S);
                    i.putExtra("shop_flr_TOT_count",S_TOT);

                    // ctx may not be an Activity, and starting an activity from a non-Activity
                    // Context requires FLAG_ACTIVITY_NEW_TASK.
                    i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    ctx.startActivity(i);
                }
            });
            txtO.setText(s);
            Linear.addView(newView);
        }
        Button s = new Button(act);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(new LinearLayout.LayoutParams(280, 100));
        lp.setMargins(220, 0, 0, 0);
        s.setText("Submit");
        s.setTextSize(18);
        s.setLayoutParams(lp);
        s.setGravity(Gravity.CENTER);
        s.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    Intent tr = new Intent(ctx,firAddDatalbr.class);
                    act.startActivity(tr);

                }catch (Exception e){
                }

            }
        });
        // Index floorTotal puts the button after the rows only while floorTotal equals the label
        // count. An index past the current child count makes addView throw.
        Linear.addView(s, floorTotal);
    }

}
