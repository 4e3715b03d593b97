/*
 * Application class that inherits multidex support from MultiDexApplication.
 */
package com.mimevan.cashapps;

import android.support.multidex.MultiDexApplication;

public class Multidex extends MultiDexApplication {
}
