/*
 * Feeds a picker that runs in one of two modes chosen by loadIndex: mode 0 shows 30 colour
 * swatches, any other value shows 14 puzzle images loaded from assets. Both modes share one
 * selection field, index. Swatches store their position there, and puzzle items store 100 plus
 * their position, so the two ranges never collide. A tap on an unselected item updates index,
 * posts a MessageEvent with code 3 and the new index on the default EventBus, and redraws all
 * items.
 */
package com.melnelin.qcf.mjhz.cutpic.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SizeUtils;
import com.norrotia.imagepicker.util.AssetUtil;
import com.melnelin.qcf.mjhz.R;
import com.melnelin.qcf.mjhz.application.AppConfig;
import com.melnelin.qcf.mjhz.util.MessageEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * 选择边框
 */
public class CutPicToolForBorderColorAdapter extends RecyclerView.Adapter<CutPicToolForBorderColorAdapter.CustomViewHolder> {

    private Context context;

    /**
     * Starts at 4, so the fifth swatch shows as selected before any tap; values from 100 up mean a
     * puzzle item.
     */
    private int index = 4;

    private int loadIndex = 0;

    public CutPicToolForBorderColorAdapter(Context context) {
        this.context = context;
    }

    /**
     * Switches mode but keeps index, so after a swatch was chosen no puzzle shows as selected
     * until one is tapped.
     */
    public void update(int loadIndex) {
        this.loadIndex = loadIndex;
        notifyDataSetChanged();
    }

    @Override
    public CustomViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_cut_pic_border_color, parent, false);
        return new CustomViewHolder(view);
    }

    @Override
    public void onBindViewHolder(CustomViewHolder holder, int position) {
        // 选择边框
        if (loadIndex == 0) {
            holder.cl_type1.setVisibility(View.VISIBLE);
            holder.cl_type2.setVisibility(View.GONE);

            // Margins are reset before the position cases because holders are recycled and would
            // keep a margin set for another position.
            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) holder.itemView.getLayoutParams();
            layoutParams.width = SizeUtils.dp2px(15);
            layoutParams.height = SizeUtils.dp2px(68);
            layoutParams.setMarginStart(0);
            layoutParams.setMarginEnd(0);
            // Swatches form groups of five: position 0 gets a leading 20dp gap, position 29 (the
            // last of 30) a trailing 20dp gap, and other positions with remainder 4, such as 4, 9
            // and 14, a 10dp gap after them.
            if (position == 0) {
                layoutParams.setMarginStart(SizeUtils.dp2px(20));
            } else if (position == 29) {
                layoutParams.setMarginEnd(SizeUtils.dp2px(20));
            } else if (position % 5 == 4) {
                layoutParams.setMarginEnd(SizeUtils.dp2px(10));
            }

            holder.iv_color.setBackgroundColor(AppConfig.getCutpicBorderColor(position));
            holder.iv_select.setVisibility(position == index ? View.VISIBLE : View.GONE);
            holder.itemView.setOnClickListener(v -> {
                if (index == position) return;
                index = position;
                EventBus.getDefault().post(new MessageEvent(3, index));
                notifyDataSetChanged();
            });
        } else {
            // 选择拼图
            holder.cl_type1.setVisibility(View.GONE);
            holder.cl_type2.setVisibility(View.VISIBLE);
            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) holder.itemView.getLayoutParams();
            layoutParams.width = SizeUtils.dp2px(56);
            layoutParams.height = SizeUtils.dp2px(56);
            layoutParams.setMarginStart(0);
            layoutParams.setMarginEnd(SizeUtils.dp2px(12));
            if (position == 0) {
                layoutParams.setMarginStart(SizeUtils.dp2px(16));
            }
            holder.itemView.setLayoutParams(layoutParams);

            // Asset names are one-based: position 0 loads puzzle_material_1.jpg and position 13
            // loads puzzle_material_14.jpg.
            holder.iv_icon.setImageBitmap(AssetUtil.getBitmapForAsset(context, "puzzle_material_" + (position + 1) + ".jpg"));
            // INVISIBLE rather than GONE keeps the marker's space in the layout while hidden.
            holder.iv_select_puzzle.setVisibility(index == (100 + position) ? View.VISIBLE : View.INVISIBLE);

            // The tag holds the selection value 100 + position, and the listener reads it from the
            // view that was clicked.
            holder.itemView.setTag(100 + position);
            holder.itemView.setOnClickListener(v -> {
                // The offset value is what gets posted, so a receiver of event 3 can tell a puzzle
                // (100 to 113) from a colour (0 to 29) by its size.
                if (index == (int) v.getTag()) return;
                index = (int) v.getTag();
                EventBus.getDefault().post(new MessageEvent(3, index));
                notifyDataSetChanged();
            });
        }
    }

    @Override
    public int getItemCount() {
        // These counts bound the positions used above: 29 is the last swatch, and puzzle positions
        // 0 to 13 map to the 14 asset files.
        if (loadIndex == 0) {
            // 选择边框
            return 30;
        } else {
            // 选择拼图
            return 14;
        }
    }

    /**
     * One item layout holds both modes; onBindViewHolder shows cl_type1 or cl_type2 and fills only
     * that group's views.
     */
    static class CustomViewHolder extends RecyclerView.ViewHolder {

        ImageView iv_color;
        ImageView iv_select;
        ConstraintLayout cl_type1;
        ConstraintLayout cl_type2;
        ImageView iv_select_puzzle;
        ImageView iv_icon;

        public CustomViewHolder(View view) {
            super(view);
            iv_color = view.findViewById(R.id.iv_color);
            iv_select = view.findViewById(R.id.iv_select);
            cl_type1 = view.findViewById(R.id.cl_type1);
            cl_type2 = view.findViewById(R.id.cl_type2);
            iv_select_puzzle = view.findViewById(R.id.iv_select_puzzle);
            iv_icon = view.findViewById(R.id.iv_icon);
        }
    }
}
