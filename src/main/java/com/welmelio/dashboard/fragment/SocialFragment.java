/*
 * Shows a fixed list of five contact channels and opens the matching one when a row is tapped.
 * onActivityCreated builds four parallel arrays from resources, joins them by index into AppEntry
 * objects and hands them to a SocialAdapter. onItemClick then switches on the row position, so the
 * order of entries in the arrays must match the case numbers. Each case starts an intent and logs
 * the failure instead of crashing when no activity can handle it.
 */
package com.welmelio.dashboard.fragment;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.welmelio.dashboard.ui.adapter.SocialAdapter;
import com.welmelio.dashboard.model.AppEntry;
import com.welmelio.iconpack.luxx.R;

public class SocialFragment extends Fragment implements AdapterView.OnItemClickListener {
	
	private ListView listView;
	
	/**
	 * These are parallel arrays indexed by row: entry i of titles, labels, colors and icons
	 * together make row i.
	 */
	String[] titles, labels, colors;
	
	AppEntry[] items;
	
	int[] icons;
	
	public SocialFragment() {
		
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_social, container, false);
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// getView is non-null here because onCreateView has already returned the inflated layout,
		// which is why the lookup happens in this method.
		listView = (ListView) getView().findViewById(R.id.social_list);
		
		titles = new String[] { 
		getActivity().getResources().getString(R.string.social_gplus_title), 
		getActivity().getResources().getString(R.string.social_twitter_title), 
		getActivity().getResources().getString(R.string.social_facebook_title), 
		getActivity().getResources().getString(R.string.social_gmail_title), 
		getActivity().getResources().getString(R.string.social_community_title) };
		
		labels = new String[] { 
		getActivity().getResources().getString(R.string.social_gplus), 
		getActivity().getResources().getString(R.string.social_twitter), 
		getActivity().getResources().getString(R.string.social_facebook), 
		getActivity().getResources().getString(R.string.social_gmail), 
		getActivity().getResources().getString(R.string.social_community) };
		
		// Colour values are read with getString, so each AppEntry receives its colour as text
		// rather than as an int.
		colors = new String[] { 
		getActivity().getResources().getString(R.color.social_gplus_back),
		getActivity().getResources().getString(R.color.social_twitter_back),
		getActivity().getResources().getString(R.color.social_facebook_back),
		getActivity().getResources().getString(R.color.social_gmail_back),
		getActivity().getResources().getString(R.color.social_community_back) };
		
		icons = new int[] {
		R.drawable.ic_social_gplus,
		R.drawable.ic_social_twitter,
		R.drawable.ic_social_facebook,
		R.drawable.ic_social_gmail,
		R.drawable.ic_social_community };
		
		// titles.length drives the loop and every array holds five entries, so a shorter array
		// would throw ArrayIndexOutOfBoundsException.
		items = new AppEntry[titles.length];
		for (int i = 0; i < titles.length; i++) {
            items[i] = new AppEntry(titles[i], labels[i], colors[i], icons[i]);
        }
		listView.setOnItemClickListener(this);
		listView.setAdapter(new SocialAdapter(getActivity(), R.layout.social_item_list, items));
	}

	@Override
	public void onItemClick(AdapterView parent, View view, int position, long id) {
		
		// Positions 0 to 4 follow the array order. Rows 0 and 4 open web pages, rows 1 and 2 try
		// an installed app first, and row 3 composes an email; any other position does nothing.
		switch (position) {

		case 0:
		try {
			
				startActivity(
					new Intent(Intent.ACTION_VIEW, Uri.parse("https://plus.google.com/+IconMaker/posts")));
			}
			catch (ActivityNotFoundException e) {
				Log.d("FragmentSocial", Log.getStackTraceString(e));
			}
			break;
			
		case 1:
		try {
			
				// Prefer the Twitter app when installed, else fall back to the web page
				getActivity().getPackageManager().getPackageInfo("com.twitter.android", 0);
				// getPackageInfo throws NameNotFoundException when the app is absent, which jumps
				// to the catch and the web fallback, so reaching this line means the app is
				// installed.
				Intent twitter = new Intent(Intent.ACTION_VIEW, Uri.parse("twitter://user?user_id=" + "10000001"));
				// FLAG_ACTIVITY_NEW_TASK launches the app in its own task rather than the
				// dashboard's.
				twitter.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				startActivity(twitter);
			}
			catch (Exception e) {
			// The catch takes any Exception, so a failure to start the app intent also lands on
			// the web page. The first exception is logged after the fallback has been tried.
			try {
				
				startActivity(
					new Intent(Intent.ACTION_VIEW, Uri.parse("https://twitter.com/iconmaker")));
			
				}catch (ActivityNotFoundException ef) {
				    ef.printStackTrace();
				    }
					Log.d("FragmentSocial", Log.getStackTraceString(e));
			}
			break;
			
		case 2:
			try {
				
				// Prefer the Facebook app when installed, else fall back to the web page
				getActivity().getPackageManager().getPackageInfo("com.facebook.katana", 0);
				Intent facebook = new Intent(Intent.ACTION_VIEW, Uri.parse("fb://page/" + "100000000000001"));
				facebook.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				startActivity(facebook);
			}
			catch (Exception e) {
			try {
					
				startActivity(
					new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.facebook.com/iconmaker")));
			
			}catch (ActivityNotFoundException ef) {
				    ef.printStackTrace();
				}
					Log.d("FragmentSocial", Log.getStackTraceString(e));
			}
			break;
			
		case 3:
		try {
				
				Intent gmail = new Intent(Intent.ACTION_SEND);
				// The message/rfc822 type narrows the handlers to apps that deal with email, and
				// the app name is used as the subject.
				gmail.setType("message/rfc822");
				gmail.putExtra(Intent.EXTRA_EMAIL, new String[]{ "iconmaker@mail.example" });
				gmail.putExtra(Intent.EXTRA_SUBJECT, getActivity().getResources().getString(R.string.app_name));
				
				// createChooser shows a picker titled with the email_client string even when a
				// default handler exists.
				startActivity(Intent.createChooser(gmail, getResources().getString(R.string.email_client)));
			}catch (ActivityNotFoundException e) {
			Log.d("FragmentSocial", Log.getStackTraceString(e));
			}
			break;
		
		case 4:
			try {
			
				startActivity(
					new Intent(Intent.ACTION_VIEW, Uri.parse("https://plus.google.com/communities/100000000000000000001")));
			
			}catch (ActivityNotFoundException e) {
			Log.d("FragmentSocial", Log.getStackTraceString(e));
			}
			break;
			
		default:
			break;
		}
	}
	
}
