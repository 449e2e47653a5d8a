/*
 * Stand-in for an outside SDK's start call that no registry serves; the app only calls it at
 * start, and it does nothing here.
 */
package com.b.a;

import android.content.Context;

public class d {

    public static void a(Context context) {
    }
}
