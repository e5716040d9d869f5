/*
 * Defers a comment-list load that uses a fixed name and mode. The key is read from the loader's
 * state only when the task runs.
 */
package unnamed;

class DeferredCallRunnable implements Runnable {

  final CommentListHolder loader;
  final String name;
  final int mode;

  DeferredCallRunnable(CommentListHolder loader, String name, int mode) {
    this.loader = loader;
    this.name = name;
    this.mode = mode;
  }

  @Override
  public void run() {
    loader.load(loader.state.key, name, -1, mode);
  }

}
