/*
 * Fills rl_style with a horizontal list backed by a CutPicToolForStyleAdapter when the base
 * fragment finishes creating its view. The layout resource comes from getLayoutId.
 */
package com.melnelin.qcf.mjhz.cutpic.fragment;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.melnelin.qcf.mjhz.R;
import com.melnelin.qcf.mjhz.base.BaseFragment;
import com.melnelin.qcf.mjhz.cutpic.adapter.CutPicToolForStyleAdapter;

public class CutPicToolForStyleFragment extends BaseFragment {

    @BindView(R.id.rl_style)
    RecyclerView rl_style;

    @Override
    public void finishCreateView(Bundle state) {
        LinearLayoutManager manager = new LinearLayoutManager(requireContext());
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rl_style.setLayoutManager(manager);
        // The adapter receives only a context, so its items and tap handling stay inside it.
        CutPicToolForStyleAdapter adapter = new CutPicToolForStyleAdapter(requireContext());
        rl_style.setAdapter(adapter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_cut_pic_tool_for_style;
    }
}
