package app.ui;

class RefreshTask implements Runnable {
    final ParcelItemHolder owner;

    RefreshTask(ParcelItemHolder owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        // access$800 with 0 runs before refresh, so keep that order.
        ParcelItemHolder.access$800(owner, 0);
        owner.refresh();
    }
}
