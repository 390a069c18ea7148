// Stand-in for the Banner library's page holder (com.ms.banner, not served): makes a page's view and
// fills it with that page's item.
package com.ms.banner.holder;

import android.content.Context;
import android.view.View;

public interface BannerViewHolder<T> {
    View createView(Context context);

    void onBind(Context context, int position, T data);
}
