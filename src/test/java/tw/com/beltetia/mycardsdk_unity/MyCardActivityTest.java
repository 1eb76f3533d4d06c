/*
 * Robolectric test of MyCardActivity's retry path against PlatformWebService, a local HTTP server.
 * It starts the activity while the service is down and waits for the retry dialog. Then it brings
 * the service up, presses Retry, and checks the loaded page URL and the spinner.
 */
package tw.com.beltetia.mycardsdk_unity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import com.sun.net.httpserver.HttpServer;
import java.util.function.BooleanSupplier;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowAlertDialog;
import payments.PlatformWebService;

@RunWith(RobolectricTestRunner.class)
public class MyCardActivityTest {

	/**
	 * Polls up to 200 times at 50 ms, about 10 seconds, draining the main looper each time so
	 * posted callbacks run. On timeout it returns quietly and leaves failure to the caller's
	 * asserts.
	 */
	static void await(BooleanSupplier done) throws Exception {
		for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	@Test
	public void retriesWhileTheServiceIsDownThenLoadsThePaymentPage() throws Exception {
		// Starting and at once stopping a server leaves payments.port pointing at a closed port,
		// so the first fetch fails.
		PlatformWebService.start().stop(0);
		MyCardActivity activity = Robolectric.buildActivity(MyCardActivity.class, new Intent().putExtra("CP_TxID", "TX 1&2").putExtra("isTestServer", true)).setup().get();
		await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
		assertEquals(View.VISIBLE, activity.progressBar.getVisibility());

		// The ANDROID_ID is set before Retry so that the expected MyGameId can be derived from
		// "device-1".
		Settings.Secure.putString(activity.getContentResolver(), Settings.Secure.ANDROID_ID, "device-1");
		HttpServer server = PlatformWebService.start();
		((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		await(() -> shadowOf(activity.webView).getLastLoadedUrl() != null);
		server.stop(0);
		Uri page = Uri.parse(shadowOf(activity.webView).getLastLoadedUrl());
		assertEquals("devservices.payments.example", page.getHost());
		// The value with a space and an ampersand must come back intact after encoding.
		assertEquals("TX 1&2", page.getQueryParameter("CP_TxID"));
		assertEquals(PlatformWebService.myGameId("device-1"), page.getQueryParameter("MyGameId"));
		assertEquals(View.GONE, activity.progressBar.getVisibility());
	}
}
