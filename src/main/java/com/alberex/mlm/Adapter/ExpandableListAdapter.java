/*
 * Feeds an ExpandableListView from three parallel structures: header titles, a map from each title
 * to its child titles, and one icon resource per header at the same index. Group and child lookups
 * both go through the header string, so a map key must equal the title text exactly. Group and
 * child rows inflate the same list_group layout. Child rows set only its title text.
 */
package com.alberex.mlm.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.wenewsapp.soft.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The drawer menu: one row a header, its icon beside its title. A header whose child list is null
 * has no children.
 */
public class ExpandableListAdapter extends BaseExpandableListAdapter {

    private Context context;
    private List<String> listDataHeader;
    /**
     * Keyed by header title. A missing key or a null value means that header has no children.
     */
    private HashMap<String, List<String>> listDataChild;
    /**
     * Read by the same index as listDataHeader, so it needs at least as many entries as there are
     * headers, or getGroupView throws.
     */
    private ArrayList<Integer> listHeaderIcon;

    public ExpandableListAdapter(Context context, List<String> listDataHeader,
                                 HashMap<String, List<String>> listDataChild, ArrayList<Integer> listHeaderIcon) {
        this.context = context;
        this.listDataHeader = listDataHeader;
        this.listDataChild = listDataChild;
        this.listHeaderIcon = listHeaderIcon;
    }

    @Override
    public int getGroupCount() {
        return listDataHeader.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // The lookup is by title, so two headers with equal text share one child list and one
        // count.
        List<String> children = listDataChild.get(listDataHeader.get(groupPosition));
        return children == null ? 0 : children.size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return listDataHeader.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // There is no null guard here. It relies on being asked only for positions below
        // getChildrenCount, which is zero for a header without a list.
        return listDataChild.get(listDataHeader.get(groupPosition)).get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        // Ids are plain positions and change whenever the lists change, which is why this returns
        // false.
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        // Reuses a recycled row when one is passed in and inflates only otherwise.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.list_group, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.lblListHeader)).setText(listDataHeader.get(groupPosition));
        ((ImageView) convertView.findViewById(R.id.ivListHeader)).setImageResource(listHeaderIcon.get(groupPosition));
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        // Child rows reuse the group layout and put the child title into the header text view.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.list_group, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.lblListHeader)).setText((String) getChild(groupPosition, childPosition));
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }
}
