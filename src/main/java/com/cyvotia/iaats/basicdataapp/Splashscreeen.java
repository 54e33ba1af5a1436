/*
 * Shows a full-screen splash screen with two animated images, then opens singin_activity after a
 * fixed delay posted on a handler. onDestroy clears that handler.
 */
package com.cyvotia.iaats.basicdataapp;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

public class Splashscreeen extends AppCompatActivity {
ImageView logo,truck;
Handler handler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splashscreeen);
        // Hides the status bar while the splash screen is showing.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

        logo=(ImageView)findViewById(R.id.imageView4);
        truck=(ImageView)findViewById(R.id.imageView2);

        handler=new Handler();
        // Opens singin_activity after 4000 ms. This screen is not finished, so it stays on the
        // back stack; leaving it with back before then cancels the delay in onDestroy.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                startActivity(new Intent(Splashscreeen.this,singin_activity.class));
                overridePendingTransition(R.anim.left_in, R.anim.left_out);


            }
        },4000);

        Animation a1=AnimationUtils.loadAnimation(getApplicationContext(),R.anim.logo_anim);
        Animation a2=AnimationUtils.loadAnimation(getApplicationContext(),R.anim.splash_bg_anim);
        logo.startAnimation(a2);
        truck.startAnimation(a1);


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A null token removes every pending callback and message on this handler, including the
        // delayed start.
        handler.removeCallbacksAndMessages(null);
    }
}
