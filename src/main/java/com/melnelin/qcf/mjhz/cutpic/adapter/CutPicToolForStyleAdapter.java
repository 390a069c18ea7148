/*
 * Feeds a picker of 10 styles, each a TextView whose title and top icon come from AppConfig by
 * position. The selected item, tracked in index and starting at 0, is drawn fully opaque and the
 * rest at 30% alpha. Tapping another item stores its position, posts a MessageEvent with code 5
 * and that position on the default EventBus, and redraws the list.
 */
package com.melnelin.qcf.mjhz.cutpic.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SizeUtils;
import com.melnelin.qcf.mjhz.R;
import com.melnelin.qcf.mjhz.application.AppConfig;
import com.melnelin.qcf.mjhz.util.MessageEvent;

import org.greenrobot.eventbus.EventBus;

public class CutPicToolForStyleAdapter extends RecyclerView.Adapter<CutPicToolForStyleAdapter.CustomViewHolder> {

    private Context context;

    private int index = 0;

    public CutPicToolForStyleAdapter(Context context) {
        this.context = context;
    }

    @Override
    public CustomViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_cut_pic_style, parent, false);
        return new CustomViewHolder(view);
    }

    @Override
    public void onBindViewHolder(CustomViewHolder holder, int position) {
        // The margins sit on the title view inside the item. They are cleared first so a recycled
        // holder drops margins from its earlier position. Position 0 then gets 20dp before it, and
        // position 9, the last, 20dp after.
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) holder.tv_title.getLayoutParams();
        layoutParams.setMarginStart(0);
        layoutParams.setMarginEnd(0);
        if (position == 0) {
            layoutParams.setMarginStart(SizeUtils.dp2px(20));
        } else if (position == 9) {
            layoutParams.setMarginEnd(SizeUtils.dp2px(20));
        }
        holder.tv_title.setLayoutParams(layoutParams);

        Drawable drawable = ContextCompat.getDrawable(context, AppConfig.getCutPicStyleImg(position));
        if (drawable != null) {
            // setCompoundDrawables draws nothing for a drawable without bounds, so they are set to
            // its intrinsic size; a missing drawable is passed as null and leaves the title
            // without an icon.
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        }
        holder.tv_title.setText(AppConfig.getCutPicStyleTitle(position));
        holder.tv_title.setCompoundDrawables(null, drawable, null, null);
        // The tag carries the position into the click listener, which reads it back from the
        // tapped view.
        holder.tv_title.setTag(position);
        holder.tv_title.setAlpha((int) holder.tv_title.getTag() == index ? 1.0f : 0.3f);
        holder.tv_title.setOnClickListener(v -> {
            if (index == (int) v.getTag()) return;
            index = (int) v.getTag();
            EventBus.getDefault().post(new MessageEvent(5, index));
            notifyDataSetChanged();
        });
    }

    @Override
    public int getItemCount() {
        return 10;
    }

    static class CustomViewHolder extends RecyclerView.ViewHolder {

        TextView tv_title;

        public CustomViewHolder(View view) {
            super(view);
            tv_title = view.findViewById(R.id.tv_title);
        }
    }
}
