package com.alberex.mlm.sessionData;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.alberex.mlm.Activities.Dashboard.DashboardActivity;
import com.alberex.mlm.Basic.Login;

public class SessionManager{


	SharedPreferences pref;
	SharedPreferences.Editor editor;
	Context context;
	int PRIVATE_MODE=Context.MODE_PRIVATE;


	//shared pref name
	public static final String PREF_NAME="PREF_NAME";

	//is login session
	public static final String IS_LOGIN="IS_LOGIN";

	//for checking login user type
	public static final String LOGIN_TYPE="LOGIN_TYPE";


	// user saved id details
	public static final String USERID = "USERID";

	// saved file path
	private static final String KEY_FILE_PATH = "KEY_FILE_PATH";

	// App Name
	private static final String APP_NAME = "APP_NAME";


	//constructor
	public SessionManager(Context context){
		this.context=context;
		pref=this.context.getSharedPreferences(PREF_NAME,PRIVATE_MODE);
		editor=pref.edit();
	}

	/**
	 * create login session
	 * */

	public void createLoginSession(String userId) {

		editor.putBoolean(IS_LOGIN, true);
		editor.putInt(LOGIN_TYPE, 1);
		editor.putString(USERID, userId);
		editor.commit();
	}

	/**
	 * create guest session
	 * */
	public void createguestSession() {

		editor.putBoolean(IS_LOGIN, false);
		editor.putInt(LOGIN_TYPE, 0);
		editor.commit();
	}

	/**
	 * check for Logged in or not to locate at which activity.
	 * */
	public void checkLogin() {
		if (isLoggedIn()) {
			Intent dashboard = new Intent(context,
					DashboardActivity.class);
			dashboard.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			dashboard.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(dashboard);

		}else{
			int usertype = pref.getInt(LOGIN_TYPE,0);

			if (usertype==0) {
				Intent login = new Intent(context, Login.class);
				login.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				login.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				context.startActivity(login);
			}
		}
	}

	/**
	 * Get stored session data
	 * */
	public String getLoginSavedDetails() {

		return pref.getString(USERID, "");
	}

	/**
	 * Clear all session data
	 * */
	public void logoutUser() {

		// Clearing all  data from Shared Preferences
		editor.clear();
		editor.commit();

		// After logout redirect user to Login Activity
		Intent loginintent = new Intent(context, Login.class);
		loginintent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		loginintent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

		context.startActivity(loginintent);
		CommonMethod.saveLoginUserId(context, "");
	}

	// Get login type
	public int UserType() {
		return pref.getInt(LOGIN_TYPE, 0);
	}

	public boolean isLoggedIn() {
		return pref.getBoolean(IS_LOGIN, false);
	}

	// storing file path
	public void saveFilePath(String filePath) {

		editor.putString(KEY_FILE_PATH, filePath);


		editor.commit();
	}

	public String getFilePath() {

		return pref.getString(KEY_FILE_PATH, null);

	}

	// storing app name
	public void setAppName(String appName) {

		editor.putString(APP_NAME, appName);


		editor.commit();
	}

	public String getAppName() {

		return pref.getString(APP_NAME, null);

	}
}
