/*
 * Click listener built for one theme that opens a market details link for that theme's package,
 * starting it through the adapter's context.
 */
package com.welrovan.os14.slidingmenu.custom;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.welrovan.theme.store.x2.ThemeItem;

/** Opens the tapped theme's store page. */
class ItemClickListener implements View.OnClickListener {
    private final ThemeImageAdapter adapter;
    private final ThemeItem theme;

    ItemClickListener(ThemeImageAdapter adapter, ThemeItem theme) {
        this.adapter = adapter;
        this.theme = theme;
    }

    @Override
    public void onClick(View view) {
        // The view intent goes to whichever app handles market links.
        adapter.context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + theme.packageName)));
    }
}
