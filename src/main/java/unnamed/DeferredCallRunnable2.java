/*
 * Defers a call to loadComments with a null second argument and the position and mode captured at
 * construction. It reads owner.holder.data when it runs, not when it is created.
 */
package unnamed;

class DeferredCallRunnable2 implements Runnable {
    @Override
    public void run() {
        owner.loadComments(owner.holder.data, null, position, mode);
    }

    DeferredCallRunnable2(CommentListHolder owner, int position, int mode) {
        this.owner = owner;
        this.position = position;
        this.mode = mode;
    }

    final CommentListHolder owner;
    final int position;
    final int mode;
}
