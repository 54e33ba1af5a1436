/*
 * Collects the facility location for the record whose key is read from shared preferences: a place
 * name from the Places autocomplete screen and a latitude,longitude pair from the fused location
 * provider. onCreate wires the buttons, builds the Google API client when Play services pass, and
 * refills both fields from any stored row with that key. The GPS button starts or stops updates,
 * reads the last known fix and asks in a popup whether its accuracy is good enough; YES fills the
 * coordinates. Next saves both fields and moves on. onStart and onStop connect and disconnect the
 * client, and onConnected resumes updates that are still requested.
 */
package com.cyvotia.iaats.basicdataapp;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Typeface;
import android.location.Location;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.places.Place;
import com.google.android.gms.location.places.ui.PlaceAutocomplete;
import com.google.android.gms.location.places.ui.PlacePicker;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Acts as its own connection callback, failure listener and location listener, so both the client
 * and the update requests call back into this activity.
 */
public class facility_loclbr extends Activity implements GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener, LocationListener {
    //Google API Integration//
    /**
     * Request code used for the Google Play services error dialog.
     */
    private static final int PLAY_SERVICES_RESOLUTION_REQUEST = 1000;
    /**
     * Stays null when checkPlayServices fails, which is why the GPS button and the lifecycle
     * methods test it before use.
     */
    private GoogleApiClient mGoogleApiClient;

