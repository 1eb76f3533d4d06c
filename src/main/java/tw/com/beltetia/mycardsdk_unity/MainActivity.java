/*
 * Hosts the Unity player and exposes static, string-only entry points that open MyCardActivity
 * with the payment details. StartWebView forwards to StartWebView2 with billing mode "1";
 * StartWebView2 switches to the UI thread of the activity the Unity player currently tracks, packs
 * each argument into an intent extra, converts the two flag strings to booleans and starts the
 * activity.
 */
package tw.com.beltetia.mycardsdk_unity;

import android.content.Intent;
import android.os.Bundle;

import com.unity3d.player.UnityPlayer;
import com.unity3d.player.UnityPlayerActivity;

public class MainActivity extends UnityPlayerActivity {

	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);


	}
	
	public static void StartWebView(final String CP_TxID,final String Product_Desc,final String NTD,final String GameID,final String Realm_ID, 
				final String Realm_Name,final String Character_ID,final String Character_Name,final String CompanySecurityKey, final String showDebug, final String isTestServer){

		StartWebView2(CP_TxID,Product_Desc,NTD,GameID,Realm_ID,Realm_Name,Character_ID,Character_Name,"1",CompanySecurityKey,showDebug,isTestServer);

	}
	
	
	public static void StartWebView2(final String CP_TxID,final String Product_Desc,final String NTD,final String GameID,final String Realm_ID, 
			final String Realm_Name,final String Character_ID,final String Character_Name,final String BillingMode,final String CompanySecurityKey, final String showDebug, final String isTestServer){

		// Building and starting the intent is posted to that activity's UI thread whatever thread
		// calls StartWebView2.
		UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				Intent intent = new Intent(UnityPlayer.currentActivity.getApplicationContext(), MyCardActivity.class);
				
				intent.putExtra("CP_TxID", CP_TxID);
				intent.putExtra("Product_Desc", Product_Desc);
				intent.putExtra("NTD", NTD);
				intent.putExtra("GameID", GameID);
				intent.putExtra("Realm_ID", Realm_ID);
				intent.putExtra("Realm_Name", Realm_Name);
				intent.putExtra("Character_ID", Character_ID);
				intent.putExtra("Character_Name", Character_Name);
				intent.putExtra("BillingMode", BillingMode);
				intent.putExtra("CompanySecurityKey", CompanySecurityKey);
							
				// Only the exact lowercase string "true" gives true; "True", "1" or any other text
				// gives false, and a null string throws NullPointerException.
				if(showDebug.equals("true")){
					intent.putExtra("showDebugger", true);
				}else{
					intent.putExtra("showDebugger", false);
				}
				if(isTestServer.equals("true")){
					intent.putExtra("isTestServer", true);
				}else{
					intent.putExtra("isTestServer", false);
				}
				// The activity is started from UnityPlayer.currentActivity, while the intent
				// itself was built with the application context.
				UnityPlayer.currentActivity.startActivity(intent);
			}
		});
	}

}
