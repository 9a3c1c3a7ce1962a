/*
 * Posts the given params to a sign URL through an SdkHttpTask and hands the response text to a
 * GetSignListener, keeping one request at a time so a new call cancels the one before.
 */
package syrenix.studio.game.sdk.utils.simpleHttpSign;

import android.content.Context;
import android.util.Log;

import syrenix.studio.game.sdk.http.SdkHttpListener;
import syrenix.studio.game.sdk.http.SdkHttpTask;

public class GetSignTask {

	private static final String TAG = "GetSignTask";

	private SdkHttpTask mSdkHttpTask;

	public static GetSignTask newInstance() {
		return new GetSignTask();
	}

	public boolean doCancel() {
		if (mSdkHttpTask != null) {
			return mSdkHttpTask.cancel(true);
		}
		// False when no request has been started or the cancelled task was already cleared.
		return false;
	}

	public void doRequest(Context context, final String signUrl, String params, final GetSignListener listener) {
		if (mSdkHttpTask != null) {
			mSdkHttpTask.cancel(true);
		}

		mSdkHttpTask = new SdkHttpTask(context);
		mSdkHttpTask.doPost(signUrl, params, new SdkHttpListener() {
			@Override
			public void onResponse(String response) {
				Log.i(TAG, "httpTask:::onResponse:::response=" + response);
				// The listener must be non-null here.
				listener.onGotSign(response);
			}

			@Override
			public void onCancelled() {
				// Clearing the field makes doCancel return false afterward.
				mSdkHttpTask = null;
			}
		});
	}

}
