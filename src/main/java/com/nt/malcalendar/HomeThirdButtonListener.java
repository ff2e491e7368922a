/*
 * A click handler that asks its HomeActivity to open a view intent for the developer's store page
 * through openMoreApps. When that call returns false, it shows a short toast instead.
 */
package com.nt.malcalendar;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

class HomeThirdButtonListener implements View.OnClickListener {
    final HomeActivity homeActivity;
    HomeThirdButtonListener(HomeActivity homeActivity){
        this.homeActivity = homeActivity;
    }
    @Override
    public void onClick(View v)
    {
        // Opens the developer's page, as the exit dialog's More apps button does.
        Intent screen = new Intent(Intent.ACTION_VIEW);
        screen.setData(Uri.parse("https://play.google.com/store/apps/developer?id=Sample+Studio"));
        // A false result, as on a device where nothing can take the link, is the only case that
        // shows the toast.
        if (!homeActivity.openMoreApps(screen))
        {
            Toast toast = Toast.makeText(homeActivity.getBaseContext(),
                    "Currently More apps not available.Visit again",
                    Toast.LENGTH_SHORT);
            toast.show();
        }
    }
}
