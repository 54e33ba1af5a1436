package org.apache.http.client;

/**
 * Stand-in for a name of the legacy Apache HTTP client that phones carry and Robolectric's
 * android-all lacks. Volley's newRequestQueue and its HTTP stacks name it and org.apache.http's
 * HttpEntity, HttpResponse and StatusLine in code for SDK 8 and older; the JVM's verifier looks
 * these names up before Volley can run at all, though that code never runs.
 */
public interface HttpClient {
}
