/*
 * Wraps another RecyclerView adapter and places fixed header views before its items and footer
 * views after them. Positions map as headers first, then the wrapped items shifted by the header
 * count, then footers. Every method recomputes this from the current list sizes, so the caller's
 * lists should change only together with a notify. Header and footer holders just carry the given
 * view and are not bound, while item holders are created and bound by the wrapped adapter.
 */
package com.norrotia.imagepicker.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import java.util.List;

public class HeaderViewAdapter extends RecyclerView.Adapter {

    /**
     * These view types, plus a header's or footer's index, must differ from every type the wrapped
     * adapter returns, or its items would be built as header or footer holders.
     */
    private static final int HEADER_VIEW_TYPE = 17459216;
    private static final int FOOTER_VIEW_TYPE = 6689980;

    private List<View> footerView;
    private List<View> headerView;

    /**
     * Adapter whose items sit between the headers and footers; it supplies their view types,
     * holders and binding.
     */
    private RecyclerView.Adapter tagAdapter;

    public HeaderViewAdapter(RecyclerView.Adapter adapter, List<View> headerView, List<View> footerView) {
        tagAdapter = adapter;
        this.headerView = headerView;
        this.footerView = footerView;
    }

    @Override
    public int getItemViewType(int position) {
        int headerSize = headerView.size();
        if (headerSize > position) {
            return HEADER_VIEW_TYPE + position;
        }
        int itemCount = tagAdapter.getItemCount();
        // With two headers, five items and one footer: positions 0 and 1 give HEADER_VIEW_TYPE
        // plus 0 and 1, positions 2 to 6 give the wrapped types of items 0 to 4, and position 7
        // becomes 5 here and yields FOOTER_VIEW_TYPE plus 0.
        position -= headerSize;
        if (position < itemCount) {
            return tagAdapter.getItemViewType(position);
        }
        return FOOTER_VIEW_TYPE + position - itemCount;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        // Each header and footer has a type of its own, the base type plus its index, so each
        // holder gets its own view.
        if (viewType >= HEADER_VIEW_TYPE && viewType < HEADER_VIEW_TYPE + headerView.size()) {
            holder = new HeaderOrFooterView(headerView.get(viewType - HEADER_VIEW_TYPE));
        } else if (viewType >= FOOTER_VIEW_TYPE && viewType < FOOTER_VIEW_TYPE + footerView.size()) {
            holder = new HeaderOrFooterView(footerView.get(viewType - FOOTER_VIEW_TYPE));
        } else {
            holder = tagAdapter.onCreateViewHolder(parent, viewType);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        int headerSize = headerView.size();
        // Only wrapped items are bound, with the header count taken off their position; header and
        // footer views arrive ready-made.
        if (position >= headerSize) {
            int itemCount = tagAdapter.getItemCount();
            position -= headerSize;
            if (position < itemCount) {
                tagAdapter.onBindViewHolder(holder, position);
            }
        }
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // The layout manager is read once, on attach, so it must be set on the RecyclerView before
        // this adapter; the new lookup replaces any span lookup set earlier.
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            GridLayoutManager gridLayoutManager = ((GridLayoutManager) layoutManager);
            gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // Headers and footers fill the whole row and every wrapped item takes one
                    // span.
                    return (isHeaderView(position) || isFooterView(position))
                            ? gridLayoutManager.getSpanCount() : 1;
                }
            });
        }
    }

    @Override
    public void onViewAttachedToWindow(@NonNull RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        ViewGroup.LayoutParams params = holder.itemView.getLayoutParams();
        // Staggered grids have no span lookup, so full width is set on each header or footer's
        // layout params as it attaches.
        if (params instanceof StaggeredGridLayoutManager.LayoutParams) {
            if (isFooterView(holder.getLayoutPosition()) || isHeaderView(holder.getLayoutPosition())) {
                ((StaggeredGridLayoutManager.LayoutParams) params).setFullSpan(true);
            }
        }
    }

    private boolean isHeaderView(int position) {
        return position < headerView.size();
    }

    private boolean isFooterView(int position) {
        int headerSize = headerView.size();
        int footerSize = footerView.size();
        int itemCount = tagAdapter.getItemCount();
        // Footers hold the positions from headerSize plus itemCount up to, but not including, the
        // total count.
        return position >= headerSize + itemCount && position < headerSize + footerSize + itemCount;
    }

    @Override
    public int getItemCount() {
        return tagAdapter.getItemCount() + headerView.size() + footerView.size();
    }

    /**
     * 刷新Adapter用
     *
     * @param observer AdapterDataObserver
     */
    public void registerDataSetObserver(RecyclerView.AdapterDataObserver observer) {
        // The observer goes on the wrapped adapter, so the positions it receives are the wrapped
        // ones, without the header offset.
        if (tagAdapter != null) {
            tagAdapter.registerAdapterDataObserver(observer);
        }
    }

    public void unregisterDataSetObserver(RecyclerView.AdapterDataObserver observer) {
        if (tagAdapter != null)
            tagAdapter.unregisterAdapterDataObserver(observer);
    }


    static class HeaderOrFooterView extends RecyclerView.ViewHolder {

        public HeaderOrFooterView(View itemView) {
            super(itemView);
        }
    }
}
