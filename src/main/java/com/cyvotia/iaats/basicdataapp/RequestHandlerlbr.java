/*
 * Sends a URL-encoded form body by HTTP POST and collects the reply: getPostDataString builds the
 * body that sendPostRequest writes. Exceptions are printed and swallowed, so callers always get a
 * string and must treat an empty one as no answer.
 */
package com.cyvotia.iaats.basicdataapp;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

/**
 * Posts a map as an HTML form and returns the server's answer as text. Any failure, or an answer
 * other than 200, gives an empty string.
 */
public class RequestHandlerlbr {

    public String sendPostRequest(String requestURL, HashMap<String, String> postDataParams) {
        StringBuilder sb = new StringBuilder();
        try {
            HttpURLConnection conn = (HttpURLConnection) new URL(requestURL).openConnection();
            // Each timeout is 15000 ms, so a silent server fails after 15 s, either while
            // connecting or while waiting for data.
            conn.setReadTimeout(15000);
            conn.setConnectTimeout(15000);
            conn.setRequestMethod("POST");
            conn.setDoInput(true);
            conn.setDoOutput(true);

            // The whole body is written and the stream closed before getResponseCode, which then
            // completes the request and waits for the answer.
            OutputStream os = conn.getOutputStream();
            BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(os, "UTF-8"));
            writer.write(getPostDataString(postDataParams));
            writer.flush();
            writer.close();
            os.close();

            if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
                BufferedReader br = new BufferedReader(new InputStreamReader(conn.getInputStream(), "UTF-8"));
                String line;
                // readLine drops line breaks, so a reply with the lines "ok" and "1" comes back as
                // "ok1".
                while ((line = br.readLine()) != null) {
                    sb.append(line);
                }
                br.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return sb.toString();
    }

    private String getPostDataString(HashMap<String, String> params) throws java.io.UnsupportedEncodingException {
        StringBuilder result = new StringBuilder();
        // Pairs follow HashMap order, which is unspecified; {"a b": "x&y"} gives "a+b=x%26y". A
        // null key or value makes URLEncoder throw, and sendPostRequest then returns an empty
        // string.
        for (Map.Entry<String, String> entry : params.entrySet()) {
            if (result.length() > 0) {
                result.append("&");
            }
            result.append(URLEncoder.encode(entry.getKey(), "UTF-8"));
            result.append("=");
            result.append(URLEncoder.encode(entry.getValue(), "UTF-8"));
        }
        return result.toString();
    }
}
