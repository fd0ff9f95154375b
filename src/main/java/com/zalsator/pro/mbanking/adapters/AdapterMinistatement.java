/*
 * Feeds a RecyclerView with mini statement rows, binding each ModelMinistatement's description,
 * code, date and amount into a row_ministatement layout. Like AdapterBills, it remembers the
 * highest position already animated, so rows slide in from the bottom only the first time they are
 * reached while scrolling down. Rows have no click handling.
 */
package com.zalsator.pro.mbanking.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zalsator.pro.mbanking.Models.ModelMinistatement;
import com.zalsator.pro.mbanking.R;

import java.util.ArrayList;
import java.util.List;

public class AdapterMinistatement extends RecyclerView.Adapter<AdapterMinistatement.ViewHolder> {

    /**
     * The constructor overwrites this with the caller's list, which is held rather than copied.
     */
    private List<ModelMinistatement> miniItems = new ArrayList<>();
    private int lastPosition = -1;
    private Context ctx ;

    public AdapterMinistatement(Context ctx,  List<ModelMinistatement> miniItems) {
        this.miniItems = miniItems;
        this.ctx = ctx ;

    }

    /**
     * Substitutes the view of the viewholder with row_ministatement from the xml after inflating it.
     *
     * @param parent
     * @param viewType
     * @return ViewHolder
     */
    @Override
    public AdapterMinistatement.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_ministatement, parent, false);
        AdapterMinistatement.ViewHolder vh = new AdapterMinistatement.ViewHolder(v);
        return vh;
    }

    // Replace the contents of a view (Invoked by the layout manager)
    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        ModelMinistatement mini = miniItems.get(position);
            holder.miniDec.setText(mini.getMiniDescription());
            holder.miniCode.setText(mini.getMiniCode());
            holder.miniDate.setText(mini.getMiniDate());
            // String.valueOf turns the Double into text such as "250.0", or "null" when the amount
            // is missing; no currency or rounding is applied.
            holder.miniAmount.setText(String.valueOf(mini.getMiniAmount()));

            setAnimation(holder.itemView, position);
    }
    @Override
    public int getItemCount() {
        return miniItems.size() ;
    }

    private void setAnimation(View viewToAnimate, int position) {
        // lastPosition starts at -1 so row 0 animates; each later row animates only if its
        // position is higher than any before it.
        if (position > lastPosition) {
            Animation animation = AnimationUtils.loadAnimation(ctx, R.anim.slide_in_bottom);
            viewToAnimate.startAnimation(animation);
            lastPosition = position;
        }
    }

    // Provide a reference to the views for each data item (Custom ViewHolder)
    protected class ViewHolder extends RecyclerView.ViewHolder {
        TextView miniDec ;
        TextView miniDate;
        TextView miniAmount;
        TextView miniCode ;
        ViewHolder(View v) {
            super(v);
            // Field names differ from the layout ids: miniDec reads transaction_details_TextView
            // and miniCode reads trans_code.
            miniDec = v.findViewById(R.id.transaction_details_TextView);
            miniDate = v.findViewById(R.id.transaction_time_TextView);
            miniAmount = v.findViewById(R.id.transaction_amount_TextView);
            miniCode = v.findViewById(R.id.trans_code);
        }
    }

}
