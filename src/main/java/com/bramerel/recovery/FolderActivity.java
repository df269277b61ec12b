/*
 * Shows the items held by the RecoveryManager singleton in a vertical list. When there are none,
 * it opens the result screen with a message and closes itself instead.
 */
package com.bramerel.recovery;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.Toolbar;

import com.lazn.videoimagesmoazem.R;
import com.bramerel.recovery.util.Navigator;
import com.bramerel.recovery.util.RecoveryManager;
import com.recovery.app.databinding.FolderBinding;

public class FolderActivity extends BaseActivity<FolderBinding> {

    private PhotoAdapter adapter;

    @Override
    protected void initData() {
    }

    @Override
    protected void initListeners() {

    }

    @Override
    protected void onInit(Bundle savedInstanceState) {
        // The check runs before any adapter exists, so an empty result never shows an empty list.
        // On that path the adapter field stays null.
        if (RecoveryManager.getInstance().getItems().size() == 0) {
            Navigator.openResult(FolderActivity.this, "No Recovery Photos Found");
            finish();

        } else {
            adapter = new PhotoAdapter(this);
            binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
            binding.recyclerView.setAdapter(adapter);

        }

    }

    @Override
    protected Toolbar getToolbar() {
        return binding.includeToolbar.toolbar;
    }

    @Override
    protected String getTitleText() {
        return getString(R.string.restore_photo);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_category;
    }
}
