package app.ui;

class RefreshTask implements Runnable {
    final ParcelItemHolder owner;

    RefreshTask(ParcelItemHolder owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        // settleOnCurrentPage runs before refresh, so keep that order.
        ParcelItemHolder.settleOnCurrentPage(owner, 0);
        owner.refresh();
    }
}
