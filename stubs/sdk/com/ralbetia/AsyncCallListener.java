// Stand-in for the Ralbetia ad SDK: HTTP call completion callback.
package com.ralbetia;

interface AsyncCallListener {
	void onCallComplete(int status, String result);
}
