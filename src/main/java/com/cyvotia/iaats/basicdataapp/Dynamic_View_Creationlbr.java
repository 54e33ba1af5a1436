/*
 * Appends or removes a single capacity text row in one of seven containers of the calling
 * activity. Each add method inflates a row, writes a label followed by the given value, appends
 * the row and stores its index in a static field kept for that container. The matching remove
 * method deletes the child at that stored index. Indexes are not re-checked, so a remove is
 * correct only after its own add, with no other child added or removed before it in that
 * container. A second add overwrites the index of the first.
 */
package com.cyvotia.iaats.basicdataapp;

import android.app.Activity;
import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

public class Dynamic_View_Creationlbr {

    /**
     * One stored index per container, -1 until its add runs: position2 crane_layout, 3
     * electri_dynamic_lay, 4 Dynamic_air_lay, 5 dyn_swrege_lay, 6 sumpLL, 7 dyn_water_lay_2, 8
     * dyncafelay.
     */
    private static int position2 = -1;
    private static int position3 = -1;
    private static int position4 = -1;
    private static int position5 = -1;
    private static int position6 = -1;
    private static int position7 = -1;
    private static int position8 = -1;





    /**
     * countI is shown exactly as given after the label, so "5" displays Capacity in Tonne : 5.
     * Inflating with a null root drops the XML root's layout params, so addView gives the row the
     * container's default params.
     */
    public static void addTXTview(Activity ac, Context ctx, String countI)
    {
        LinearLayout Linear = (LinearLayout) ac.findViewById(R.id.crane_layout);
        LinearLayout newView = (LinearLayout) ac.getLayoutInflater().inflate(R.layout.txtview_dynamiclbr, null);
        TextView txtO = (TextView) newView.findViewById(R.id.TV_craneCAPCITY);
        txtO.setText("Capacity in Tonne : "+countI);
        Linear.addView(newView);
        // Right after addView, indexOfChild returns the last index, which equals the number of
        // earlier children.
        position2=Linear.indexOfChild(newView);

    }
    public static void rmvTXTview(Activity ac, Context ctx){

        LinearLayout Linear = (LinearLayout) ac.findViewById(R.id.crane_layout);
        try
        {
           // Only NullPointerException is caught, for example when crane_layout is not in the
           // current layout and findViewById returns null. Other exceptions still propagate.
           Linear.removeViewAt(position2);
        }catch(NullPointerException nep)
        {
            nep.printStackTrace();
        }
    }


    public static void addTXTview_elec(Activity ac, Context ctx, String countI)
    {
        LinearLayout Linear = (LinearLayout) ac.findViewById(R.id.electri_dynamic_lay);
        LinearLayout newView = (LinearLayout) ac.getLayoutInflater().inflate(R.layout.txtview_dynamiclbr, null);
        TextView txtO = (TextView) newView.findViewById(R.id.TV_craneCAPCITY);
        txtO.setText("Back Up power capacity : "+countI);
        Linear.addView(newView);
        // Stored in position3, which rmvTXTview_elec alone reads.
        position3=Linear.indexOfChild(newView);

    }
    public static void rmvTXTview_elec(Activity ac, Context ctx){

        LinearLayout Linear = (LinearLayout) ac.findViewById(R.id.electri_dynamic_lay);
        try
        {
            Linear.removeViewAt(position3);
        }catch(NullPointerException nep)
        {
            nep.printStackTrace();
        }
    }







    public static void addTXTview_air(Activity ac, Context ctx, String countI)
    {
        LinearLayout Linear = (LinearLayout) ac.findViewById(R.id.Dynamic_air_lay);
        LinearLayout newView = (LinearLayout) ac.getLayoutInflater().inflate(R.layout.txtview_dynamiclbr, null);
        TextView txtO = (TextView) newView.findViewById(R.id.TV_craneCAPCITY);
        txtO.setText("Air Compressor capacity : "+countI);
        Linear.addView(newView);
        // Stored in position4, which rmvTXTview_air alone reads.
        position4=Linear.indexOfChild(newView);

    }
    public static void rmvTXTview_air(Activity ac, Context ctx){

        LinearLayout Linear = (LinearLayout) ac.findViewById(R.id.Dynamic_air_lay);
        try
        {
            Linear.removeViewAt(position4);
        }catch(NullPointerException nep)
        {
            nep.printStackTrace();
        }
    }





