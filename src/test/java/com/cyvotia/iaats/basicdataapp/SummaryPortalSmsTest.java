/*
 * Covers three smaller parts: the summary list built from the temp table, the web view that loads
 * the portal page, and the SMS receiver that turns an OTP message into a local broadcast. Rows go
 * in through DatabaseHelperlbr.insertTempTable, and the portal test finds the WebView as the first
 * child of the content frame. The SMS test sends raw SMS_RECEIVED broadcasts built by sms and
 * collects the local 'OTP' intents they cause.
 */
package com.cyvotia.iaats.basicdataapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.provider.Telephony;
import android.support.v4.content.LocalBroadcastManager;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ListAdapter;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SummaryPortalSmsTest {

    private final Application application = RuntimeEnvironment.getApplication();

    /**
     * Two temp rows give two lines. Each description is cut to eight characters, so 'Warehouse A'
     * becomes 'Warehous' while 'Shed' stays whole. The image count follows, then a date-time.
     */
    @Test
    public void summaryListShowsOneLinePerTempRow() throws Exception {
        DatabaseHelperlbr helper = new DatabaseHelperlbr(application);
        helper.insertTempTable(batch("Warehouse A", 3));
        helper.insertTempTable(batch("Shed", 1));

        ListAdapter lines = Robolectric.setupActivity(detaislbr.class).getListAdapter();
        assertEquals(2, lines.getCount());
        String[] starts = {"Desc : Warehous | 3 images  | ", "Desc : Shed | 1 images  | "};
        for (int i = 0; i < starts.length; i++) {
            String line = (String) lines.getItem(i);
            assertTrue(line, line.startsWith(starts[i]));
            // parse throws if the rest of the line is not a date-time in the default format, and
            // that exception fails the test.
            DateFormat.getDateTimeInstance().parse(line.substring(starts[i].length()));
        }
    }

    /**
     * The portal page loads with JavaScript on, and a load error reported to the WebViewClient is
     * shown as a toast of its description.
     */
    @Test
    public void portalPageLoadsInTheWebView() {
        detais1lbr portal = Robolectric.setupActivity(detais1lbr.class);
        WebView page = (WebView) ((ViewGroup) portal.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("http://portal.example/dev/androidview.php", shadowOf(page).getLastLoadedUrl());
        assertTrue(page.getSettings().getJavaScriptEnabled());
        page.getWebViewClient().onReceivedError(page, WebViewClient.ERROR_HOST_LOOKUP, "host not found", null);
        assertEquals("host not found", ShadowToast.getTextOfLatestToast());
    }

    /**
     * Exactly one manifest receiver, SmsReceiver, handles SMS_RECEIVED. Of the two messages only
     * the first yields an 'OTP' local broadcast, carrying the digits in 'oottpp' and the sender
     * number in 'sender'.
     */
    @Test
    public void smsFromTheOtpSenderBecomesALocalOtpBroadcast() throws Exception {
        Intent received = new Intent(Telephony.Sms.Intents.SMS_RECEIVED_ACTION);
        List<BroadcastReceiver> receivers = shadowOf(application).getReceiversForIntent(received);
        assertEquals(1, receivers.size());
        assertTrue(receivers.get(0) instanceof SmsReceiver);

        final List<Intent> otps = new ArrayList<>();
        LocalBroadcastManager.getInstance(application).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                otps.add(intent);
            }
        }, new IntentFilter("OTP"));
        application.sendBroadcast(sms("9876543210", "Your code from otp-sender.example. is 48213"));
        application.sendBroadcast(sms("9123456789", "Site visit moved to 10:30 tomorrow"));
        // Idling the main looper delivers both system broadcasts and the local one they cause.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, otps.size());
        assertEquals("48213", otps.get(0).getStringExtra("oottpp"));
        assertEquals("9876543210", otps.get(0).getStringExtra("sender"));
    }

    /**
     * Builds a temp-table row with a description, an image count, an empty JSON image list and a
     * fixed added time.
     */
    private static Contactslbr batch(String description, int images) {
        Contactslbr batch = new Contactslbr();
        batch.setTmpDesc(description);
        batch.setTmpCount(images);
        batch.setTmpImgAry("[]");
        batch.setTmpAddtym("2025-01-17 12:34:00");
        return batch;
    }

    /** SMS_RECEIVED as the phone sends it: one 3GPP SMS-DELIVER PDU, the text in UCS-2. */
    private static Intent sms(String sender, String text) {
        // Builds the PDU bytes in field order; each single-int write stores only the low eight
        // bits of its argument.
        ByteArrayOutputStream pdu = new ByteArrayOutputStream();
        pdu.write(0x00); // no service centre address
        pdu.write(0x04); // SMS-DELIVER, no more messages
        // The address length counts digits, not bytes: ten digits give 0x0A.
        pdu.write(sender.length());
        pdu.write(0x81); // national number
        // Digits are packed two per byte with the second digit in the high nibble, so '98' becomes
        // 0x89; an odd count pads the last high nibble with 0xF.
        for (int i = 0; i < sender.length(); i += 2) {
            int high = i + 1 < sender.length() ? sender.charAt(i + 1) - '0' : 0xF;
            pdu.write(high << 4 | (sender.charAt(i) - '0'));
        }
        pdu.write(0x00); // protocol identifier
        pdu.write(0x08); // UCS-2 data coding
        pdu.write(new byte[]{0x52, 0x10, 0x71, 0x21, 0x43, 0x00, 0x00}, 0, 7); // time stamp
        // UCS-2 is written as UTF-16 big-endian, two bytes per character here, and the length byte
        // holds the byte count: the 34-character visit message gives 68.
        byte[] body = text.getBytes(StandardCharsets.UTF_16BE);
        pdu.write(body.length);
        pdu.write(body, 0, body.length);
        // The PDU goes in the 'pdus' extra as an Object array holding one byte array, with
        // 'format' set to 3gpp.
        return new Intent(Telephony.Sms.Intents.SMS_RECEIVED_ACTION)
                .putExtra("pdus", new Object[]{pdu.toByteArray()})
                .putExtra("format", "3gpp");
    }
}
