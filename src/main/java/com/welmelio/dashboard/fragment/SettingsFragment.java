/*
 * Shows two settings rows: the cache size, which clears on a tap, and a checkbox row that asks to
 * confirm hiding or showing the app's launcher icon. onActivityCreated reads the "show" preference
 * into the checkbox, picks the cache directory and measures it. onClick then either deletes the
 * cache contents and measures again, or builds a message and opens a yes/no dialog whose yes
 * button goes to IconVisibilityListener.
 */
package com.welmelio.dashboard.fragment;

import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.welmelio.iconpack.luxx.R;

import java.io.File;

public class SettingsFragment extends Fragment implements View.OnClickListener {

	private LinearLayout cacheLayout;
	private LinearLayout iconLayout;

	private TextView cacheSizeText;
	/**
	 * Package-private, like preferences, editor and packageManager, so other classes in this
	 * package can reach them.
	 */
	CheckBox showHideCheckBox;

	private File cacheDir;

	private boolean showIcon;

	SharedPreferences preferences;
	SharedPreferences.Editor editor;

	/**
	 * Dialog text built in onClick just before showConfirmDialog reads it.
	 */
	private String pendingMessage;

	PackageManager packageManager;

	public SettingsFragment() {
		// Empty constructor required for fragment subclasses
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_settings, container, false);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		preferences = getActivity().getSharedPreferences("APP_PREFERENCES",
				Context.MODE_PRIVATE);
		editor = preferences.edit();
		packageManager = getActivity().getPackageManager();

		cacheLayout = (LinearLayout) getView().findViewById(R.id.layout_cache);
		iconLayout = (LinearLayout) getView().findViewById(R.id.layout_icon);
		cacheSizeText = (TextView) getView().findViewById(R.id.cache_size);
		showHideCheckBox = (CheckBox) getView().findViewById(
				R.id.check_showhide);

		// Defaults to true when the key has never been written.
		showIcon = preferences.getBoolean("show", true);

		if (showIcon) {
			showHideCheckBox.setChecked(true);
		} else {
			showHideCheckBox.setChecked(false);
		}

		try {
			// getExternalCacheDir returns null when external storage is unavailable; toString then
			// throws, and the internal cache directory is used instead.
			cacheDir = new File(getActivity().getExternalCacheDir().toString());
		} catch (NullPointerException e) {
			cacheDir = new File(getActivity().getCacheDir().toString());
			Log.d("FragmentSettings", Log.getStackTraceString(e));
		}

		try {
			// Integer division rounds down: 1500 bytes shows as 1 KB, and anything under 1024
			// bytes shows as 0 KB.
			cacheSizeText.setText("Cache Size : "
					+ (directorySize(cacheDir) / 1024) + " KB");
		} catch (NullPointerException e) {
			Log.d("FragmentSettings", Log.getStackTraceString(e));
		}

		cacheLayout.setOnClickListener(this);
		iconLayout.setOnClickListener(this);
	}

	/**
	 * Sums file lengths in bytes, recursing through subdirectories; a path that does not exist
	 * gives 0.
	 */
	private static long directorySize(File f1) {
		long size = 0;
		File flist[] = null;
		if (f1.exists()) {
			flist = f1.listFiles();
			for (int i = 0; i < flist.length; i++) {
				if (flist[i].isDirectory()) {
					size += directorySize(flist[i]);
				} else {
					size += flist[i].length();
				}
			}
		}
		return size;
	}

	/** Deletes a file, or a directory after what it holds, recursing through subdirectories. */
	private static void delete(File f1) {
		if (f1.isDirectory()) {
			for (File file : f1.listFiles())
				delete(file);
		}
		f1.delete();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.layout_cache:
			try {
				if (cacheDir != null) {
					// Deletes the children of the cache directory, subdirectories with what they
					// hold, then measures the size again.
					File[] files = cacheDir.listFiles();
					for (File file : files)
						delete(file);
				}

				// Measures again after deleting, so the label shows whatever could not be removed.
				cacheSizeText.setText("Cache Size : "
						+ (directorySize(cacheDir) / 1024) + " KB");
				Toast.makeText(getActivity(), "Cache Cleared",
						Toast.LENGTH_SHORT).show();
			} catch (NullPointerException e) {
				Log.d("FragmentSettings", Log.getStackTraceString(e));
			}
			break;
		case R.id.layout_icon:
			// A checked box means the icon is shown now, so the dialog offers to hide it, and the
			// reverse when unchecked; only the hide message appends the help string.
			if (showHideCheckBox.isChecked()) {
				pendingMessage = getActivity().getResources().getString(
						R.string.app_launcher_icon_confirm)
						+ " hide "
						+ getActivity().getResources().getString(
								R.string.app_name)
						+ " "
						+ getActivity()
								.getResources()
								.getString(
										R.string.app_launcher_icon_confirm2)
						+ getActivity().getResources().getString(
								R.string.app_launcher_icon_help);
				showConfirmDialog();
			} else {
				pendingMessage = getActivity().getResources().getString(
						R.string.app_launcher_icon_confirm)
						+ " show "
						+ getActivity().getResources().getString(
								R.string.app_name)
						+ " "
						+ getActivity()
								.getResources()
								.getString(
										R.string.app_launcher_icon_confirm3);
				showConfirmDialog();
			}
			break;
		}
	}

	/**
	 * No closes the dialog through DismissListener; yes hands the choice to IconVisibilityListener
	 * along with this fragment.
	 */
	private void showConfirmDialog() {
		new AlertDialog.Builder(getActivity())
				.setTitle(
						getResources().getString(R.string.app_launcher_icon_warn))
				.setMessage(pendingMessage)
				.setNegativeButton(getResources().getString(R.string.no), new DismissListener(this))
				.setPositiveButton(getResources().getString(R.string.yes),
						new IconVisibilityListener(this)).show();
	}
}
