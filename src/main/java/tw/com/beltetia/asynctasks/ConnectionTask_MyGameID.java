/*
 * Fetches a MyGameId for this device from a SOAP platform web service on a background thread and
 * reports the result back to the launching activity, which must implement MyCardSDK_Interface. The
 * constructor picks the test or production hosts from the connection's test flag, then builds the
 * service endpoint from the chosen domain. doInBackground runs download_MyGameID, which sends the
 * device ID with a SHA1 verify code and keeps the returned id only when the reply's first ServData
 * row reports Success. onPostExecute reads that stored id on the UI thread: empty means failure
 * and asks the activity to retry, otherwise it hides the progress bar and hands the id on.
 */
package tw.com.beltetia.asynctasks;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

import tw.com.beltetia.interfaces.MyCardSDK_Interface;
import tw.com.beltetia.libraries.Connection;
import tw.com.beltetia.libraries.DeviceInformation;
import tw.com.beltetia.soap.Caller;
import tw.com.beltetia.soap.MySoapObject;
import tw.com.beltetia.soap.MySoapService;

public class ConnectionTask_MyGameID  extends AsyncTask<String, String, Void> {

    /**
     * Starts as "" and is only overwritten on a successful reply, so onPostExecute can use
     * emptiness as the failure signal.
     */
    String  MyGameID;
    String  domain;
    String  domainnos;
    String  servicedomain;
    String  servicedomainnos;
    Boolean isTestServer;

    DeviceInformation device;


    JSONObject json;
    JSONObject row;

    Context context;

    MyCardSDK_Interface my_interface;

    // Web service

    MySoapService getMyGameID;

    // initor

    public ConnectionTask_MyGameID(Activity context, DeviceInformation device, Connection connection) {

        // Set variables.
        //
        this.isTestServer    = false;
        this.context        = context;
        this.device            = device;
        this.MyGameID          = "";
        this.isTestServer   = connection.isTestServer;


        // set domain
        if ( this.isTestServer == true ) {

            this.domain         = "https://devservices.payments.example/";
            this.domainnos      = "http://devservices.payments.example/";
            this.servicedomain  = "https://devservices.payments.example/";
            this.servicedomainnos = "http://devservices.payments.example/";
        } else if ( this.isTestServer == false ){

            this.domain         = "https://services.payments.example/";
            this.domainnos      = "http://services.payments.example/";
            this.servicedomain  = "https://services.payments.example/";
            this.servicedomainnos = "http://services.payments.example/";

        }

        // The cast throws ClassCastException if the activity does not implement the interface, so
        // construction fails before any service is set up.
        this.my_interface = (MyCardSDK_Interface)context;

        // Setup web services.
        //
        setupServices();
    }

    // Set up web services.
    //

    public void setupServices() {

        // 取得 MyGameId
        this.getMyGameID = new MySoapService(
                "http://tempuri.org/Get_MyGameId",
                "Get_MyGameId",
                "http://tempuri.org/",
                domain + "PlatformWebService/PlatformWebService.asmx");
    }

    public void download_MyGameID() {
        // 根據裝置 ID 取得 MyGameId.
        //
        ArrayList<MySoapObject> soapObjectSet = new ArrayList<MySoapObject>();
        soapObjectSet.add(new MySoapObject("DEVICE_ID", device.getDeviceID()));                        // Device ID
        soapObjectSet.add(new MySoapObject("VerifyCode", device.getSHA1Hash("YOUR_VERIFY_KEY", "YOUR_VERIFY_SALT")));

        // Blocking network call, run here from doInBackground so it stays off the UI thread.
        String resultJSON = new Caller(getMyGameID, soapObjectSet).Call();

        try {
            json = new JSONObject(resultJSON);
            // Only the first row is read; a missing key or an empty ServData array throws
            // JSONException, which is handled below.
            row = json.getJSONArray("ServData").getJSONObject(0);

            if (row.getString("ReturnMsg").equals("Success")) {
                MyGameID = row.getString("MyGameId");
            }
        } catch (JSONException e) {
            // A parse failure is only printed, leaving MyGameID empty so the task ends in Retry.
            e.printStackTrace();
        }
    }

    @Override
    protected void onPreExecute() {
        my_interface.ShowProgressBar();
    }
    @Override
    protected Void doInBackground(String... params) {
        download_MyGameID();
        return null;
    }
    @Override
    protected void onPostExecute(Void result) {

        if ( MyGameID.equals("") ) {
            my_interface.Retry();
        } else {
            my_interface.HideProgressBar();
            my_interface.Finish(MyGameID);
        }
    }
}
