/*
 * Holds the message string that TwinService reads from a 400 reply.
 */
package com.valtavik.freetwins;

public class RegisterBump {
	

    private String message;

	public String getmessage() {
		return message;
	}

}
