/*
 * Takes a description for a point whose latitude and longitude arrive as the print1 and print2
 * extras, shows the pair, and on submit stores the point locally and posts it to a server.
 * submitDetails checks the text, stamps the time and writes the local row first; register then
 * uploads the same values, plus the accuracy extra A, on an AsyncTask. The reply text decides the
 * next step: success leads to the record list, and anything else shows an error with a Settings
 * button.
 */
package com.cyvotia.iaats.basicdataapp;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import java.text.DateFormat;
import java.util.Date;
import java.util.HashMap;

public class propertylbr extends Activity {
    /**
     * Endpoint that every upload in register posts to.
     */
    private static final String REGISTER_URL = "https://upload.example/dev/test.php";
    DatabaseHelperlbr helper = new DatabaseHelperlbr(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.propertylbr);

        Button submit = (Button) findViewById(R.id.s_btn);

        TextView t1 = (TextView) findViewById(R.id.tv_loc);
        String m = getIntent().getStringExtra("print1");
        String n = getIntent().getStringExtra("print2");
        // A missing extra shows as "null" in the label, because string concatenation turns null
        // into that text.
        t1.setText(m + "," + n);
        submit.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                submitDetails();
            }
        });
    }

    public void submitDetails() {
        EditText e1 = (EditText) findViewById(R.id.edit1);
        String str = e1.getText().toString();
        // Only an empty description is rejected; whitespace alone passes.
        if (str.equals("")) {
            Toast.makeText(this, "please add description", Toast.LENGTH_SHORT).show();
        } else {
            // The check-in time uses the device's default date-time format and time zone, so the
            // text sent differs between locales.
            DateFormat df = DateFormat.getDateTimeInstance();
            String GMT = df.format(new Date());
            String m1 = getIntent().getStringExtra("print1");
            String n1 = getIntent().getStringExtra("print2");
            String n2 = getIntent().getStringExtra("A");
            // Parsing happens before any save, so a non-numeric or absent print1 or print2 throws
            // here and nothing is stored or sent.
            double d1 = Double.parseDouble(m1);
            double d2 = Double.parseDouble(n1);
            Contactslbr c = new Contactslbr();
            c.setProp_id(str);
            c.setProp_LAT(d1);
            c.setProp_LANG(d2);
            c.setCheckIN(GMT);
            // The local insert runs before the upload, so the row is kept even when the upload
            // later fails.
            helper.insertDB(c);
            // Sends the original extra strings, not the parsed doubles; A is passed through as the
            // accuracy.
            register(str, m1, n1, GMT, n2);
        }
    }

    private void register(String prop_id, String lattitude, String longitude, String checkin, String accuracy) {
        // Declared inside register, so each call builds a fresh task; an AsyncTask instance can
        // run only once.
        class RegisterUser extends AsyncTask<String, Void, String> {

            ProgressDialog loading;
            SendtoDBlbr dB = new SendtoDBlbr();

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                // Indeterminate and cancelable; cancelling only hides the dialog while the request
                // keeps running.
                loading = ProgressDialog.show(propertylbr.this, "Data uploading....", null, true, true);

            }

            @Override
            protected void onPostExecute(String SS) {
                super.onPostExecute(SS);
                // A screen closed or rotated meanwhile has no window left for the dialogs.
                if (isFinishing() || isChangingConfigurations()) {
                    return;
                }
                loading.dismiss();


                // Success is recognised only by this exact reply text; any other reply takes the
                // error branch.
                if (SS.equals("Data uploadlbr done.")) {

                    AlertDialog.Builder alertDialog = new AlertDialog.Builder(
                            propertylbr.this, R.style.MyAlertDialogStyle);

                    // Setting Dialog Title
                    alertDialog.setTitle("");
                    // Not cancelable, so OK is the only way out, and it always opens the record
                    // list.
                    alertDialog.setCancelable(false);

                    // Setting Dialog Message
                    alertDialog.setMessage(SS);


                    // Setting Positive "OK" Button
                    alertDialog.setPositiveButton("OK",
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {

                                    Intent i = new Intent(propertylbr.this, Fir_List_Activitylbr.class);
                                    startActivity(i);


                                }
                            });

                    // Showing Alert Message
                    alertDialog.show();

                } else {

                    AlertDialog.Builder alertDialog = new AlertDialog.Builder(
                            propertylbr.this, R.style.MyAlertDialogStyle);

                    // Setting Dialog Title
                    alertDialog.setTitle("");


                    // Setting Dialog Message
                    alertDialog.setMessage(" Upload Error :: please check your Internet connection");

                    // Setting Positive "OK" Button
                    alertDialog.setPositiveButton("OK",
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.cancel();

                                }
                            });

                    alertDialog.setNegativeButton("Settings",
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {

                                    // Opens the system settings screen; this activity has no
                                    // handler for request code 0, so the result is ignored.
                                    startActivityForResult(new Intent(Settings.ACTION_SETTINGS), 0);

                                }
                            });


                    // Showing Alert Message
                    alertDialog.show();


                }

            }

            @Override
            protected String doInBackground(String... params) {
                // Positions 0 to 4 follow the order of the arguments passed to execute in
                // register, so the two must change together.
                HashMap<String, String> data = new HashMap<>();
                data.put("prop_id", params[0]);
                data.put("lattitude", params[1]);
                data.put("longitude", params[2]);
                data.put("checkin", params[3]);
                data.put("accuracy", params[4]);
                // Runs on the background thread; its return value becomes SS in onPostExecute.
                String result = dB.sendPostRequest(REGISTER_URL, data);
                return result;
            }
        }

        RegisterUser ru = new RegisterUser();
        ru.execute(prop_id, lattitude, longitude, checkin, accuracy);
    }
}
