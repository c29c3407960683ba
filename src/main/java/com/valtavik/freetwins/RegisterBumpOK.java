/*
 * Carries a token and a user id, readable only through getters.
 */
package com.valtavik.freetwins;

public class RegisterBumpOK {
	
	private String token;
	private String userid;

	public String gettoken() {
		return token;
	}

	public String getuserid() {
		return userid;
	}

}
