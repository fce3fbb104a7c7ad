/*
 * Resolves a URL's redirect chain on a background thread, then opens the result on the main
 * thread. If resolution returns null, the original URL is opened instead.
 */
package app.ui;

import android.content.Context;
import android.os.AsyncTask;

import java.net.HttpURLConnection;
import java.net.URL;

final class RedirectResolver extends AsyncTask {
	final String url;
	final Context context;

	RedirectResolver(String url, Context context) {
		this.url = url;
		this.context = context;
	}

	// Follows HTTP redirects by hand, at most five hops; null when they don't settle or on error.
	private String resolveRedirects() {
		String redirect = this.url;

		try {
			int attempts = 0;
			// The loop runs at most five times. A URL that UrlHelper accepts ends it at once, with
			// no request made. A status outside 300–399 returns the current URL. A 302, for
			// example, replaces the URL with its Location header and loops again; after five such
			// hops the method gives null.
			while(attempts++ < 5) {
				if(UrlHelper.isValidUrl(redirect)) {
					return redirect;
				}

				URL target = new URL(redirect);
				HttpURLConnection con = (HttpURLConnection)target.openConnection();
				// Automatic redirects are turned off so that each hop's status and Location header
				// can be read here.
				con.setInstanceFollowRedirects(false);
				if(con.getResponseCode() < 300 || con.getResponseCode() >= 400) {
					return redirect;
				}

				redirect = con.getHeaderField("Location");
			}

			return null;
		} catch(Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	@Override
	protected final Object doInBackground(Object[] params) {
		return this.resolveRedirects();
	}

	@Override
	protected final void onPostExecute(Object result) {
		String resolved;
		if((resolved = (String) result) == null) {
			UrlHelper.openUrl(this.context, this.url);
		} else {
			UrlHelper.openUrl(this.context, resolved);
		}

	}
}
