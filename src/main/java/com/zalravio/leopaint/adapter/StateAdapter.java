package com.zalravio.leopaint.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import com.zalravio.leopaint.R;
import com.zalravio.leopaint.bean.StateBean;

import java.util.ArrayList;

/**
 * The state picker's list; typing filters it by name, and filteredData holds the rows shown.
 */
public class StateAdapter extends BaseAdapter implements Filterable {

    Context mContext;
    ArrayList<StateBean.State> statelist;
    public ArrayList<StateBean.State> filteredData;

    /**
     * Unfiltered, both fields point at the same list.
     */
    public StateAdapter(Context mContext, ArrayList<StateBean.State> statelist) {
        this.mContext = mContext;
        this.statelist = statelist;
        this.filteredData = statelist;
    }

    @Override
    public int getCount() {
        return filteredData.size();
    }

    @Override
    public Object getItem(int position) {
        return filteredData.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the row's place in the filtered list, so the same state gets a new id when the
        // filter changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused, and only its text is set again.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.row_city_state, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.tv_city_state)).setText(filteredData.get(position).getState_name());
        return convertView;
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                // Case-insensitive substring match, so "pra" matches a name containing "Pra". An
                // empty constraint keeps every state.
                String filterString = constraint.toString().toLowerCase();
                ArrayList<StateBean.State> nlist = new ArrayList<>();
                // Always filters the full list, so deleting typed letters widens the result again.
                for (StateBean.State state : statelist) {
                    if (state.getState_name().toLowerCase().contains(filterString)) {
                        nlist.add(state);
                    }
                }
                FilterResults results = new FilterResults();
                results.values = nlist;
                results.count = nlist.size();
                return results;
            }

            @Override
            @SuppressWarnings("unchecked")
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // Swaps in the new list; statelist itself never changes.
                filteredData = (ArrayList<StateBean.State>) results.values;
                notifyDataSetChanged();
            }
        };
    }
}
