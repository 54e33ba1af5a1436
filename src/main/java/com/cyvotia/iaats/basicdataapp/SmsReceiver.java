/*
 * Reads incoming SMS broadcasts, turns each PDU in the intent extras into a message and appends
 * the message bodies in order. When the last part arrives and the joined text contains the marker
 * string, it takes the last five characters as a code. It then sends the code and that part's
 * sender inside the app as an "OTP" local broadcast.
 */
package com.cyvotia.iaats.basicdataapp;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.telephony.SmsMessage;

public class SmsReceiver extends BroadcastReceiver {

    @Override

    public void onReceive(Context context, Intent intent) {

        Bundle myBundle = intent.getExtras();

        if (myBundle != null) {
            try {
                // Each entry is one PDU. A multipart message arrives as several entries, and their
                // bodies are joined before the last one is checked.
                Object[] pdus = (Object[]) myBundle.get("pdus");
                StringBuilder body = new StringBuilder();

                for (Object aPdus : pdus) {
                    SmsMessage currentMessage;
                    // From API 23 the format extra tells createFromPdu which encoding the PDUs
                    // use.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        String format = myBundle.getString("format");
                        currentMessage = SmsMessage.createFromPdu((byte[]) aPdus, format);
                    } else
                        currentMessage = SmsMessage.createFromPdu((byte[]) aPdus);
                    String senderNum = currentMessage.getDisplayOriginatingAddress();

                    // body keeps growing, so message holds every part up to this one; the check
                    // below runs on the full text only at the last part.
                    String message = body.append(currentMessage.getMessageBody()).toString();

                    // The reference comparison finds the last array element; the sender passed on
                    // is the one from that part.
                    if (aPdus == pdus[pdus.length - 1] && message.contains("otp-sender.example.")) {


                        // the OTP is the last five characters of the message
                        message = message.substring(message.length() - 5, message.length());

                        // Sent through LocalBroadcastManager, so only receivers in this app get
                        // it, with the code under oottpp and the sender under sender.
                        Intent myIntent = new Intent("OTP");
                        myIntent.putExtra("oottpp", message);
                        myIntent.putExtra("sender", senderNum);
                        LocalBroadcastManager.getInstance(context).sendBroadcast(myIntent);




                    }
                }

            } catch (Exception e) {

            }

        }
    }
}
