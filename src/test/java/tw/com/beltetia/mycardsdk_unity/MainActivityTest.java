/*
 * Robolectric tests for MainActivity's static StartWebView entry points and for CurrentLanguage.
 * They read the Intent that StartWebView launched and check how the string arguments become
 * extras.
 */
package tw.com.beltetia.mycardsdk_unity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import com.renlelin.CurrentLanguage;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	@Test
	public void startWebViewOpensMyCardActivityWithTheOrder() {
		MainActivity unity = Robolectric.setupActivity(MainActivity.class);
		// The assertions expect "true" then "True" in the last two places to give showDebugger
		// true and isTestServer false, with BillingMode "1".
		MainActivity.StartWebView("a", "b", "c", "d", "e", "f", "g", "h", "i", "true", "True");
		Intent intent = shadowOf(unity).getNextStartedActivity();
		assertEquals(MyCardActivity.class.getName(), intent.getComponent().getClassName());
		String order = "";
		// Concatenating the nine extras in this key order must give "abcdefghi", so each argument
		// lands on its own key.
		for (String key : "CP_TxID Product_Desc NTD GameID Realm_ID Realm_Name Character_ID Character_Name CompanySecurityKey".split(" ")) {
			order += intent.getStringExtra(key);
		}
		assertEquals("abcdefghi", order);
		assertEquals("1", intent.getStringExtra("BillingMode"));
		assertTrue(intent.getBooleanExtra("showDebugger", false));
		assertFalse(intent.getBooleanExtra("isTestServer", true));

		// StartWebView2 takes twelve arguments; its ninth, "2", is expected back as BillingMode.
		MainActivity.StartWebView2("", "", "", "", "", "", "", "", "2", "", "false", "true");
		intent = shadowOf(unity).getNextStartedActivity();
		assertEquals("2", intent.getStringExtra("BillingMode"));
		assertFalse(intent.getBooleanExtra("showDebugger", true));
		assertTrue(intent.getBooleanExtra("isTestServer", false));
	}

	@Test
	@Config(qualifiers = "zh-rTW")
	public void currentLanguageJoinsLanguageAndCountry() {
		// With the zh-rTW locale, language and country are expected to be joined by an underscore.
		assertEquals("zh_TW", CurrentLanguage.getCurrentLanguage(Robolectric.setupActivity(MainActivity.class)));
	}
}
