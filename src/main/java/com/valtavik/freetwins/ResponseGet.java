/*
 * Holds an error string and a localized string, each with a getter and setter, both null until
 * set.
 */
package com.valtavik.freetwins;

public class ResponseGet {

	private String error;
	private String localizedString;
	
	public String getError() {
		return error;
	}
	public void setError(String error) {
		this.error = error;
	}
	public String getlocString() {
		return localizedString;
	}
	public void setlocString(String localizedString) {
		this.localizedString = localizedString;
	}
	
}
