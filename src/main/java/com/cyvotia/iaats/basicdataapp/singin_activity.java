/*
 * Sign-in screen that asks for any missing camera, location, storage and SMS permissions and makes
 * a "Large Land" folder in external storage once it may write there. The sign-in button saves the
 * trimmed phone and email to the "datas" preferences and opens Fir_List_Activitylbr, but only when
 * the phone has exactly 10 characters. The permission result for request code 123 shows a toast
 * for each denied permission.
 */
package com.cyvotia.iaats.basicdataapp;

import android.Manifest;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class singin_activity extends AppCompatActivity {
    EditText email,phone;

    private SharedPreferences Datas;
    private  TextView signIN;
    private String email_str,phone_str;
    private ProgressBar progressBar;
    /**
     * Roboto Slab typefaces loaded from the app assets; regular is used for the inputs and bold
     * for the sign-in text.
     */
    private Typeface regular,bold,light;

    @Override
    public void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sign2);
        email=(EditText)findViewById(R.id.nameemail);
        phone=(EditText)findViewById(R.id.textView3);
        signIN=(TextView)findViewById(R.id.textView4);
        progressBar=(ProgressBar)findViewById(R.id.progressBar2);

        //Email and phone number font declaration
        regular= Typeface.createFromAsset(email.getContext().getAssets(), "RobotoSlab-Regular.ttf");
        bold= Typeface.createFromAsset(email.getContext().getAssets(), "RobotoSlab-Bold.ttf");
        light= Typeface.createFromAsset(email.getContext().getAssets(), "RobotoSlab-Light.ttf");
        email.setTypeface(regular);
        phone.setTypeface(regular);
        signIN.setTypeface(bold);

        Datas=getSharedPreferences("datas",MODE_PRIVATE);

        // Runtime permissions exist only from API 23; below that they are granted at install, so
        // the folder is made straight away in the else branch.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            final int camera = checkSelfPermission(Manifest.permission.CAMERA);
            final int hasLocationPermission = checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION);
            final int hasWritePermission = checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            final int smspermisn=checkSelfPermission(Manifest.permission.RECEIVE_SMS);
            final int readmspermisn=checkSelfPermission(Manifest.permission.READ_SMS);


            // Only the permissions not yet granted are collected, so one request covers all of
            // them, and none is made if the list stays empty.
            List<String> permissions = new ArrayList<String>();

            if (smspermisn != PackageManager.PERMISSION_GRANTED) {
                permissions.add(Manifest.permission.RECEIVE_SMS);
            }
            if (readmspermisn != PackageManager.PERMISSION_GRANTED) {
                permissions.add(Manifest.permission.READ_SMS);
            }
            if (hasLocationPermission != PackageManager.PERMISSION_GRANTED) {
                permissions.add(Manifest.permission.ACCESS_FINE_LOCATION);
            }
            if (camera != PackageManager.PERMISSION_GRANTED) {
                Toast.makeText(this,"camera permission",Toast.LENGTH_SHORT).show();
                ActivityCompat.shouldShowRequestPermissionRationale(this,Manifest.permission.CAMERA);
                permissions.add(Manifest.permission.CAMERA);
            }
            // The folder is made here only when write access is already granted; otherwise it is
            // made after the grant, in onRequestPermissionsResult.
            if (hasWritePermission != PackageManager.PERMISSION_GRANTED) {
                permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            } else {
                File Folder= new File(Environment.getExternalStorageDirectory().getAbsolutePath(),"Large Land");
                Folder.mkdirs();
            }
            if (!permissions.isEmpty()) {
                // 123 is the request code that onRequestPermissionsResult matches.
                requestPermissions(permissions.toArray(new String[permissions.size()]), 123);
            }


        }



        else {
            File Folder= new File(Environment.getExternalStorageDirectory().getAbsolutePath(),"Large Land");
            Folder.mkdirs();
        }


        signIN.setOnClickListener(new View.OnClickListener() {

            public void onClick(View view) {

                Intent intent = new Intent(getApplicationContext(), Fir_List_Activitylbr.class);
                phone_str= phone.getText().toString().trim();
                email_str=email.getText().toString().trim();

                // The only check is that the trimmed phone has 10 characters; the email is saved
                // as typed, even when empty.
                if (phone_str.length() == 10) {
                    SharedPreferences prefi = getSharedPreferences("datas", MODE_PRIVATE);
                    SharedPreferences.Editor edit = prefi.edit();
                    edit.putString("phone",phone_str);
                    edit.putString("email",email_str);
                    // apply writes the preferences in the background; "phone" and "email" go into
                    // the same "datas" file opened in onCreate.
                    edit.apply();
                    startActivity(intent);
                }else{
                    Toast.makeText(singin_activity.this,"Please enter valid data",Toast.LENGTH_SHORT).show();
                }
            }


        });





    }
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions
            , @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode,permissions,grantResults);
        switch(requestCode) {
            case 123:
                // Each granted permission, not only storage, triggers mkdirs, which does nothing
                // when the folder already exists; each denied one shows its own toast.
                for (int i = 0; i < permissions.length; i++) {
                    if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                        File Folder = new File(Environment.getExternalStorageDirectory().getAbsolutePath(), "Large Land");
                        Folder.mkdirs();
                    } else if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                        Toast.makeText(singin_activity.this,"Some permissions are denied.Please allow them.",Toast.LENGTH_SHORT).show();
                    }
                }
                break;
            default:
                // Other request codes are passed to the superclass again, after the call at the
                // top of the method.
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }
    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }



}
