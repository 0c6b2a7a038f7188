/*
 * Adapts a list of Location objects for an AdapterView, showing each entry as one inflated row
 * whose R.id.name text view holds the location's name. The list given to the constructor is also
 * handed to the ArrayAdapter base class, which getItem reads. The class is also registered as a
 * selection listener, and both callbacks do nothing.
 */
package com.Cyretro.Master.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.Cyretro.Master.model.Location;
import com.radian.master.sec.R;

import java.util.ArrayList;
import java.util.List;

public class ItemAdapter extends ArrayAdapter<Location> implements AdapterView.OnItemSelectedListener {

    private final List<Location> items;
    private int layoutResId;
    private Context context;

    public ItemAdapter(Context context, int layoutResourceId, ArrayList<Location> items) {
        super(context, layoutResourceId, items);
        this.layoutResId = layoutResourceId;
        this.context = context;
        this.items =items;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused when one is supplied, so a row is inflated only when none
        // exists yet.
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            convertView = inflater.inflate(layoutResId, null);
        }


        // getItem reads from the list passed to the constructor, so position must lie within its
        // size.
        Location item = getItem(position);
        ((TextView) convertView.findViewById(R.id.name)).setText(item.getName());


        return convertView;

    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {


    }
}
