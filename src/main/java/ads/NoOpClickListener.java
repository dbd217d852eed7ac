/*
 * Click listener with an empty onClick; setting it on a view makes the view clickable without any
 * action.
 */
package ads;

import android.view.View;

public final class NoOpClickListener
        implements View.OnClickListener
{

    public final void onClick(View view)
    {
    }
}
