// Stand-in for the Ralbetia ad SDK: a response that is not what the parser expects.
package com.ralbetia;

final class JsonParserException extends Exception {

	private static final long serialVersionUID = 1L;

	JsonParserException(String message, Throwable cause) {
		super(message, cause);
	}
}
