/*
 * Shows a remote web page as the whole screen in a WebView with JavaScript and zoom controls
 * enabled, and reports load errors as toasts.
 */
package com.cyvotia.iaats.basicdataapp;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

public class detais1lbr extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final WebView myweb = new WebView(this);
        myweb.getSettings().setJavaScriptEnabled(true);
        myweb.getSettings().setBuiltInZoomControls(true);
        myweb.setWebViewClient(new WebViewClient(){
            // Each load error's description is shown as a short toast.
            public void onReceivedError(WebView view,int errorCode,String description,String failingUrl){
                Toast.makeText(detais1lbr.this,description,Toast.LENGTH_SHORT).show();
            }
        });
        myweb.loadUrl("http://portal.example/dev/androidview.php");
        // The WebView itself becomes the content view, without any layout file.
        setContentView(myweb);
    }
}
