package com.adobe.fre;

/**
 * Stand-in for the AIR runtime's wrapper of an ActionScript value; only strings are passed here.
 */
public class FREObject {
	private final String value;

	public FREObject(String value) {
		this.value = value;
	}

	public String getAsString() {
		return value;
	}
}
