package com.melnelin.qcf.mjhz.base;

/**
 * Presenter of a screen; the screen detaches it when its views go away.
 */
public class BasePresenter<VIEW> {
    protected VIEW mView;

    public void attachView(VIEW view) {
        mView = view;
    }

    public void detachView() {
        mView = null;
    }
}
