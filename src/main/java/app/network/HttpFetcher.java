/*
 * Wraps an HttpURLConnection so a failed request can be turned into a readable message that
 * includes the error body, and closes by disconnecting it.
 */
package app.network;

import java.io.BufferedReader;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;

import util.log.LogHelper;

public final class HttpFetcher implements Closeable {

    public final HttpURLConnection connection;

    public HttpFetcher(HttpURLConnection connection) {
        this.connection = connection;
    }

    // Returns null for a 2xx response, otherwise a description of the failure.
    public final String getErrorMessage() {

        boolean ok = false;
        try {
            // Integer division maps every code from 200 to 299 to 2, e.g. 204 / 100 == 2; an
            // IOException leaves ok false, so the failure path runs.
            ok = connection.getResponseCode() / 100 == 2;
        } catch (IOException ioe) {}
        if (ok) return null;

        try {
            StringBuilder result = new StringBuilder();

            // getResponseCode is called again here; if it throws now, the outer catch returns that
            // exception's message instead.
            result.append("Unable to fetch ").append(connection.getURL()).append(". Failed with ")
                .append(connection.getResponseCode()).append("\n");
            InputStream errorStream = connection.getErrorStream();
            // With no error body, only the URL and status line are returned.
            if (errorStream == null) return result.toString();
            BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(errorStream));
            StringBuilder error = new StringBuilder();
            try {
                String line;
                while ((line = bufferedReader.readLine()) != null) {
                    error.append(line).append('\n');
                }
            } finally {
                // A failure while closing the reader is ignored so the text already read is still
                // returned.
                try {
                    bufferedReader.close();
                } catch (Exception ex) {}
            }

            result.append(error.toString());
            return result.toString();
        } catch (IOException e) {
            LogHelper.warning("get error failed ", e);
            return e.getMessage();
        }
    }


    @Override
    public void close() {
        // Disconnecting releases the connection, so the connection field must not be used after
        // close.
        connection.disconnect();
    }
}
