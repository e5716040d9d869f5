/*
 * Runs a comment-list load with no name and mode 0, using the key that is current when the task
 * runs.
 */
package unnamed;

class LoaderRunnable implements Runnable {

  final CommentListHolder loader;

  LoaderRunnable(CommentListHolder loader) {
    this.loader = loader;
  }

  @Override
  public void run() {
    loader.load(loader.state.key, null, -1, 0);
  }

}
