/*
 * Hosts the payment flow: a full-screen WebView with a centred spinner, then a background task,
 * given this activity, that fetches a game ID for the device. The activity exposes the
 * MyCardSDK_Interface callbacks. Retry offers a dialog that reruns the same task, and Finish loads
 * the payment page with every Intent extra plus the game ID as query parameters.
 */
package tw.com.beltetia.mycardsdk_unity;

import static android.view.ViewGroup.LayoutParams.WRAP_CONTENT;

import android.app.Activity;
import android.app.AlertDialog;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import tw.com.beltetia.asynctasks.ConnectionTask_MyGameID;
import tw.com.beltetia.interfaces.MyCardSDK_Interface;
import tw.com.beltetia.libraries.Connection;
import tw.com.beltetia.libraries.DeviceInformation;

public class MyCardActivity extends Activity implements MyCardSDK_Interface {

	WebView webView;
	ProgressBar progressBar;
	Connection connection;
	DeviceInformation device;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		webView = new WebView(this);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.setWebViewClient(new WebViewClient());
		// Remote WebView debugging follows the showDebugger extra and is off by default.
		WebView.setWebContentsDebuggingEnabled(getIntent().getBooleanExtra("showDebugger", false));
		progressBar = new ProgressBar(this);
		FrameLayout layout = new FrameLayout(this);
		layout.addView(webView);
		layout.addView(progressBar, new FrameLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT, Gravity.CENTER));
		setContentView(layout);

		// A missing isTestServer extra means false, so the production host is used.
		connection = new Connection(getIntent().getBooleanExtra("isTestServer", false));
		device = new DeviceInformation(this);
		new ConnectionTask_MyGameID(this, device, connection).execute();
	}

	public void ShowProgressBar() {
		progressBar.setVisibility(View.VISIBLE);
	}

	public void HideProgressBar() {
		progressBar.setVisibility(View.GONE);
	}

	public void Retry() {
		// The Retry button reuses the same device and connection objects for the new task.
		new AlertDialog.Builder(this).setMessage("The payment service couldn't be reached.")
			.setPositiveButton("Retry", (dialog, which) -> new ConnectionTask_MyGameID(this, device, connection).execute()).show();
	}

	public void Finish(String MyGameID) {
		// For a test server the host becomes devservices.payments.example; otherwise
		// services.payments.example.
		Uri.Builder page = Uri.parse("https://" + (connection.isTestServer ? "dev" : "") + "services.payments.example/Payment/").buildUpon();
		Bundle extras = getIntent().getExtras();
		for (String key : extras.keySet()) {
			// Each extra is turned into text, so the flags isTestServer and showDebugger are
			// forwarded as "true" or "false". Uri.Builder percent-encodes values such as "TX 1&2".
			page.appendQueryParameter(key, "" + extras.get(key));
		}
		// MyGameId is appended after all the extras.
		webView.loadUrl(page.appendQueryParameter("MyGameId", MyGameID).toString());
	}
}
