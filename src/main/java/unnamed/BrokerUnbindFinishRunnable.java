package unnamed;

class BrokerUnbindFinishRunnable implements Runnable {
    final BrokerUnbindResponseListener outer;

    BrokerUnbindFinishRunnable(BrokerUnbindResponseListener listener) {
        outer = listener;
    }

    @Override
    public void run() {
        // Result code 100 is set before finish so the calling activity receives it.
        outer.activity.setResult(100);
        outer.loadingWindow.dismiss();
        outer.activity.setUnbinding(false);
        outer.activity.finish();
    }
}
