/*
 * Progress, retry and finish callbacks, implemented by MyCardActivity.
 */
package tw.com.beltetia.interfaces;

public interface MyCardSDK_Interface {

	void ShowProgressBar();
	void HideProgressBar();
	void Retry();
	void Finish(String MyGameID);
}
