/*
 * Holds the app's custom C2D_MESSAGE permission name as a constant.
 */
package com.mimevan.cashapps;

public final class Manifest
{
    public static final class permission
    {
        public final static String C2D_MESSAGE="com.mimevan.cashapps.permission.C2D_MESSAGE";
    }
}
