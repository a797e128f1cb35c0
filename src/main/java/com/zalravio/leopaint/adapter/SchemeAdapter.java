package com.zalravio.leopaint.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;
import com.zalravio.leopaint.R;
import com.zalravio.leopaint.bean.SchemeBean;

import java.util.ArrayList;

/**
 * The cells of the schemes grid: each reward with its points and picture; a tapped cell goes to
 * the listener.
 */
public class SchemeAdapter extends RecyclerView.Adapter<SchemeAdapter.ViewHolder> {

    Context mContext;
    ArrayList<SchemeBean.Scheme> schemeArrayList;
    private AdapterView.OnItemClickListener onItemClickListener;

    /**
     * The list is held by reference, so the caller's later changes show once it notifies the
     * adapter.
     */
    public SchemeAdapter(Activity activity, Context context, ArrayList<SchemeBean.Scheme> mValues, AdapterView.OnItemClickListener onItemClickListener) {
        schemeArrayList = mValues;
        mContext = context;
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_grid_scheme, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        SchemeBean.Scheme scheme = schemeArrayList.get(position);
        holder.tv_scheme_title.setText(scheme.getReward());
        // A points value of 50 shows as "50 points".
        holder.tv_scheme_point.setText(scheme.getPoints() + " points");
        // fit() scales the image to the ImageView's measured size, and Picasso waits for layout
        // before loading. The image path is appended to the site's base address.
        Picasso.with(mContext).load("http://shop.example/" + scheme.getReward_image()).fit().into(holder.iv_scheme);
    }

    @Override
    public int getItemCount() {
        return schemeArrayList.size();
    }

    public SchemeBean.Scheme getItem(int position) {
        return schemeArrayList.get(position);
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        TextView tv_scheme_title;
        TextView tv_scheme_point;
        ImageView iv_scheme;

        public ViewHolder(View view) {
            super(view);
            tv_scheme_title = view.findViewById(R.id.tv_scheme_title);
            tv_scheme_point = view.findViewById(R.id.tv_scheme_point);
            iv_scheme = view.findViewById(R.id.iv_scheme);
            // The whole cell is the tap target.
            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // The listener gets no parent, the cell's current adapter position, and the cell
            // view's id.
            onItemClickListener.onItemClick(null, view, getAdapterPosition(), view.getId());
        }
    }
}
