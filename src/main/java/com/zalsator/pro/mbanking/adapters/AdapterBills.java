/*
 * Feeds a RecyclerView with bill rows: each ModelBill becomes a row_common row showing biller
 * name, type, currency and amount, plus an icon picked by biller name. The adapter keeps the
 * caller's list, the Context used to load animations, and the highest position animated so far.
 * That last value lets rows slide in only the first time they appear while scrolling down. A tap
 * on a row passes the bill and its position to the listener given through setOnItemClickListener.
 */
package com.zalsator.pro.mbanking.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.zalsator.pro.mbanking.Models.ModelBill;
import com.zalsator.pro.mbanking.R;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class AdapterBills extends RecyclerView.Adapter<AdapterBills.ViewHolder> {

    /**
     * The constructor replaces this empty list with the caller's own list, so later changes to
     * that list show only after the RecyclerView is notified.
     */
    private List<ModelBill> paybillsItems = new ArrayList<>();
    /**
     * Must be set before a row is tapped, because each row's click handler calls it without a null
     * check.
     */
    private OnItemClickListener mOnItemClickListener;

    /**
     * Starts at -1 so the row at position 0 animates on its first bind.
     */
    private int lastPosition = -1;
    private Context ctx ;

    public interface OnItemClickListener {
        void onItemClick(View view, ModelBill obj, int pos);
    }

    public void setOnItemClickListener(final OnItemClickListener mItemClickListener) {
        this.mOnItemClickListener = mItemClickListener;
    }
    public AdapterBills(Context ctx, List<ModelBill> postItem) {
        this.paybillsItems = postItem;
        this.ctx = ctx ;
    }
    /**
     * Substitutes the view of the viewholder with row_common from the xml after inflating it.
     *
     * @param parent
     * @param viewType
     * @return ViewHolder
     */
    @Override
    public AdapterBills.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_common, parent, false);
        ViewHolder vh = new ViewHolder(v);
        return vh;
    }

    // Replace the contents of a view (Invoked by the layout manager)
    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {

        // - get data from your item_set at this position
        final ModelBill bill = paybillsItems.get(position);

        // replaces the contents of the view with that element
        holder.title_TextView.setText(bill.getBillerName());
        holder.amountType_TextView.setText(bill.getBillType());
        holder.localCur_TextView.setText(bill.getBillCurrency());
        holder.amount_TextView.setText(bill.getBillAmount());

        // Unknown biller names keep the water icon. Matching ignores case, so "eneo" or "Eneo"
        // gets the ENEO icon. The biller name must be non-null here.
        int biller = R.mipmap.ic_cam_water;
        if (bill.getBillerName().equalsIgnoreCase("CANALPLUS")){
            biller = R.mipmap.ic_can_plus;
        } else if (bill.getBillerName().equalsIgnoreCase("ENEO")){
            biller = R.mipmap.ic_eneo;
        }else if (bill.getBillerName().equalsIgnoreCase("CAMWATER")){
            biller = R.mipmap.ic_cam_water;
        }

        holder.icon_imageview.setImageResource(biller);

        setAnimation(holder.itemView, position);
        // The lambda captures bill and position from this bind, so a reused holder gets a fresh
        // listener each time it is bound.
        holder.lyt_parent.setOnClickListener(v -> mOnItemClickListener.onItemClick(v, bill, position));
    }
    @Override
    public int getItemCount() {
        return paybillsItems.size();
    }

    /**
     * Animates only positions past the furthest one already animated. After rows 0 to 5 are bound,
     * lastPosition is 5, so rebinding row 3 on scroll-up does nothing while row 6 slides in.
     */
    private void setAnimation(View viewToAnimate, int position) {
        if (position > lastPosition) {
            Animation animation = AnimationUtils.loadAnimation(ctx, R.anim.slide_in_bottom);
            viewToAnimate.startAnimation(animation);
            lastPosition = position;
        }
    }

    // Provide a reference to the views for each data item (Custom ViewHolder)
    protected class ViewHolder extends RecyclerView.ViewHolder {
        TextView amountType_TextView ;
        TextView localCur_TextView;
        TextView amount_TextView;
        TextView title_TextView ;
        CircleImageView icon_imageview;
        ConstraintLayout lyt_parent;
        ViewHolder(View v) {
            super(v);
            amountType_TextView = v.findViewById(R.id.amountType_TextView);
            localCur_TextView = v.findViewById(R.id.localCur_TextView);
            amount_TextView = v.findViewById(R.id.amount_TextView);
            title_TextView = v.findViewById(R.id.title_TextView);
             icon_imageview = v.findViewById(R.id.icon_imageview);
            lyt_parent = v.findViewById(R.id.ly_layout);
        }
    }
}
