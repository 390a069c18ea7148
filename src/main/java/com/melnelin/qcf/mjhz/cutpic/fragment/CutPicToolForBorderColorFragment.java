/*
 * Shows a horizontally scrolling list backed by a CutPicToolForBorderColorAdapter in rv_color once
 * the base fragment has created its view from the layout that getLayoutId names. The list is set
 * up in finishCreateView because rv_color is only usable after binding.
 */
package com.melnelin.qcf.mjhz.cutpic.fragment;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.melnelin.qcf.mjhz.R;
import com.melnelin.qcf.mjhz.base.BaseFragment;
import com.melnelin.qcf.mjhz.cutpic.adapter.CutPicToolForBorderColorAdapter;

public class CutPicToolForBorderColorFragment extends BaseFragment {


    @BindView(R.id.rv_color)
    RecyclerView rv_color;

    @Override
    public void finishCreateView(Bundle state) {
        LinearLayoutManager manager = new LinearLayoutManager(requireContext());
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rv_color.setLayoutManager(manager);
        // No callback is passed, so the items and what a tap does are handled inside the adapter.
        CutPicToolForBorderColorAdapter adapter = new CutPicToolForBorderColorAdapter(requireContext());
        rv_color.setAdapter(adapter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_cut_pic_tool_for_border_color;
    }
}
