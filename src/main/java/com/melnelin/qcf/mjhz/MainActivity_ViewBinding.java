/*
 * Connects MainActivity to its layout. The constructor looks up the required get-started button in
 * the given view tree, stores it in the activity's field and sends its clicks to onViewClicked.
 * unbind undoes both steps and may run only once. The one-argument constructor uses the window's
 * decor view as the tree.
 */
package com.melnelin.qcf.mjhz;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class MainActivity_ViewBinding implements Unbinder {
    private MainActivity target;

    private View buttonView;

    public MainActivity_ViewBinding(MainActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public MainActivity_ViewBinding(final MainActivity target, View source) {
        this.target = target;

        View view;
        // Throws with this description if the source tree has no view with that id.
        view = Utils.findRequiredView(source, R.id.btn_get_started, "field 'btn_get_started' and method 'onViewClicked'");
        target.btn_get_started = Utils.castView(view, R.id.btn_get_started, "field 'btn_get_started'", Button.class);
        buttonView = view;
        // The debouncing listener drops rapid repeat clicks before forwarding to onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        MainActivity target = this.target;
        // target is set to null on the first call, so a second unbind always throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.btn_get_started = null;

        // The anonymous listener captured target, so removing it releases the view's reference to
        // the activity.
        buttonView.setOnClickListener(null);
        buttonView = null;
    }
}
