// Stand-in for the Woobi offers SDK: the error passed to WoobiEventListener.onError.
package com.woobi;

public class WoobiError {

	private final String message;

	WoobiError(String message) {
		this.message = message;
	}

	@Override
	public String toString() {
		return "WoobiError: " + message;
	}
}
