/*
 * Feeds a list of InviteUser to a ListView, drawing each entry as a plain TextView that holds only
 * the friend's name.
 */
package com.lanmevo.monster.line98.facebook;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.lanmevo.monster.line98.facebook.user.InviteUser;

import java.util.List;

/**
 * Shows each invitable friend by name, one text row each.
 */
public class InviteUserAdapter extends ArrayAdapter<InviteUser> {

	public InviteUserAdapter(Context context, int resource, List<InviteUser> users) {
		super(context, resource, users);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled row is reused only if it is a TextView; otherwise a new TextView is built in
		// code and no layout is inflated.
		TextView row = convertView instanceof TextView ? (TextView) convertView : new TextView(getContext());
		row.setText(getItem(position).getName());
		return row;
	}
}