    /**
     * Parameters used when requesting fused location updates.
     */
    private LocationRequest mLocationRequest;
    /**
     * Last fix, read by the GPS button and again by YES in the popup; null when the provider has
     * none.
     */
    Location mLastLocation;
    /**
     * Flipped by the GPS button and again by YES in the popup.
     */
    private boolean mRequestingLocationUpdates = false;
    Typeface tff;
    EditText location;
    Button prev, nxt, gpsBtn;
    TextView gps;
    /**
     * Every save and the restore loop in onCreate use st as the row id.
     */
    DatabaseHelperlbr hlper = new DatabaseHelperlbr(this);
    /**
     * c carries the fields that Next writes; c1 receives the accuracy string only when click is 1.
     */
    Contactslbr c = new Contactslbr();
    Contactslbr c1 = new Contactslbr();
    /**
     * lat, lang, str2, date and in_tym are set only when YES accepts a fix; date and in_tym hold
     * "0" until then.
     */
    String st, date = "0", in_tym = "0", lat, lang, insby, nearest_iway, rdTyp, rdImpiway, cntnOfiway, cntnOfrd, rdImpsytLoc, str2, str5, str10;
    int index1, index2, index3, index4, index5, index6, index7;
    /**
     * Set to 1 once YES has written coordinates; Next checks it before copying the accuracy.
     */
    int click;
    /**
     * Accuracy of the last fix in whole meters, truncated by the int cast, e.g. 7.8 becomes 7;
     * shown in the popup and stored as ACCUR.
     */
    int i;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.facility_loc_accesslbr);
        // An empty string is used when no id was stored, and the restore loop then matches only
        // rows whose id is empty.
        SharedPreferences prefi = getSharedPreferences("whibsID", MODE_PRIVATE);
        st = prefi.getString("whibs_id", "");
        SharedPreferences prefii = getSharedPreferences("LOGIN", MODE_PRIVATE);
        insby = prefii.getString("uname", "");
        //Keyboard Off//
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        tff = Typeface.createFromAsset(this.getAssets(), "RobotoSlab-Regular.ttf");
        location = (EditText) findViewById(R.id.spinner_facility1);
        gps = (TextView) findViewById(R.id.TV_gps);
        gpsBtn = (Button) findViewById(R.id.btn_GPS);
        prev = (Button) findViewById(R.id.btn_prv_faciLOC);
        nxt = (Button) findViewById(R.id.btn_nxt_faciLOC);
        // Tapping the field opens the fullscreen Places autocomplete under request code 1177;
        // onActivityResult writes the chosen name back.
        location.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    Intent intent =
                            new PlaceAutocomplete.IntentBuilder(PlaceAutocomplete.MODE_FULLSCREEN).build(facility_loclbr.this);
                    startActivityForResult(intent, 1177);
                } catch (GooglePlayServicesRepairableException | GooglePlayServicesNotAvailableException e) {
                    // When Play services are missing or need repair, only the exception text is
                    // shown and the field keeps its text.
                    Toast.makeText(facility_loclbr.this, "" + e, Toast.LENGTH_SHORT).show();
                }
            }
        });
        prev.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Returns to the site info screen without saving this screen's fields.
                Intent ii = new Intent(getApplicationContext(), site_infolbr.class);
                startActivity(ii);
            }
        });
        nxt.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(final View v) {
                SharedPreferences prefi = getSharedPreferences("whibsID", Context.MODE_PRIVATE);
                // Reads the field i, the accuracy from the last popup, before the local Intent
                // named i shadows it below; it is "0" when no fix was read.
                String accur = String.valueOf(i);
                c.setLbr_id(st);
                c.setSi_lctn(location.getText().toString());
                c.setFla_gps(gps.getText().toString());
                // Saves on every press, whether or not a place or fix was chosen, since the text
                // is taken exactly as the fields show it.
                hlper.insertFIR(c, st, 2);
                if (click == 1) {
                    c1.setAccu(accur);
                }
                Intent i = new Intent(getApplicationContext(), about_plot_facilitylbr.class);
                startActivity(i);
            }
        });
        /***********Check Google play service  Start ****************/
        if (checkPlayServices()) {
            // Building the GoogleApi client
            buildGoogleApiClient();
            createLocationRequest();
        }
        /***********Check Google play service  End ****************/
        gpsBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // No client was built, or it has not connected yet, so there is no fix to read.
                if (mGoogleApiClient == null || !mGoogleApiClient.isConnected()) {
                    Toast.makeText(getApplicationContext(), "Check your Internet & Gps is Enabled", Toast.LENGTH_SHORT).show();
                    return;
                }
                createLocationRequest();
                // The first press starts updates and YES in the popup toggles them off again.
                // After NO they keep running until the next press stops them, and that press still
                // reads the last known location; leaving the screen pauses them until it is back.
                togglePeriodicLocationUpdates();
                // With neither location permission granted the press goes no further, although the
                // toggle above has already flipped the update flag.
                if (ActivityCompat.checkSelfPermission(facility_loclbr.this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED || ActivityCompat.checkSelfPermission(facility_loclbr.this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                    mLastLocation = LocationServices.FusedLocationApi.getLastLocation(mGoogleApiClient);
                    if (mLastLocation != null) {
                        i = (int) mLastLocation.getAccuracy();
                        Accuracy_popup();
                    } else {
                        // Connected, but the provider holds no fix yet; the toggle above has still
                        // changed the update state.
                        Toast.makeText(getApplicationContext(), "Check your Internet & Gps is Enabled", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });

        // Restores saved values: each row whose column 1 equals st overwrites both fields, so when
        // several rows match, the last one wins.
        Cursor csr = hlper.getCursor();
        if (csr != null) {
            if (csr.moveToFirst()) {
                do {
                    String id = (csr.getString(1));
                    try {
                        if (id.equals(st)) {
                            location.setText(csr.getString(15));
                            gps.setText(csr.getString(16));
                        }
                    } catch (NullPointerException e) {
                        // rows without an id are skipped
                    }
                } while (csr.moveToNext());
            }
            csr.close();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the autocomplete request returning RESULT_OK fills the field; cancelling keeps the
        // old text, and other codes, such as 1000 from the Play services dialog, go to super.
        if (requestCode == 1177 && resultCode == Activity.RESULT_OK) {
            Place place = PlacePicker.getPlace(data, this);
            CharSequence plas = place.getName();
            location.setText(plas);
        } else super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Builds the request that startLocationUpdates uses: updates about every 2000 ms, never faster
     * than 1000 ms, at high accuracy, and only after the device moves at least 2 meters.
     */
    protected void createLocationRequest() {
        mLocationRequest = new LocationRequest();
        int UPDATE_INTERVAL = 2000;
        mLocationRequest.setInterval(UPDATE_INTERVAL);
        int FASTEST_INTERVAL = 1000;
        mLocationRequest.setFastestInterval(FASTEST_INTERVAL);
        mLocationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        int DISPLACEMENT = 2;
        mLocationRequest.setSmallestDisplacement(DISPLACEMENT);
    }

    /**
     * The flag flips even when startLocationUpdates makes no request for lack of permission, so
     * the next call goes to stopLocationUpdates.
     */
    private void togglePeriodicLocationUpdates() {
        if (!mRequestingLocationUpdates) {
            mRequestingLocationUpdates = true;
            // Starting the location updates
            startLocationUpdates();
        } else {
            mRequestingLocationUpdates = false;
            // Stopping the location updates
            stopLocationUpdates();
        }
    }

    /**
     * Registers this activity as the listener; onLocationChanged ignores each update, so the
     * screen reads fixes only through getLastLocation.
     */
    protected void startLocationUpdates() {
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED || ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            LocationServices.FusedLocationApi.requestLocationUpdates(
                    mGoogleApiClient, mLocationRequest, this);
        }
    }

    /**
     * Leaves mRequestingLocationUpdates untouched, so a stop coming from onStop keeps the request
     * pending for onConnected.
     */
    protected void stopLocationUpdates() {
        LocationServices.FusedLocationApi.removeLocationUpdates(
                mGoogleApiClient, this);
    }

    /**
     * Returns true only when Play services report SUCCESS. A repairable error shows the system
     * dialog and returns false; any other error shows a toast, finishes the activity and also
     * returns false.
     */
    private boolean checkPlayServices() {
        boolean isValid = false;
        int resultCode = GooglePlayServicesUtil.isGooglePlayServicesAvailable(this);
        if (resultCode != ConnectionResult.SUCCESS) {
            if (GooglePlayServicesUtil.isUserRecoverableError(resultCode)) {
                GooglePlayServicesUtil.getErrorDialog(resultCode, this,
                        PLAY_SERVICES_RESOLUTION_REQUEST).show();
            } else {
                Toast.makeText(getApplicationContext(),
                        "This device is not supported.", Toast.LENGTH_LONG)
                        .show();
                finish();
            }
        } else {
            isValid = true;
        }
        return isValid;
    }

    /**
     * Registers this activity for connection and failure callbacks; connecting happens in onStart
     * and disconnecting in onStop.
     */
    protected synchronized void buildGoogleApiClient() {
        mGoogleApiClient = new GoogleApiClient.Builder(this)
                .addConnectionCallbacks(this)
                .addOnConnectionFailedListener(this)
                .addApi(LocationServices.API)
                .build();
    }

    /**
     * Not cancelable, so the user must choose YES or NO; the message shows the truncated accuracy
     * in i, e.g. "Data accuracy is 7 meters".
     */
    public void Accuracy_popup() {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(
                this, R.style.MyAlertDialogStyle);
        // Setting Dialog Title
        alertDialog.setTitle(" Accuracy");
        alertDialog.setCancelable(false);
        // Setting Dialog Message
        alertDialog.setMessage("Data accuracy is " + i + " meters. Do you want to proceed ?");
        alertDialog.setIcon(R.drawable.marker1);
        // Setting Positive "Yes" Button
        alertDialog.setPositiveButton("YES",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // Toggles a second time, so updates started by the same GPS press stop; if
                        // that press had stopped them, YES starts them again.
                        togglePeriodicLocationUpdates();
                        if (ActivityCompat.checkSelfPermission(facility_loclbr.this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED || ActivityCompat.checkSelfPermission(facility_loclbr.this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                            // Reads the fix again instead of reusing mLastLocation, so the saved
                            // coordinates can be newer than the accuracy shown in the message.
                            mLastLocation = LocationServices.FusedLocationApi.getLastLocation(mGoogleApiClient);
                            if (mLastLocation != null) {
                                SharedPreferences prefi = getSharedPreferences("whibsID", MODE_PRIVATE);
                                SharedPreferences.Editor editor = prefi.edit();
                                editor.putString("ACCUR", String.valueOf(i)).apply();
                                double latitude = mLastLocation.getLatitude();
                                double longitude = mLastLocation.getLongitude();
                                // The coordinates are joined with a comma from their double text,
                                // e.g. 12.9716 and 77.5946 give "12.9716,77.5946"; Next saves this
                                // text.
                                gps.setText(latitude + "," + longitude);
                                str2 = latitude + "," + longitude;
                                lat = String.valueOf(latitude);
                                lang = String.valueOf(longitude);
                                click = 1;
                                // The date uses a fixed yyyy-MM-dd pattern and the time uses the
                                // US medium style, so neither depends on the device locale.
                                date = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
                                in_tym = DateFormat.getTimeInstance(DateFormat.MEDIUM, Locale.US).format(new Date());
                            }
                        }
                    }
                });
        // Setting Negative "NO" Button
        alertDialog.setNegativeButton("NO",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                });
        // Showing Alert Message
        alertDialog.show();
    }

    @Override
    public void onStart() {
        super.onStart();
        // No client exists when checkPlayServices failed, so there is nothing to connect.
        if (mGoogleApiClient != null) {
            mGoogleApiClient.connect();
        }
    }

    @Override
    public void onConnected(Bundle bundle) {
        mGoogleApiClient.connect();
        // Updates that onStop removed while still requested start again.
        if (mRequestingLocationUpdates) {
            startLocationUpdates();
        }
    }

    @Override
    public void onConnectionSuspended(int i) {
        // Asks for a reconnect; onConnected then restarts updates if the flag is still set.
        mGoogleApiClient.connect();
    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
    }

    @Override
    public void onLocationChanged(Location location) {
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (mGoogleApiClient != null && mGoogleApiClient.isConnected()) {
            stopLocationUpdates();
            // The disconnect pairs with the connect in onStart; the update flag is left as it is.
            mGoogleApiClient.disconnect();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }
    @Override
    public void onBackPressed() {
        // Opens firAddDatalbr without calling super or finish, so this activity does not finish
        // itself here.
        Intent i = new Intent(getApplicationContext(), firAddDatalbr.class);
        startActivity(i);

    }
}
