/*
 * Runs MainActivity under Robolectric with a shadowed Display whose getRectSize returns a
 * test-controlled rectangle. Each test fires global-layout events and reads the text field's
 * requested height. Each test first clears the workaround's static instance so no earlier activity
 * carries over.
 */
package su.nordenex.calltaxi;

import static org.junit.Assert.assertEquals;

import android.graphics.Rect;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDisplay;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = MainActivityTest.Frame.class)
public class MainActivityTest
{
    @Implements(Display.class)
    public static class Frame extends ShadowDisplay
    {
        /**
         * Tests set this rectangle before starting the activity and before each layout to simulate
         * the keyboard opening or closing.
         */
        static final Rect rect = new Rect();

        @Implementation
        protected void getRectSize(Rect outSize)
            { outSize.set(rect); }
    }

    private View view;
    private ViewTreeObserver tree;

    @Before
    public void forgetFirstActivity()
        { ReflectionHelpers.setStaticField(AndroidBug5497Workaround.class, "instance", null); }

    private ActivityController<MainActivity> start(int top, int bottom)
    {
        Frame.rect.set(0, top, 320, bottom);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        view = ((ViewGroup) controller.get().findViewById(android.R.id.content)).getChildAt(0);
        tree = view.getViewTreeObserver();
        return controller;
    }

    private int layout(int top, int bottom)
    {
        Frame.rect.set(0, top, 320, bottom);
        tree.dispatchOnGlobalLayout();
        // Reads the requested height from the layout params rather than the measured height.
        return view.getLayoutParams().height;
    }

    @Test
    public void keyboardResizesByVisibleHeightPlusOffset()
    {
        start(25, 470);
        // Offset is how far the measured height exceeds the visible 470 - 25 = 445, so a bottom of
        // 300 expects 275 plus that offset.
        int offset = view.getHeight() - 445;
        assertEquals(275 + offset, layout(25, 300));
        assertEquals(445 + offset, layout(25, 470));
    }

    @Test
    public void hiddenStatusBarLeavesNoOffset()
    {
        // A top of 0 models a hidden status bar, so the expected height is the visible 300 with
        // nothing added.
        start(0, 470);
        assertEquals(300, layout(0, 300));
    }

    @Test
    public void destroyedActivityNoLongerResizes()
    {
        ActivityController<MainActivity> controller = start(25, 470);
        int height = view.getLayoutParams().height;
        controller.destroy();
        // After destroy, a layout event must leave the height unchanged.
        assertEquals(height, layout(25, 300));
    }

    @Test
    public void nextActivityResizesItsOwnView()
    {
        // A second activity started after the first is destroyed must have its own view resized.
        start(25, 470).destroy();
        start(25, 470);
        assertEquals(275 + view.getHeight() - 445, layout(25, 300));
    }
}
