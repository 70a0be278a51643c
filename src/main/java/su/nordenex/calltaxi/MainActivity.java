/*
 * Shows one text field as the whole screen, attaches it to the keyboard-resize workaround after
 * setting the content view, and detaches before the activity is destroyed.
 */
package su.nordenex.calltaxi;

import android.app.Activity;
import android.os.Bundle;
import android.widget.EditText;

public class MainActivity extends Activity
{
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        EditText text = new EditText(this);
        setContentView(text);
        AndroidBug5497Workaround.attachView(this, text);
    }

    @Override
    protected void onDestroy()
    {
        AndroidBug5497Workaround.detachView();
        super.onDestroy();
    }
}
