// Stand-in for AnyLayer 2.5 (not served): a dialog layer laid over the activity's window. It inflates
// the content view over a coloured background, binds data, dismisses on the given clicks, on a touch
// outside or on the back key when allowed, and plays the content's in animation.
package per.goweii.anylayer;

import android.animation.Animator;
import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.LinkedHashMap;
import java.util.Map;

public class AnyLayer {
    private final Activity activity;
    private int contentRes;
    private int backgroundColor = 0x99000000;
    private boolean cancelableOnTouchOutside = true;
    private boolean cancelableOnClickKeyBack = true;
    private int gravity = Gravity.CENTER;
    private long animDuration = 300L;
    private LayerManager.IAnim contentAnim;
    private LayerManager.IDataBinder dataBinder;
    private final Map<Integer, LayerManager.OnLayerClickListener> dismissClicks = new LinkedHashMap<>();
    private final Map<Integer, LayerManager.OnLayerClickListener> clicks = new LinkedHashMap<>();
    private FrameLayout container;
    private View content;

    private AnyLayer(Activity activity) {
        this.activity = activity;
    }

    public static AnyLayer with(Context context) {
        return new AnyLayer((Activity) context);
    }

    public AnyLayer contentView(int layoutId) {
        contentRes = layoutId;
        return this;
    }

    public AnyLayer backgroundColorInt(int color) {
        backgroundColor = color;
        return this;
    }

    public AnyLayer cancelableOnTouchOutside(boolean cancelable) {
        cancelableOnTouchOutside = cancelable;
        return this;
    }

    public AnyLayer cancelableOnClickKeyBack(boolean cancelable) {
        cancelableOnClickKeyBack = cancelable;
        return this;
    }

    public AnyLayer gravity(int gravity) {
        this.gravity = gravity;
        return this;
    }

    public AnyLayer defaultContentAnimDuration(long duration) {
        animDuration = duration;
        return this;
    }

    public AnyLayer contentAnim(LayerManager.IAnim anim) {
        contentAnim = anim;
        return this;
    }

    public AnyLayer bindData(LayerManager.IDataBinder binder) {
        dataBinder = binder;
        return this;
    }

    public AnyLayer onClick(int viewId, LayerManager.OnLayerClickListener listener) {
        clicks.put(viewId, listener);
        return this;
    }

    public AnyLayer onClickToDismiss(int viewId, LayerManager.OnLayerClickListener listener) {
        dismissClicks.put(viewId, listener);
        return this;
    }

    public AnyLayer onClickToDismiss(int... viewIds) {
        for (int id : viewIds) {
            dismissClicks.put(id, null);
        }
        return this;
    }

    public View getView(int viewId) {
        return content == null ? null : content.findViewById(viewId);
    }

    public boolean isShow() {
        return container != null && container.getParent() != null;
    }

    public void show() {
        if (isShow()) {
            return;
        }
        container = new FrameLayout(activity);
        container.setBackgroundColor(backgroundColor);
        container.setClickable(true);
        container.setFocusableInTouchMode(true);
        container.setOnClickListener(v -> {
            if (cancelableOnTouchOutside) {
                dismiss();
            }
        });
        container.setOnKeyListener((v, keyCode, event) -> {
            if (keyCode != KeyEvent.KEYCODE_BACK) {
                return false;
            }
            if (cancelableOnClickKeyBack && event.getAction() == KeyEvent.ACTION_UP) {
                dismiss();
            }
            return true;
        });
        content = LayoutInflater.from(activity).inflate(contentRes, container, false);
        content.setClickable(true);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(content.getLayoutParams());
        params.gravity = gravity;
        container.addView(content, params);
        for (Map.Entry<Integer, LayerManager.OnLayerClickListener> e : clicks.entrySet()) {
            View v = content.findViewById(e.getKey());
            if (v != null) {
                v.setOnClickListener(view -> e.getValue().onClick(this, view));
            }
        }
        for (Map.Entry<Integer, LayerManager.OnLayerClickListener> e : dismissClicks.entrySet()) {
            View v = content.findViewById(e.getKey());
            if (v != null) {
                v.setOnClickListener(view -> {
                    dismiss();
                    if (e.getValue() != null) {
                        e.getValue().onClick(this, view);
                    }
                });
            }
        }
        if (dataBinder != null) {
            dataBinder.bind(this);
        }
        ((ViewGroup) activity.getWindow().getDecorView()).addView(container,
                new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        container.requestFocus();
        if (contentAnim != null) {
            Animator in = contentAnim.inAnim(content);
            in.setDuration(animDuration);
            in.start();
        }
    }

    /**
     * The layer is removed at once and the content's out animation is never played, unlike
     * AnyLayer, which animates the content out before it removes the layer.
     */
    public void dismiss() {
        if (isShow()) {
            ((ViewGroup) container.getParent()).removeView(container);
        }
    }
}
