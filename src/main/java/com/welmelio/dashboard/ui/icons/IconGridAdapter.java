/*
 * Feeds icon entries to a grid, loading each drawable through Universal Image Loader with an
 * in-memory cache. The list passed in is the live list that is shown, and filter changes it in
 * place. allItems keeps a copy of the full set taken at construction, so filtering can always
 * restore it. Views are recycled through an IconViewHolder stored in each view's tag.
 */
package com.welmelio.dashboard.ui.icons;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.welmelio.iconpack.luxx.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class IconGridAdapter extends BaseAdapter {
	
	private Context context;
	
	/**
	 * This is the same list object the caller passed, not a copy; filter clears and refills it, so
	 * the caller's list changes too.
	 */
	private List items;
	
	private ArrayList allItems;
	
	private DisplayImageOptions displayOptions;
	
	private ImageLoader imageLoader;
	
	final IconsFragment fragment;
	
	public IconGridAdapter(IconsFragment iconsfragment, Context context, List items) {
		super();
        this.fragment = iconsfragment;
		this.context = context;
		this.items = items;
		// Snapshot of the entries at construction time; entries added to the caller's list later
		// are not seen by filter.
		allItems = new ArrayList();
        allItems.addAll(items);
		imageLoader = ImageLoader.getInstance();
		// RGB_565 stores two bytes per pixel instead of four and has no alpha channel, which
		// halves the memory of each cached bitmap. The 10 ms delay applies before each load
		// starts.
		displayOptions = new DisplayImageOptions.Builder()
		.delayBeforeLoading(10)
		.bitmapConfig(Bitmap.Config.RGB_565)
        .imageScaleType(ImageScaleType.EXACTLY)
        .cacheInMemory(true)
        .build();
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int i) {
		// Returns the decoded Bitmap, loaded synchronously on the calling thread, rather than the
		// IconEntry; IconsFragment casts the result to Bitmap when a pick is requested.
		return imageLoader.loadImageSync("drawable://" + ((IconEntry) items.get(i)).getIconResId());
	}

	@Override
	public long getItemId(int i) {
		return i;
	}

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
		IconViewHolder holder = null;
        // A new view is inflated only when none is offered for reuse, and its holder goes into the
        // tag so later calls skip findViewById.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.icons_item_grid, null);
			holder = new IconViewHolder(this);
            holder.icon = (ImageView) convertView.findViewById(R.id.icons);
            holder.name = (TextView) convertView.findViewById(R.id.icon_name);
            convertView.setTag(holder);
        } else {
			holder = (IconViewHolder) convertView.getTag();
            // Clearing the recycled view first keeps the previous row's icon and name from showing
            // while the new image loads.
            holder.icon.setImageDrawable(null);
            holder.name.setText("");
        }
		imageLoader.displayImage("drawable://" + ((IconEntry) items.get(position)).getIconResId(), holder.icon, displayOptions);
        holder.name.setText(((IconEntry) items.get(position)).getIconName());
        return convertView;
    }
	
	// Narrows the shown icons to those whose name contains the given text
	public void filter(String charText) {
        // For example, "Cam" becomes "cam" and matches an entry named "camera"; an empty string
        // restores every entry from allItems.
        charText = charText.toLowerCase(Locale.getDefault());
        items.clear();
        if (charText.length() == 0) {
            items.addAll(allItems);
        } else {
            for (IconEntry item : (ArrayList<IconEntry>) allItems) {
                if (item.getIconName().toLowerCase(Locale.getDefault()).contains(charText)) {
                    items.add(item);
                }
            }
        }
        // Makes the grid re-read getCount and getView against the refilled list.
        notifyDataSetChanged();
    }
}
