/*
 * Lists notifications in a RecyclerView, filling each row with a title, subtitle, time and a
 * Picasso-loaded image. ButterKnife binds row views into holder fields. Only the thumbnail area
 * reacts to taps, forwarding them to an AdapterView.OnItemClickListener supplied by the caller.
 * With the reported position, getItem fetches the tapped notification from the same list the
 * adapter displays.
 */
package com.zalravio.leopaint.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.squareup.picasso.Picasso;
import com.zalravio.leopaint.R;
import com.zalravio.leopaint.appUtils.SessionManager;
import com.zalravio.leopaint.bean.NotificationBean;

import java.util.ArrayList;

public class NotificationAdapter extends RecyclerView.Adapter<NotificationAdapter.ViewHolder> {

    Context mContext;
    Activity myactivity;
    ArrayList<NotificationBean.Notification> notificationArrayList;
    private AdapterView.OnItemClickListener onItemClickListener;
    SessionManager sessionManager;

    public NotificationAdapter(Activity activity,Context context, ArrayList<NotificationBean.Notification> mValues, AdapterView.OnItemClickListener onItemClickListener) {
        sessionManager=new SessionManager(context);
        notificationArrayList = mValues;
        mContext = context;
        myactivity =activity;
        this.onItemClickListener=onItemClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against the parent without attaching, so the row gets RecyclerView layout
        // parameters while RecyclerView adds the view itself.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_list_notification, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        // The bound item is kept on the holder so later code can read it without another list
        // lookup.
        holder.mItem = notificationArrayList.get(position);
        holder.tv_title.setText(holder.mItem.getTitle());
        holder.tv_subtitle.setText(holder.mItem.getSub_title());
        holder.tv_time.setText(holder.mItem.getDate_time());

        // The image path is appended to a fixed base address; fit() scales it to the measured
        // ImageView.
        Picasso.with(mContext).load("http://shop.example/" +holder.mItem.getImage()).fit().into(holder.iv_notification);
    }

    @Override
    public int getItemCount() {
        return notificationArrayList.size();
    }


    public NotificationBean.Notification getItem(int position) {
        return notificationArrayList.get(position);
    }

    public class ViewHolder extends RecyclerView.ViewHolder  implements View.OnClickListener {

        public NotificationBean.Notification mItem;
        /**
         * These fields stay non-private because the binding class assigns them directly.
         */
        @BindView(R.id.tv_title)
        TextView tv_title;
        @BindView(R.id.tv_subtitle)
        TextView tv_subtitle;
        @BindView(R.id.tv_time)
        TextView tv_time;
        @BindView(R.id.ll_txt_info)
        LinearLayout ll_txt_info;
        @BindView(R.id.ll_thumbnail)
        LinearLayout ll_thumbnail;
        @BindView(R.id.iv_notification)
        ImageView iv_notification;


        public ViewHolder(View view) {
            super(view);
            // Uses NotificationAdapter$ViewHolder_ViewBinding to fill the annotated fields; it
            // must run before the next line, which needs ll_thumbnail set.
            ButterKnife.bind(this, view);
            ll_thumbnail.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // With no AdapterView here the parent is null, and the clicked view's id goes in as
            // the row id so the receiver can tell views apart.
            onItemClickListener.onItemClick(null,view,getAdapterPosition(),view.getId());
        }
    }

}
