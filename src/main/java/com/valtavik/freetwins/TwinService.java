/*
 * Bound service that sends a bump report to the pairing server and tells the app the outcome by
 * broadcast. A client binds, gets the instance through LocalBinder, and calls reportStatus. That
 * method builds a RestClient POST with seven parameters, reads the HTTP code and JSON body, and
 * uses Gson to map them onto a broadcast action. The last outcome string is kept in the shared
 * returnString field, which each call clears first.
 */
package com.valtavik.freetwins;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

import com.google.gson.Gson;

import java.net.URL;
import java.net.URLConnection;

import org.json.JSONObject;

// Reports the bump status to the server and broadcasts the outcome
public class TwinService extends Service {

	// The system property twins.server (scheme, host and port) points the reports at another server
	protected static final String REGISTER_BUMP_URL = System.getProperty("twins.server", "http://www.pairing-host.example") + "/twins/index.php/api/match/registerBump";

    static final int CONNECTED = 100;
    static final int MATCHED = 200;
    static final int NOT_MATCHED = 400;
    
	URL url;
	URLConnection connection;
	JSONObject jsonParam;
    String returnString=null;
    

	/**
	 * Class used for the client Binder.
	 */
	public class LocalBinder extends Binder {
		TwinService getService() {
			// Return this instance so clients can call public methods
			return TwinService.this;
		}
	}

	// This is the object that receives interactions from clients.
	private final IBinder mBinder = new LocalBinder();

	@Override
	public IBinder onBind(Intent intent) {
		return mBinder;
	}

	
	public void reportStatus (String token, String userID, String imagename, int timestamp, int statuscode, int latitude, int longitude) {
		// Initialise any previous return value
		returnString=null;
		
        RestClient client = new RestClient(REGISTER_BUMP_URL);
        Intent intent = new Intent();   
        // Limiting the intent to this package keeps the status broadcasts within the app.
        intent.setPackage(getPackageName());

        client.AddParam("token",token);
        client.AddParam("userid",userID);
        client.AddParam("imagename",imagename);
        // Int values are sent as decimal text through String.valueOf, e.g. statuscode 200 becomes
        // "200".
        client.AddParam("statuscode",String.valueOf(statuscode));
        client.AddParam("timestamp",String.valueOf(timestamp));
        client.AddParam("latitude",String.valueOf(latitude));
        client.AddParam("longitude",String.valueOf(longitude));
 
        try {
            
            int reponseCode;
            String StringJSON;

            client.Execute(RestClient.RequestMethod.POST);
            
            // Now read the response content
            reponseCode = client.getResponseCode();

            StringJSON = client.getResponse();

            Gson gson = new Gson();
            
    	    switch(reponseCode) 
    	    {
            case 200:
        	RegisterBumpOK objOK = gson.fromJson(StringJSON, RegisterBumpOK.class);
        	
        	// On 200 the reply's token and userid are joined with a semicolon, e.g. abc;42, and
        	// the result is sent in the token2 extra.
        	returnString = objOK.gettoken()+";"+objOK.getuserid();
        	intent.setAction("com.valtavik.STATUS_REPORTED");
    		
    		intent.putExtra("token2",returnString);
        	break;
            case 400:
        	RegisterBump objNOK = gson.fromJson(StringJSON, RegisterBump.class);
            returnString = objNOK.getmessage();
            
            // A reply with no message leaves returnString null, so equals throws and the catch
            // reports ERROR.
            if (returnString.equals("notmatched")) {
		        intent.setAction("com.valtavik.NOT_MATCHED");
		        }

            else if (returnString.equals("connected")) {
		        intent.setAction("com.valtavik.CONNECTED");
		        }
            else if (returnString.equals("notconnected")){
            	intent.setAction("com.valtavik.NOT_CONNECTED");
		        }
            else {
            	// Any other message is reported the same way as notconnected.
            	intent.setAction("com.valtavik.NOT_CONNECTED");
		        }
            break;
            default:
            	// Every other HTTP code is reported as ERROR with no extra.
            	intent.setAction("com.valtavik.ERROR");
            
    	    }
	 	            
        } catch(Exception e) {
    	    e.printStackTrace();
    	    // Failures in the request, in parsing, and from a null message all end up here.
    	    intent.setAction("com.valtavik.ERROR");
        } 
        // Each branch and the catch set an action, so the broadcast always names an outcome; only
        // the 200 case adds an extra.
        sendBroadcast(intent); 

    } 		
}
