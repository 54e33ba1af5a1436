package org.apache.http;

/** Stand-in name for Volley's class verification on the JVM; see org.apache.http.client.HttpClient. */
public interface HttpEntity {
}
