/*
 * Shows products in a RecyclerView, one row per product with its name and a Picasso-loaded image.
 * Each row holder takes the adapter's click listener when it is created. Clicks on the row, its
 * image box or its item layout are reported as a row click carrying the holder's current adapter
 * position. The product list is read directly at bind time, so changes to it show only after the
 * adapter is notified.
 */
package com.zalravio.leopaint.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;
import com.zalravio.leopaint.R;
import com.zalravio.leopaint.appInterface.RowAndItemclicklistner;
import com.zalravio.leopaint.bean.ProductBean;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class HomeproductAdapter extends RecyclerView.Adapter<HomeproductAdapter.SingleItemRowHolder> {

    private ArrayList<ProductBean.Product> itemsList;
    private Context mContext;
    RowAndItemclicklistner rowAndItemclicklistner;
    public TextView distance_text;

    public HomeproductAdapter(Context context, ArrayList<ProductBean.Product> itemsList, RowAndItemclicklistner rowAndItemclicklistner) {
        this.itemsList = itemsList;
        this.mContext = context;
        this.rowAndItemclicklistner=rowAndItemclicklistner;
    }

    @Override
    public SingleItemRowHolder onCreateViewHolder(ViewGroup viewGroup, int i) {

       // Inflated with no parent, so the row's XML layout parameters are not resolved against the
       // RecyclerView.
       View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.row_item_product, null);
       return new SingleItemRowHolder(view);
    }

    @Override
    public void onBindViewHolder(final HomeproductAdapter.SingleItemRowHolder holder, int i) {

        ProductBean.Product product = itemsList.get(i);
        holder.tv_product_name.setText(product.getProduct_name());
        // The product's image path is appended to a fixed base address; fit() waits until the
        // ImageView is measured and scales the image to its bounds.
        Picasso.with(mContext).load("http://shop.example/" +product.getProduct_image()).fit().into(holder.iv_product);

    }

    @Override
    public int getItemCount() {
        return itemsList.size();
    }

    public class SingleItemRowHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {

        protected TextView tvTitle;
          protected TextView tv_product_name;
          protected RelativeLayout rl_product_item;
          protected LinearLayout ll_imagebox;
          protected ImageView iv_product;
        /**
         * Holds the listener weakly, so a holder does not by itself keep the listener reachable.
         */
        private WeakReference<RowAndItemclicklistner> listenerRef;
        public SingleItemRowHolder(View view) {
            super(view);

            // Reads the adapter's listener field at creation time; replacing that field later does
            // not affect holders already built.
            listenerRef=new WeakReference<>(rowAndItemclicklistner);

            this.rl_product_item = view.findViewById(R.id.rl_product_item);
            this.ll_imagebox = view.findViewById(R.id.ll_imagebox);
            this.iv_product = view.findViewById(R.id.iv_product);
            this.tv_product_name = view.findViewById(R.id.tv_product_name);

            // Three views share this handler, so a tap on the row, the image box or the item
            // layout reaches onClick.
            view.setOnClickListener(this);
            ll_imagebox.setOnClickListener(this);
            rl_product_item.setOnClickListener(this);

        }

        @Override
        public void onClick(View v) {

            // Both branches make the same call. Every registered view reports onrowClicked with
            // getAdapterPosition, which is RecyclerView.NO_POSITION (-1) while an adapter update
            // is still pending layout.
            if(v.getId()==rl_product_item .getId()){
                listenerRef.get().onrowClicked(getAdapterPosition());
            }else{
                listenerRef.get().onrowClicked(getAdapterPosition());
            }
        }

        @Override
        public boolean onLongClick(View v) {

                return false;
        }
    }
}
