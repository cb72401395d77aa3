// Stand-in for Ultra Pull-To-Refresh (load-more variant): the handler that a PtrFrameLayout calls back.
package in.srain.cube.views.ptr;

public abstract class PtrDefaultHandler2 {

    /** Pull up at the end of the content: load the next page. */
    public abstract void onLoadMoreBegin(PtrFrameLayout frame);

    /** Pull down at the top of the content: refresh. */
    public abstract void onRefreshBegin(PtrFrameLayout frame);
}
