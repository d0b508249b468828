/*
 * Supplies group headers and surah rows to an ExpandableListView: headers come from a list, and
 * each header's rows from a map keyed by that header string. Row number, translation and first
 * page are read from resource arrays by child position. Each group view expands its own group when
 * drawn, so the groups show open.
 */
package com.belnorex.apps.ahlquran.A_Mushaf;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.belnorex.apps.ahlquran.R;

import java.util.HashMap;
import java.util.List;

/**
 * Adapter لقائمة السور مقسمة إلى مجموعات، وتُعرض كل المجموعات مفتوحة.
 */
public class MushafExpandableAdapter extends BaseExpandableListAdapter {

    /**
     * Header list and child map must agree: each header string needs an entry in _listDataChild,
     * since getChild and getChildrenCount look it up by header.
     */
    private Context _context;
    private List<String> _listDataHeader;
    private HashMap<String, List<String>> _listDataChild;

    public MushafExpandableAdapter(Context context, List<String> listDataHeader,
                                   HashMap<String, List<String>> listChildData) {
        this._context = context;
        this._listDataHeader = listDataHeader;
        this._listDataChild = listChildData;
    }

    @Override
    public Object getChild(int groupPosition, int childPosititon) {
        // Finds the group's header string, then takes the child at that index in its list.
        return this._listDataChild.get(this._listDataHeader.get(groupPosition))
                .get(childPosititon);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public View getChildView(int groupPosition, final int childPosition,
                             boolean isLastChild, View convertView, ViewGroup parent) {

        final String childText = (String) getChild(groupPosition, childPosition);

        // Reuses a recycled row when given one and inflates list_item_mushaf only when convertView
        // is null.
        if (convertView == null) {
            LayoutInflater infalInflater = (LayoutInflater) this._context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = infalInflater.inflate(R.layout.list_item_mushaf, null);
        }

        TextView txtListChild = convertView.findViewById(R.id.lblListItem);
        TextView txtSuraTranslate = convertView.findViewById(R.id.lbsuratranslate);
        TextView txtSuraNo = convertView.findViewById(R.id.lbsuratno);
        TextView txtSuraPage = convertView.findViewById(R.id.sura_page_no);

        // Sura number, translation and page come from resource arrays
        String no = String.valueOf(childPosition + 1);
        // These arrays are indexed by childPosition alone, not by group; child 0 shows number "1"
        // and entry 0 of the translation and page arrays.
        String translate = convertView.getResources().getStringArray(R.array.sura_names_translation)[childPosition];
        String page = String.valueOf(convertView.getResources().getIntArray(R.array.sura_pages)[childPosition]);

        txtSuraNo.setText(no);
        txtSuraTranslate.setText(translate);
        txtSuraPage.setText(page);
        txtListChild.setText(childText);
        return convertView;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return this._listDataChild.get(this._listDataHeader.get(groupPosition))
                .size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return this._listDataHeader.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return this._listDataHeader.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded,
                             View convertView, ViewGroup parent) {
        // This method also calls expandGroup on the parent on each call, so a drawn group is
        // reopened; parent must be an ExpandableListView for that cast.
        String headerTitle = (String) getGroup(groupPosition);
        if (convertView == null) {
            LayoutInflater infalInflater = (LayoutInflater) this._context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = infalInflater.inflate(R.layout.list_group, null);
        }

        TextView lblListHeader = convertView
                .findViewById(R.id.lblListHeader);
        lblListHeader.setTypeface(null, Typeface.BOLD);
        lblListHeader.setText(headerTitle);
        ((ExpandableListView) parent).expandGroup(groupPosition);

        return convertView;
    }

    /**
     * Ids are raw positions, so they are not stable across data changes.
     */
    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }
}
