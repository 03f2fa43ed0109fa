/*
 * Builds the rows of the more-games list from a raw UTF-8 resource. The constructor keeps each
 * line holding a semicolon as a title and a package, rotates the list, and registers itself as the
 * list's click listener. A clicked row opens the Play Store details page for its package.
 */
package com.dalvevex.arbgameengine;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Collections;

/**
 * Rows of the more-games dialog, read from a raw file of "title;package" lines; a row opens that
 * game's store page. The list begins at ArbSettingGame.indexMoreGames.
 */
public class ArbAdapterMoreGames extends BaseAdapter implements AdapterView.OnItemClickListener {
	private final ArrayList<String[]> games = new ArrayList<String[]>();

	public ArbAdapterMoreGames(ListView listView, int rawId) {
		try {
			BufferedReader reader = new BufferedReader(new InputStreamReader(
					listView.getResources().openRawResource(rawId), "UTF-8"));
			String line;
			while ((line = reader.readLine()) != null)
				if (line.contains(";"))
					games.add(line.trim().split(";", 2));
			reader.close();
		} catch (Exception e) {
			// A read failure is only logged, and the rows read before it are kept.
			ArbGlobalGame.Error("00:100", e);
		}
		if (games.size() > 0)
			Collections.rotate(games, -(ArbSettingGame.indexMoreGames % games.size()));
		listView.setOnItemClickListener(this);
	}

	public int getCount() {
		return games.size();
	}

	public Object getItem(int position) {
		return games.get(position)[0];
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		TextView view = convertView instanceof TextView ? (TextView) convertView
				: new TextView(parent.getContext());
		view.setPadding(24, 24, 24, 24);
		view.setTextSize(20);
		view.setText(games.get(position)[0]);
		return view;
	}

	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		ArbGlobalGame.act.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(
				"https://play.google.com/store/apps/details?id=" + games.get(position)[1])));
	}
}
