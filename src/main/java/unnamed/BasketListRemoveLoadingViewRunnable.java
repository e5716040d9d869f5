package unnamed;

class BasketListRemoveLoadingViewRunnable implements Runnable {
    final BasketListRemoveViewHandler outer;

    BasketListRemoveLoadingViewRunnable(BasketListRemoveViewHandler handler) {
        outer = handler;
    }

    @Override
    public void run() {
        // The mask is removed before its reference is nulled, which removeView relies on.
        outer.activity.getContentLayout().removeView(outer.activity.getMaskView());
        outer.activity.setMaskView(null);
    }
}
