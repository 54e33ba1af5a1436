/*
 * Lists one summary line per row from helper.getAllData in a ListActivity, and toasts the current
 * date and time on opening. QueryDB must fill results before DisplayDB binds the adapter, which is
 * why onCreate calls them in that order. An accelerometer is looked up, but the button click and
 * sensor callbacks have empty bodies.
 */
package com.cyvotia.iaats.basicdataapp;

import android.app.ListActivity;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteException;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Toast;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Date;

public class detaislbr  extends ListActivity implements SensorEventListener {
	
	DatabaseHelperlbr helper = new DatabaseHelperlbr(this);
	
	private SensorManager mSensorManager;
	private Sensor mAccelerometer;
	Button sens;
	
private ArrayList<String> results = new ArrayList<String>();
private ArrayList<String> path = new ArrayList<String>();

	
	
@Override
  protected void onCreate(Bundle savedInstanceState) {

    super.onCreate(savedInstanceState);
    setContentView(R.layout.detaislbr);
   
    sens = (Button) findViewById(R.id.sens_BTN);
    mSensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
    mAccelerometer = mSensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
    
    sens.setOnClickListener(new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			
		}
	});
    
    
    // Formats the current time in the device's default locale and time zone.
    String GMT = DateFormat.getDateTimeInstance().format(new Date());
    Toast.makeText(getApplicationContext(), GMT, Toast.LENGTH_SHORT).show();
    
    QueryDB();
    DisplayDB();
    
    
   
  }

  private void QueryDB() {
	  
     try
   	  {
   		  
   		  Cursor c = helper.getAllData();
           // A null cursor counts as an empty database and only shows a toast.
           if (c != null ) {
              if  (c.moveToFirst()) {
            	  do {
            		  
                     String desc = c.getString(0);
                     // Keeps at most 8 characters of column 0, so "Warehouse front" becomes
                     // "Warehous".
                     if (desc.length() > 8)
                        desc = desc.substring(0,8);
                     int img_cnt = c.getInt(1);
                     // The date shown is the time of the query, not a value read from the row.
                     String date = DateFormat.getDateTimeInstance().format(new Date());
                    
                     // For example, "Desc : Warehous | 3 images | " followed by the current date
                     // and time.
                     results.add( "Desc : "+ desc + " | " + img_cnt +" images "+ " | "+ date);
                  } while (c.moveToNext());
               }
               c.close();
           }
           
           
           else {
        	   
        	   Toast.makeText(this, " Empty Database......!!!!!", Toast.LENGTH_SHORT).show();
        	 
           }
   	  } 
     
     catch (SQLiteException se )   {
		Toast.makeText(this,"error at queryDB method.plz chk.",Toast.LENGTH_SHORT).show();
	}
  }
  
 private void DisplayDB()
 {
	 // The adapter shows the results list as it stands at this call.
	 setListAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, results));
 }
  
 @Override
 public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater inflater = getMenuInflater();
		inflater.inflate(R.menu.menu_main, menu);
		return true;
		
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		return super.onOptionsItemSelected(item);
	}

	@Override
	public void onSensorChanged(SensorEvent event) {
		
	}

	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy) {
		
	}
	
}
