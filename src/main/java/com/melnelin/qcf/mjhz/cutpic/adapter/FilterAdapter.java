/*
 * Feeds a filter picker whose items come from FilterUtil.getFilterName(). Each item shows the name
 * and a preview bitmap from the asset named after the filter plus _logo.png. It never changes its
 * own selection: a tap on an unselected item only reports the position through IFilterSelect. The
 * marker therefore moves only when code holding the adapter writes the public index field and
 * redraws.
 */
package com.melnelin.qcf.mjhz.cutpic.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SizeUtils;
import com.norrotia.imagepicker.util.AssetUtil;
import com.melnelin.qcf.mjhz.R;
import com.melnelin.qcf.mjhz.cutpic.util.FilterUtil;

public class FilterAdapter extends RecyclerView.Adapter<FilterAdapter.CustomViewHolder> {

    /**
     * Position of the selected filter; nothing in this class writes it after construction.
     */
    public int index = 0;

    public interface IFilterSelect {
        void onSelect(int index);
    }

    private Context context;
    private IFilterSelect iFilterSelect;

    public FilterAdapter(Context context, IFilterSelect iFilterSelect) {
        this.context = context;
        this.iFilterSelect = iFilterSelect;
    }

    @Override
    public CustomViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_filter, parent, false);
        return new CustomViewHolder(view);
    }

    @Override
    public void onBindViewHolder(CustomViewHolder holder, int position) {
        holder.itemView.setTag(position);

        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) holder.itemView.getLayoutParams();
        layoutParams.setMarginStart(SizeUtils.dp2px(8));
        layoutParams.setMarginEnd(SizeUtils.dp2px(8));
        // Items get 8dp on each side, widened to 12dp before position 0 and after position 13;
        // position 13 is the last item when getFilterName() holds 14 names.
        if (position == 0) {
            layoutParams.setMarginStart(SizeUtils.dp2px(12));
        } else if (position == 13) {
            layoutParams.setMarginEnd(SizeUtils.dp2px(12));
        }
        holder.itemView.setLayoutParams(layoutParams);

        holder.tv_title.setText(FilterUtil.getFilterName()[position]);
        holder.iv_img.setImageBitmap(AssetUtil.getBitmapForAsset(context, FilterUtil.getFilterName()[position] + "_logo.png"));
        holder.iv_select.setVisibility(index == position ? View.VISIBLE : View.GONE);
        holder.iv_vip.setVisibility(View.GONE);
        holder.itemView.setOnClickListener(v -> {
            // Taps on the already selected filter are ignored, so the callback fires only when the
            // choice changes.
            if (index == (int) v.getTag()) return;
            if (iFilterSelect != null) {
                iFilterSelect.onSelect((int) v.getTag());
            }
        });
    }

    @Override
    public int getItemCount() {
        return FilterUtil.getFilterName().length;
    }

    static class CustomViewHolder extends RecyclerView.ViewHolder {

        TextView tv_title;
        ImageView iv_img;
        ImageView iv_select;
        ImageView iv_vip;

        public CustomViewHolder(View view) {
            super(view);
            tv_title = view.findViewById(R.id.tv_title);
            iv_img = view.findViewById(R.id.iv_img);
            iv_select = view.findViewById(R.id.iv_select);
            iv_vip = view.findViewById(R.id.iv_vip);
        }
    }
}