    public static void addTXTview_sew(Activity ac, Context ctx, String countI)
    {
        LinearLayout Linear = (LinearLayout) ac.findViewById(R.id.dyn_swrege_lay);
        LinearLayout newView = (LinearLayout) ac.getLayoutInflater().inflate(R.layout.txtview_dynamiclbr, null);
        TextView txtO = (TextView) newView.findViewById(R.id.TV_craneCAPCITY);
        txtO.setText("Sewareage capacity : "+countI);
        Linear.addView(newView);
        // Stored in position5, which rmvTXTview_sew alone reads.
        position5=Linear.indexOfChild(newView);

    }
    public static void rmvTXTview_sew(Activity ac, Context ctx){

        LinearLayout Linear = (LinearLayout) ac.findViewById(R.id.dyn_swrege_lay);
        try
        {
            Linear.removeViewAt(position5);
        }catch(NullPointerException nep)
        {
            nep.printStackTrace();
        }
    }





    public static void addTXTview_cafeteria(Activity ac, Context ctx, String countI)
    {
        LinearLayout Linear = (LinearLayout) ac.findViewById(R.id.dyncafelay);
        LinearLayout newView = (LinearLayout) ac.getLayoutInflater().inflate(R.layout.txtview_dynamiclbr, null);
        TextView txtO = (TextView) newView.findViewById(R.id.TV_craneCAPCITY);
        txtO.setText("Cafeteria seating capacity : "+countI);
        Linear.addView(newView);
        // Stored in position8, which rmvTXTview_cafeteria alone reads.
        position8=Linear.indexOfChild(newView);

    }
    public static void rmvTXTview_cafeteria(Activity ac, Context ctx){

        LinearLayout Linear = (LinearLayout) ac.findViewById(R.id.dyncafelay);
        try
        {
            Linear.removeViewAt(position8);
        }catch(NullPointerException nep)
        {
            nep.printStackTrace();
        }
    }





    public static void addTXTview_water(Activity ac, Context ctx, String countI)
    {
        LinearLayout Linear = (LinearLayout) ac.findViewById(R.id.sumpLL);
        // The sump row uses its own txtview_for_sumplbr layout and sumppppppp text view, unlike
        // the other add methods.
        LinearLayout newView = (LinearLayout) ac.getLayoutInflater().inflate(R.layout.txtview_for_sumplbr, null);
        TextView txtO = (TextView) newView.findViewById(R.id.sumppppppp);
        txtO.setText("Sump capacity : "+countI);
        Linear.addView(newView);
        position6=Linear.indexOfChild(newView);

    }

    public static void addTXTview_water1(Activity ac, Context ctx, String countI)
    {
        LinearLayout Linear = (LinearLayout) ac.findViewById(R.id.dyn_water_lay_2);
        LinearLayout newView = (LinearLayout) ac.getLayoutInflater().inflate(R.layout.txtview_dynamiclbr, null);
        TextView txtO = (TextView) newView.findViewById(R.id.TV_craneCAPCITY);
        txtO.setText("Overhead Tank capacity : "+countI);
        Linear.addView(newView);
        position7=Linear.indexOfChild(newView);

    }

    /**
     * Removes the overhead tank row at the index saved in position7 by addTXTview_water1.
     */
    public static void rmvTXTview_water1(Activity ac, Context ctx){

        LinearLayout Linear = (LinearLayout) ac.findViewById(R.id.dyn_water_lay_2);
        try
        {
            Linear.removeViewAt(position7);
        }catch(NullPointerException nep)
        {
            nep.printStackTrace();
        }
    }





    /**
     * Removes the sump row at the index saved in position6 by addTXTview_water.
     */
    public static void rmvTXTview_wateer(Activity ac, Context ctx){

        LinearLayout Linear = (LinearLayout) ac.findViewById(R.id.sumpLL);
        try
        {
            Linear.removeViewAt(position6);
        }catch(NullPointerException nep)
        {
            nep.printStackTrace();
        }
    }

    /**
     * Removes the child at index 1 in both the overhead tank and sump containers, ignoring
     * position6 and position7. It matches the added rows only when each follows exactly one
     * earlier child. If the first removal succeeds and the second throws, the first stays removed.
     */
    public static void rmvTXTview_water(Activity ac, Context ctx){

        LinearLayout Linear = (LinearLayout) ac.findViewById(R.id.dyn_water_lay_2);
        LinearLayout Linear1 = (LinearLayout) ac.findViewById(R.id.sumpLL);
        try
        {
            Linear.removeViewAt(1);
            Linear1.removeViewAt(1);
        }catch(NullPointerException nep)
        {
            nep.printStackTrace();
        }
    }

}
