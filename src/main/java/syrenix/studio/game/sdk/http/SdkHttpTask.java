/*
 * Runs one POST through AsyncTask. doPost stores the listener and calls execute with the URL and
 * body, and doInBackground does the network work off the main thread. AsyncTask then calls
 * onPostExecute, or onCancelled instead if the task was cancelled, on the main thread. An
 * AsyncTask runs only once, so a second doPost on the same instance throws IllegalStateException.
 */
package syrenix.studio.game.sdk.http;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Scanner;

/**
 * POSTs a form-encoded string off the main thread; the response body, null on failure, reaches
 * the listener on the main thread.
 */
public class SdkHttpTask extends AsyncTask<String, Void, String> {
    /**
     * Set by doPost just before execute, so both callbacks find it.
     */
    private SdkHttpListener mListener;

    public SdkHttpTask(Context context) {
    }

    public void doPost(String url, String params, SdkHttpListener listener) {
        mListener = listener;
        execute(url, params);
    }

    @Override
    protected String doInBackground(String... args) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(args[0]).openConnection();
            connection.setRequestMethod("POST");
            // Without doOutput, getOutputStream below throws.
            connection.setDoOutput(true);
            OutputStream out = connection.getOutputStream();
            // params must already be form-encoded; they are written unchanged.
            out.write(args[1].getBytes("UTF-8"));
            out.close();
            // \A matches only at the start, so next() takes the whole body as one token, and an
            // empty body has none, hence the "" fallback. A 4xx or 5xx status makes getInputStream
            // throw, which ends in null.
            Scanner body = new Scanner(connection.getInputStream(), "UTF-8").useDelimiter("\\A");
            String response = body.hasNext() ? body.next() : "";
            // Scanner hides read errors, so they are re-thrown here to end in the same null as any
            // other IOException.
            if (body.ioException() != null) {
                throw body.ioException();
            }
            return response;
        } catch (IOException e) {
            Log.e("SdkHttpTask", "post failed", e);
            return null;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    @Override
    protected void onPostExecute(String response) {
        mListener.onResponse(response);
    }

    @Override
    protected void onCancelled() {
        mListener.onCancelled();
    }
}
