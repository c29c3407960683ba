/*
 * Holds a message and a result string behind plain getters and setters; both are null until set.
 */
package com.valtavik.freetwins;

public class ExchangePostOK {

	private String message;
	private String result;
	

	public String getmessage() {
		return message;
	}
	
	public void setmessage(String message) {
		this.message = message;
	}
	
	public String getresult() {
		return result;
	}
	
	public void setresult(String result) {
		this.result = result;
	}
	
}
