/*
 * RecyclerView that keeps its own lists of header and footer views and wraps every adapter passed
 * to setAdapter in a HeaderViewAdapter built with those lists. Adding or removing a header or
 * footer refreshes the whole wrapper. An observer forwards change notifications from the wrapped
 * data with positions shifted past the headers.
 */
package com.norrotia.imagepicker.util;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.norrotia.imagepicker.adapter.HeaderViewAdapter;

import java.util.ArrayList;
import java.util.List;

public class PickerRecycleView extends RecyclerView {
    private List<View> mHeaderViews = new ArrayList<>();
    private List<View> mFooterViews = new ArrayList<>();
    private HeaderViewAdapter mAdapter;
    /**
     * Range positions are offset by the header count, so an insert at position 2 with 3 headers is
     * notified at position 5; footers come after the items and need no shift.
     */
    private AdapterDataObserver mAdapterDataObserver = new AdapterDataObserver() {
        @Override
        public void onChanged() {
            mAdapter.notifyDataSetChanged();
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount) {
            mAdapter.notifyItemRangeChanged(positionStart + mHeaderViews.size(), itemCount);
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
            mAdapter.notifyItemRangeChanged(positionStart + mHeaderViews.size(), itemCount, payload);
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            mAdapter.notifyItemRangeInserted(positionStart + mHeaderViews.size(), itemCount);
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            mAdapter.notifyItemRangeRemoved(positionStart + mHeaderViews.size(), itemCount);
        }
    };

    public PickerRecycleView(Context context) {
        super(context);
    }

    public PickerRecycleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PickerRecycleView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Removing a view that isn't listed changes nothing but still refreshes the adapter; with no
     * adapter set, only the list changes, and the next setAdapter passes it on.
     */
    public void removeHeaderView(View view){
        if (mHeaderViews.contains(view)) {
            mHeaderViews.remove(view);
        }
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
    }

    public void removeFooterView(View view){
        if (mFooterViews.contains(view)) {
            mFooterViews.remove(view);
        }
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Duplicates aren't checked, so adding the same view twice lists it twice.
     */
    public void addHeaderView(View view) {
        mHeaderViews.add(view);
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
    }

    public void addFooterView(View view) {
        mFooterViews.add(view);
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void setAdapter(Adapter adapter) {
        // The observer is removed from the previous wrapper first, so only the current wrapper is
        // observed.
        if (mAdapter != null) {
            mAdapter.unregisterDataSetObserver(mAdapterDataObserver);
        }
        // The caller's adapter never reaches RecyclerView directly; RecyclerView holds only the
        // wrapper.
        mAdapter = new HeaderViewAdapter(adapter, mHeaderViews, mFooterViews);
        mAdapter.registerDataSetObserver(mAdapterDataObserver);
        super.setAdapter(mAdapter);
    }

}
