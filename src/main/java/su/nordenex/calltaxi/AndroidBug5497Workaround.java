/*
 * Resizes one view so that its height follows the height of the window's visible display frame,
 * which changes whenever that frame shrinks or grows. A single static instance serves the current
 * view: attachView registers a global-layout listener. On the first layout pass with the status
 * bar shown, the listener records the fixed offset between the view's height and the visible
 * height. On later passes it sets the layout height to visible height plus that offset.
 */
package su.nordenex.calltaxi;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

class AndroidBug5497Workaround
{
    private static AndroidBug5497Workaround instance = null;

    public static void attachView(Activity activity, View view)
    {
        // Reuses the instance for the same view; attach removes its listener before adding it, so
        // it is never registered twice.
        if (instance == null || instance.view != view)
            instance = new AndroidBug5497Workaround(activity, view);
        instance.attach();
    }

    /**
     * Requires an earlier attachView, since instance starts null.
     */
    public static void detachView()
        { instance.detach(); }

    private View view;
    private Activity activity;
    private int offset = 0;
    private int visibleHeight;
    private int nextVisibleHeight;
    private boolean ready = false;
    private ViewGroup.LayoutParams layout;

    private final ViewTreeObserver.OnGlobalLayoutListener listener = () -> possiblyResizeChildOfContent();

    private AndroidBug5497Workaround(Activity activity, View view)
    {
        this.view = view;
        this.activity = activity;
        layout = view.getLayoutParams();
    }

    private void attach()
        { detach(); view.getViewTreeObserver().addOnGlobalLayoutListener(listener); }

    private void detach()
        { view.getViewTreeObserver().removeOnGlobalLayoutListener(listener); }

    private void possiblyResizeChildOfContent()
    {
        visibleHeight = computeVisibleHeight();
        if (!ready && isStatusBarVisible())
        {
            // First layout with the status bar shown: remember the difference between view height and visible area
            ready = true;
            nextVisibleHeight = computeVisibleHeight();
            // Example: a view height of 1920 with a visible height of 1848 gives offset 72.
            offset = view.getHeight() - nextVisibleHeight;
        }
        else if (nextVisibleHeight != visibleHeight)
        { 
            // Example: if the visible height drops to 1100, the height becomes 1172.
            layout.height = visibleHeight + offset;
            view.requestLayout();
            nextVisibleHeight = visibleHeight;
        }
    }

    public boolean isStatusBarVisible()
    {
        Rect r = new Rect();
        activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(r);
        return r.top != 0;
    }

    private int computeVisibleHeight()
    {
        Rect r = new Rect();
        view.getWindowVisibleDisplayFrame(r);
        return r.bottom - r.top;
    }
}
