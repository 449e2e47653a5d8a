/*
 * Shows every icon listed in IconIds in an auto-fitting grid and answers icon requests from other
 * apps. onActivityCreated builds an IconEntry named after each resource, then wires the grid to a
 * shared static IconGridAdapter. A long press shows the icon's name. A tap acts only when
 * MainActivity's isIconPick or isContentPick flag is set; the activity then returns the icon,
 * either as an in-memory bitmap or as a PNG file URI, and finishes.
 */
package com.welmelio.dashboard.ui.icons;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.Toast;

import com.welmelio.dashboard.luxx.activity.MainActivity;
import com.welmelio.dashboard.icons.IconIds;
import com.welmelio.iconpack.luxx.R;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

public class IconsFragment extends Fragment implements AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener {
	
	private ArrayList items;
	
	private GridView grid;
	
	/**
	 * Static, so the field is shared by all instances and replaced each time any instance runs
	 * onActivityCreated.
	 */
	public static IconGridAdapter adapter;
	
	private int iconIds[];
	
	private File cacheDir, pngFile;
	
	/**
	 * Stores the index in the argument Bundle, which the framework keeps across fragment
	 * recreation.
	 */
	public static IconsFragment newInstance(int index) {

		IconsFragment f = new IconsFragment();

		Bundle args = new Bundle();
		args.putInt("index", index);
		f.setArguments(args);

		return f;
	}
	
	@Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_icons, container, false);
    }
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		items = new ArrayList();
		iconIds = IconIds.iconIds;
		
		  for (int i = 0; i < iconIds.length; i++) {
	            // getResourceEntryName gives the resource's name without its package or type, and
	            // that name becomes the label and the filter key.
	            items.add(new IconEntry(this, iconIds[i], getActivity().getResources().getResourceEntryName(iconIds[i])));
	        }
		  
	    grid = (GridView) getView().findViewById(R.id.icons_grid);
	    grid.setOnItemClickListener(this);
	    grid.setOnItemLongClickListener(this);
	    // Converts 34 dp to pixels for the current density, for example 68 px at density 2.0.
	    // Adding the launcher icon size gives the column width, and AUTO_FIT fits as many such
	    // columns as the width allows, spreading the extra space between them.
	    final int stretchSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 34, getResources().getDisplayMetrics());
		final int iconsSize = getResources().getDimensionPixelSize(android.R.dimen.app_icon_size);
	    grid.setNumColumns(GridView.AUTO_FIT);
	    grid.setColumnWidth(stretchSize + iconsSize);
	    grid.setStretchMode(GridView.STRETCH_SPACING_UNIFORM);
	    adapter = new IconGridAdapter(this, getActivity(), items);
		grid.setAdapter(adapter);
	    
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view,
			int position, long id) {
		
		// items is the same object the adapter filters, so after a search the position still
		// points at the icon actually shown.
		Toast.makeText(getActivity(),
                ((IconEntry) items.get(position)).getIconName(), Toast.LENGTH_SHORT).show();
		// Returning true consumes the long press, so no click follows it.
		return true;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view,
			int position, long id) {
		Intent intent = new Intent();
			
		 // Icon requested by a launcher: return the bitmap itself
		 if(MainActivity.isIconPick) {
			Bitmap mBitmap = null;
			try {
	         // getItem returns the Bitmap loaded through the image loader. If loading throws,
	         // mBitmap stays null and the result is RESULT_CANCELED.
	         mBitmap = (Bitmap) adapter.getItem(position);
			}
			catch (Exception e) {
			Log.d("FragmentIconsApps", Log.getStackTraceString(e));
			}

	         if (mBitmap != null) {
	             intent.putExtra("icon", mBitmap);
	             getActivity().setResult(Activity.RESULT_OK, intent);
	         } else {
	        	 getActivity().setResult(Activity.RESULT_CANCELED, intent);
	         }
	         getActivity().finish();
		} else if (MainActivity.isContentPick) {
			// Content requested: write the icon as PNG to the cache and return its URI
			Bitmap bitmap = null, finalBitmap;
			try {
	         bitmap = (Bitmap) adapter.getItem(position);
			}
			catch (Exception e) {
			}
	         if (bitmap != null) {
	        	 // The file is written from a fresh decode of the resource, not from the loader's
	        	 // bitmap, which here only confirms that the icon could be loaded.
	        	 finalBitmap = BitmapFactory.decodeResource(getResources(), ((IconEntry) items.get(position)).getIconResId());
	        	 try {
	        		 // getExternalCacheDir returns null when external storage is unavailable, so
	        		 // toString throws NullPointerException and the internal cache directory is
	        		 // used instead.
	        		 cacheDir = new File(getActivity().getExternalCacheDir().toString());
	        	 } catch (NullPointerException e) {
	        		 cacheDir = new File(getActivity().getCacheDir().toString());
	        		 Log.d("FragmentIconsApps", Log.getStackTraceString(e));
	        	 }
	        	 // Proceeds when the directory exists or was just created. If mkdirs fails, no
	        	 // file is written, the intent carries no data and the result is cancelled.
	        	 if(!cacheDir.exists() ? cacheDir.mkdirs() : true) {
	        		 // The file is named after the icon, for example camera.png, so picking the
	        		 // same icon again overwrites the earlier file.
	        		 pngFile = new File(cacheDir, ((IconEntry) items.get(position)).getIconName() + ".png");
	        		 try {
	        		 FileOutputStream fos = new FileOutputStream(pngFile);
	        		 // The quality value of 100 is ignored for PNG, which is lossless.
	        		 finalBitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
	        		 fos.flush();
	        		 fos.close();
	        		 // The data URI is set only after the write succeeds; after an exception it
	        		 // stays unset and the result below becomes RESULT_CANCELED.
	        		 intent.setData(Uri.fromFile(pngFile));
	        		 } catch (FileNotFoundException e) {
	        		 Log.d("FragmentIconsApps", Log.getStackTraceString(e));
	        		 } catch (IOException e) {
	        		 Log.d("FragmentIconsApps", Log.getStackTraceString(e));
	        		 }
	        	 }
	        	 
	        	 // Points the caller to the data URI rather than inline bitmap data; with no file
	        	 // written there is none, which cancels.
	        	 intent.putExtra("return-data", false);
	        	 getActivity().setResult(intent.getData() != null ? Activity.RESULT_OK : Activity.RESULT_CANCELED, intent);
	         } else {
	        	 getActivity().setResult(Activity.RESULT_CANCELED, intent);
	         }
	        // Finishes in both outcomes, so the requesting app always receives the result set
	        // above.
	        getActivity().finish();
		}
	}
	
}
