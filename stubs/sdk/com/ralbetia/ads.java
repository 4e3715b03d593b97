// Stand-in for the Ralbetia ad SDK: a parsed ad pick response.
package com.ralbetia;

final class ads {
	boolean success;
	String adunit;
}
