/*
 * Lists redeemable reward schemes in a RecyclerView, showing each reward's name, points and a
 * Picasso-loaded image. ButterKnife binds row views into holder fields. Only the redeem button
 * reacts to taps, forwarding them to the caller's AdapterView.OnItemClickListener. getItem returns
 * the scheme at a reported position from the same list the adapter displays.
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
import com.zalravio.leopaint.bean.SchemeBean;

import java.util.ArrayList;

public class ReedemAdapter extends RecyclerView.Adapter<ReedemAdapter.ViewHolder> {

    Context mContext;
    Activity myactivity;
    ArrayList<SchemeBean.Scheme> schemeArrayList;
    private AdapterView.OnItemClickListener onItemClickListener;
    SessionManager sessionManager;

    public ReedemAdapter(Activity activity,Context context, ArrayList<SchemeBean.Scheme> mValues, AdapterView.OnItemClickListener onItemClickListener) {
        sessionManager=new SessionManager(context);
        schemeArrayList = mValues;
        mContext = context;
        myactivity =activity;
        this.onItemClickListener=onItemClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against the parent without attaching, so the row gets RecyclerView layout
        // parameters while RecyclerView adds the view itself.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_list_reedem, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        // The bound scheme is kept on the holder so later code can read it without another list
        // lookup.
        holder.mItem = schemeArrayList.get(position);
        holder.tv_reedem_title.setText(holder.mItem.getReward());
        // Blanked on every bind, so a recycled row never keeps text from an earlier scheme.
        holder.tv_reedem_subtitle.setText("");
        holder.tv_reedem_point.setText(holder.mItem.getPoints());

        // The reward image path is appended to a fixed base address; fit() scales it to the
        // measured ImageView.
        Picasso.with(mContext).load("http://shop.example/" +holder.mItem.getReward_image()).fit().into(holder.iv_reedem);
    }

    @Override
    public int getItemCount() {
        return schemeArrayList.size();
    }


    /**
     * Throws IndexOutOfBoundsException for positions outside the list, including
     * RecyclerView.NO_POSITION.
     */
    public SchemeBean.Scheme getItem(int position) {
        return schemeArrayList.get(position);
    }

    public class ViewHolder extends RecyclerView.ViewHolder  implements View.OnClickListener {

        public SchemeBean.Scheme mItem;
        /**
         * Fields stay non-private because the binding class assigns them directly.
         */
        @BindView(R.id.tv_reedem_title)
        TextView tv_reedem_title;
        @BindView(R.id.tv_reedem_subtitle)
        TextView tv_reedem_subtitle;
        @BindView(R.id.tv_reedem_point)
        TextView tv_reedem_point;
        @BindView(R.id.tv_reedem_btn)
        TextView tv_reedem_btn;
        @BindView(R.id.ll_reedem_txt_info)
        LinearLayout ll_reedem_txt_info;
        @BindView(R.id.ll_reedem_thumbnail)
        LinearLayout ll_reedem_thumbnail;
        @BindView(R.id.iv_reedem)
        ImageView iv_reedem;


        public ViewHolder(View view) {
            super(view);
            // Fills the annotated fields through ReedemAdapter$ViewHolder_ViewBinding;
            // tv_reedem_btn is null until this runs.
            ButterKnife.bind(this, view);
            tv_reedem_btn.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // The parent is null and the button's id serves as the row id; position is
            // RecyclerView.NO_POSITION while an update is pending layout.
            onItemClickListener.onItemClick(null,view,getAdapterPosition(),view.getId());
        }
    }

}
