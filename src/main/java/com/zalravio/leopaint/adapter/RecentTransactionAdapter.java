/*
 * Lists recent point transactions in a RecyclerView. Each row shows a title, description, date, a
 * Picasso-loaded image and a points line coloured by transaction type. ButterKnife binds the row
 * views into holder fields through the matching ViewBinding class. getItem exposes the same list
 * by position, for example for a position passed to the caller's AdapterView.OnItemClickListener.
 */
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

import butterknife.BindView;
import butterknife.ButterKnife;

import com.squareup.picasso.Picasso;
import com.zalravio.leopaint.R;
import com.zalravio.leopaint.appUtils.SessionManager;
import com.zalravio.leopaint.bean.RecentTransactionBean;

import java.util.ArrayList;

public class RecentTransactionAdapter extends RecyclerView.Adapter<RecentTransactionAdapter.ViewHolder> {

    Context mContext;
    Activity myactivity;
    ArrayList<RecentTransactionBean.RecentTransaction> recentTransactionArrayList;
    private AdapterView.OnItemClickListener onItemClickListener;
    SessionManager sessionManager;

    public RecentTransactionAdapter(Activity activity,Context context, ArrayList<RecentTransactionBean.RecentTransaction> mValues, AdapterView.OnItemClickListener onItemClickListener) {
        sessionManager=new SessionManager(context);
        recentTransactionArrayList = mValues;
        mContext = context;
        myactivity =activity;
        this.onItemClickListener=onItemClickListener;
    }

    @Override
    public RecentTransactionAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against the parent without attaching, so the row gets RecyclerView layout
        // parameters while RecyclerView adds the view itself.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_recenttranstion_list, parent, false);
        return new RecentTransactionAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        holder.mItem = recentTransactionArrayList.get(position);
        // Builds "<points> point <type>", e.g. points 50 and type "earn" give "50 point earn".
        holder.tv_eran.setText(holder.mItem.getPoints()+" point "+holder.mItem.getType());

        // Case-insensitive, so "EARN" also shows green, while any other type such as "redeem"
        // shows red. getType must be non-null. Both branches set a colour, so a recycled holder
        // never keeps the previous row's colour.
        if(holder.mItem.getType().equalsIgnoreCase("earn")){
           holder.tv_eran.setTextColor(mContext.getResources().getColor(R.color.clr_sucess_text_green));
        }else{
            holder.tv_eran.setTextColor(mContext.getResources().getColor(R.color.clr_error_text_red));
        }
        holder.tv_time.setText(holder.mItem.getDate());
        holder.tv_title.setText(holder.mItem.getTitle());
        holder.tv_subtitle.setText(holder.mItem.getDescription());
        // The image path is appended to a fixed base address; fit() scales it to the measured
        // ImageView.
        Picasso.with(mContext).load("http://shop.example/" +holder.mItem.getImage()).fit().into(holder.iv_recenttranc);
    }

    @Override
    public int getItemCount() {
        return recentTransactionArrayList.size();
    }

    /**
     * Throws IndexOutOfBoundsException for positions outside the list, including
     * RecyclerView.NO_POSITION.
     */
    public RecentTransactionBean.RecentTransaction getItem(int position) {
        return recentTransactionArrayList.get(position);
    }

    public class ViewHolder extends RecyclerView.ViewHolder  implements View.OnClickListener {

        public RecentTransactionBean.RecentTransaction mItem;
        /**
         * Fields stay non-private because the binding class assigns them directly.
         */
        @BindView(R.id.tv_title)
        TextView tv_title;
        @BindView(R.id.tv_subtitle)
        TextView tv_subtitle;
        @BindView(R.id.tv_time)
        TextView tv_time;
        @BindView(R.id.tv_eran)
        TextView tv_eran;

        @BindView(R.id.iv_recenttranc)
        ImageView iv_recenttranc;


        public ViewHolder(View view) {
            super(view);
            // Fills the annotated fields through RecentTransactionAdapter$ViewHolder_ViewBinding.
            ButterKnife.bind(this, view);

        }

        @Override
        public void onClick(View view) {
            // Passes a null parent, the current adapter position and the clicked view's id as the
            // row id.
            onItemClickListener.onItemClick(null,view,getAdapterPosition(),view.getId());
        }
    }

}
