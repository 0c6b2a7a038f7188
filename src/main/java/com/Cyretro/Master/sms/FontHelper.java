/*
 * Loads a typeface from an app asset and swaps it by reflection into the Typeface static field
 * found by name; an unknown field name or refused access only prints a stack trace and leaves the
 * old face in place.
 */
package com.Cyretro.Master.sms;

import android.content.Context;
import android.graphics.Typeface;

import java.lang.reflect.Field;

public class FontHelper
{
    /**
     * Makes the typeface from the named asset and puts it in the static Typeface field of the given
     * name (DEFAULT, MONOSPACE, SERIF or SANS_SERIF), so that every screen renders in that font.
     */
    public static void overrideFont(Context context, String staticTypefaceFieldName, String fontAssetName)
    {
        final Typeface typeface = Typeface.createFromAsset(context.getAssets(), fontAssetName);
        try {
            Field field = Typeface.class.getDeclaredField(staticTypefaceFieldName);
            field.setAccessible(true);
            // The field is static, so no instance is passed as the receiver.
            field.set(null, typeface);
        } catch (NoSuchFieldException | IllegalAccessException e) {
            e.printStackTrace();
        }
    }
}
