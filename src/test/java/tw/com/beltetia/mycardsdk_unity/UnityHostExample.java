/*
 * Runnable example of the whole flow. It starts the local payment service and MainActivity, then
 * calls StartWebView as the Unity host would. It builds MyCardActivity from the launched Intent
 * and prints the payment URL once the page has loaded.
 */
package tw.com.beltetia.mycardsdk_unity;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.provider.Settings;
import com.renlelin.CurrentLanguage;
import com.sun.net.httpserver.HttpServer;
import com.unity3d.player.UnityPlayer;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import payments.PlatformWebService;

@RunWith(RobolectricTestRunner.class)
public class UnityHostExample {

	@Test
	public void run() throws Exception {
		HttpServer server = PlatformWebService.start();
		Robolectric.setupActivity(MainActivity.class);
		Activity unity = UnityPlayer.currentActivity;
		Settings.Secure.putString(unity.getContentResolver(), Settings.Secure.ANDROID_ID, "example-device");
		System.out.println("Language: " + CurrentLanguage.getCurrentLanguage(unity));
		MainActivity.StartWebView("TX1", "100 Gems", "150", "G1", "R1", "Realm 1", "C1", "Hero", "KEY", "false", "false");
		// Robolectric records the started Intent without running it, so the payment activity is
		// built from it by hand.
		MyCardActivity payment = Robolectric.buildActivity(MyCardActivity.class, shadowOf(unity).getNextStartedActivity()).setup().get();
		MyCardActivityTest.await(() -> shadowOf(payment.webView).getLastLoadedUrl() != null);
		System.out.println("Payment page: " + shadowOf(payment.webView).getLastLoadedUrl());
		// The server is stopped only after the page URL is loaded.
		server.stop(0);
	}
}
