/*
 * Stand-in for an outside dialog builder library that no registry serves: an AlertDialog.Builder
 * whose a() sets the title and b() the message.
 */
package com.d.a;

import android.app.AlertDialog;
import android.content.Context;

public class a extends AlertDialog.Builder {

    public a(Context context) {
        super(context);
    }

    public a a(CharSequence title) {
        setTitle(title);
        return this;
    }

    public a b(CharSequence message) {
        setMessage(message);
        return this;
    }
}
