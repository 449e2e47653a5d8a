/*
 * Stand-in for an outside open-source licences library that no registry serves: a() shows a dialog
 * with the text of the app's assets/licenses.txt.
 */
package com.a.a;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;

import java.io.IOException;
import java.io.InputStream;
import java.util.Scanner;

public class a extends DialogFragment {

    public static void a(FragmentManager fragmentManager) {
        new a().show(fragmentManager, "licenses");
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        String text;
        try (InputStream in = getActivity().getAssets().open("licenses.txt")) {
            text = new Scanner(in, "UTF-8").useDelimiter("\\A").next();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return new AlertDialog.Builder(getActivity()).setTitle("Open Source Licenses")
                .setMessage(text).setPositiveButton(android.R.string.ok, null).create();
    }
}
