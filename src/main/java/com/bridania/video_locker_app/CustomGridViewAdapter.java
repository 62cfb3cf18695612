/*
 * Fills grid cells from a list of file paths. Each cell shows a small video thumbnail and a lock
 * or unlock badge chosen by the path's extension. The list is kept by reference, so the owning
 * activity can change it and call notifyDataSetChanged. getCount follows the list's size, while
 * getItem and getItemId return null and 0.
 */
package com.bridania.video_locker_app;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.provider.MediaStore;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import java.util.ArrayList;

@SuppressLint("ShowToast")
public class CustomGridViewAdapter extends BaseAdapter {
	Context context;
	ImageView imageView, imgLock, imgUnlock;
	View.OnClickListener onClickListener;
	Bitmap image = null;
	/**
	 * Static, so each new adapter replaces it with an inflater from its own context.
	 */
	private static LayoutInflater inflater = null;
	ArrayList<String> stringlist = new ArrayList<String>();
	Deshboard db;

	public CustomGridViewAdapter(Context applicationContext,
			ArrayList<String> myList) {

		this.context = applicationContext;
		this.stringlist = myList;
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

	}

	@Override
	public int getCount() {
		return stringlist.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {

		return 0;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		View grid;

		// Reuses a recycled cell when the grid supplies one, inflating gridlist only for new
		// cells.
		if (convertView == null) {
			grid = inflater.inflate(R.layout.gridlist, null);
		}

		else {
			grid = convertView;
		}

		// These fields are overwritten on every call and refer only to the cell being bound.
		imageView = (ImageView) grid.findViewById(R.id.thumbImage);
		imgLock = (ImageView) grid.findViewById(R.id.imglock);
		imgUnlock = (ImageView) grid.findViewById(R.id.imgunlock);
		Bitmap bitmap;

		// createVideoThumbnail returns null when it cannot decode the file, which leaves the image
		// view empty.
		bitmap = ThumbnailUtils.createVideoThumbnail(stringlist.get(position),
				MediaStore.Images.Thumbnails.MICRO_KIND);
		imageView.setImageBitmap(bitmap);

		// Plain video extensions get the unlocked badge and a .gis suffix gets the locked one;
		// other names change neither, so a recycled cell keeps its previous badge.
		if (stringlist.get(position).endsWith(".mp4")
				|| stringlist.get(position).endsWith(".3gp")
				|| stringlist.get(position).endsWith(".avi")
				|| stringlist.get(position).endsWith(".wmv")) {
			imgLock.setVisibility(View.INVISIBLE);
			imgUnlock.setVisibility(View.VISIBLE);
			Log.d("kel", "rowan    " + stringlist.get(position));

		}
		if (stringlist.get(position).endsWith(".gis")) {
		

			imgLock.setVisibility(View.VISIBLE);
			imgUnlock.setVisibility(View.INVISIBLE);

	

		}

		return grid;

	}

}
