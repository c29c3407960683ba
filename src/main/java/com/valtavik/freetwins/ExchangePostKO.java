/*
 * Holds a message and a localized string, each read and written through its own getter and setter
 * with no checks.
 */
package com.valtavik.freetwins;

public class ExchangePostKO {
	
	private String message;
	private String localizedString;
	

	public String getmessage() {
		return message;
	}
	
	public void setmessage(String message) {
		this.message = message;
	}
	
	public String getlocString() {
		return localizedString;
	}
	
	public void setlocString(String localizedString) {
		this.localizedString = localizedString;
	}	

}
