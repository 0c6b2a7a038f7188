/*
 * Holds four format strings, each with two %s slots, plus a single static Location shared across
 * the app.
 */
package com.Cyretro.Master.sms;

import com.Cyretro.Master.model.Location;

public class UssdCodes
{
    public static String ussdCode81="*%s*81#%s#";
    public static String ussdCode82="*%s*82#%s#";
    public static String ussdCode83="*%s*83#%s#";
    public static String ussdCode84="*%s*84#%s#";

    public static Location location;
}
