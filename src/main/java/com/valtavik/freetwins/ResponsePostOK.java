/*
 * Holds a message, an image name and a token, each read and written through plain getters and
 * setters with no validation; all start as null.
 */
package com.valtavik.freetwins;

public class ResponsePostOK {

	private String message;
	private String imagename;
	private String token;

	public String getmessage() {
		return message;
	}
	public void setmessage(String message) {
		this.message = message;
	}
	public String getimagename() {
		return imagename;
	}
	public void setimagename(String imagename) {
		this.imagename = imagename;
	}
	public String gettoken() {
		return token;
	}
	public void settoken(String token) {
		this.token = token;
	}
	

}
