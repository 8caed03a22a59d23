package com.book.chinaNuclearRead.base;

import com.book.chinaNuclearRead.base.mvp.BasePresenter;

/**
 * A pager page that loads when it becomes visible. isVisible tracks whether the page is the one
 * shown; lazyLoad is called each time it becomes so (subclasses set isPre once their views are
 * ready and check both). Pagers that set the user-visible hint drive it through
 * setUserVisibleHint; pagers that resume only the current page (the hint is then never set)
 * through onResume/onPause.
 */
public abstract class LazyFragment<P extends BasePresenter> extends BaseFragment<P> {
    protected boolean isPre;
    protected boolean isVisible;
    private boolean hintSet;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        hintSet = true;
        if (isVisibleToUser) {
            isVisible = true;
            lazyLoad();
        } else {
            isVisible = false;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!hintSet && !isVisible) {
            isVisible = true;
            lazyLoad();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (!hintSet) {
            isVisible = false;
        }
    }

    protected abstract void lazyLoad();
}
