/*
 * Backs a filterable list of districts, showing each district's name in a one-text row. The
 * adapter keeps the full list and a filtered view of it, which start as the same list object.
 * Every count, item and row lookup reads the filtered view. The shared ItemFilter rebuilds the
 * filtered view from the full list on each query and then refreshes attached views, so clearing or
 * widening a query brings back rows an earlier query hid.
 */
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
import com.zalravio.leopaint.bean.DistrictsBean;

import java.util.ArrayList;

public class DistrictAdapter extends BaseAdapter implements Filterable {

    Context mContext;
    String id="";
    /**
     * Full source list; filtering always scans this list, never filteredData.
     */
    ArrayList<DistrictsBean.Districts> citylist;
    /**
     * The rows currently shown; publishResults replaces it as a whole rather than changing it in
     * place.
     */
    public ArrayList<DistrictsBean.Districts> filteredData;
    private ItemFilter mFilter = new ItemFilter();

    public DistrictAdapter(Context mContext, ArrayList<DistrictsBean.Districts> citylist)
    {
        super();
        this.mContext = mContext;
        this.citylist = citylist ;
        this.filteredData = citylist ;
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
        return 0;
    }

    /**
     * A recycled row's cached ViewHolder is read from its tag, so findViewById runs only when a
     * row is first inflated.
     */
    public View getView( int position, View convertView, ViewGroup parent) {

        ViewHolder holder;
        if( convertView == null ) {

            holder = new ViewHolder();
            LayoutInflater inflater = (LayoutInflater)mContext.getSystemService( Context.LAYOUT_INFLATER_SERVICE );
            convertView = inflater.inflate( R.layout.row_city_state, null );
            holder.tvName = convertView.findViewById( R.id.tv_city_state);
            convertView.setTag(holder);

        }else{
            holder = ( ViewHolder )convertView.getTag();
        }

        holder.tvName.setText(filteredData.get(position).getDistrict_name());
        return convertView;

    }

    private class ViewHolder {
        TextView tvName;

    }

    @Override
    public Filter getFilter() {
        return mFilter;
    }

    private class ItemFilter extends Filter {
        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            // The constraint must be non-null. Matching is a case-insensitive substring test, so
            // "ABC" keeps "xabcy", and an empty constraint keeps every district.
            String filterString = constraint.toString().toLowerCase();
            FilterResults results = new FilterResults();

            final ArrayList<DistrictsBean.Districts> list = citylist;
            int count = list.size();
            // Sized to the full count, the most that can match.
            final ArrayList<DistrictsBean.Districts> nlist = new ArrayList<DistrictsBean.Districts>(count);

            DistrictsBean.Districts district ;

            for (int i = 0; i < count; i++) {
                district = list.get(i);
                if (district.getDistrict_name().toLowerCase().contains(filterString)) {
                    nlist.add(list.get(i));
                }
            }
            results.values = nlist;
            results.count = nlist.size();
            return results;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // Runs on the UI thread after performFiltering, so swapping the list and notifying
            // here keeps getCount and getView in step with what is drawn.
            filteredData = (ArrayList) results.values ;
            DistrictAdapter.this.notifyDataSetChanged(); //This notifies data change
        }
    }

}
