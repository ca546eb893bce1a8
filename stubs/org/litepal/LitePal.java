/* Stand-in for the LitePal ORM library (org.litepal; no registry serves it as a jar): keeps the
   application context that its database calls would use. */
package org.litepal;

import android.content.Context;

public class LitePal {
    private static Context context;

    public static void initialize(Context ctx) {
        context = ctx.getApplicationContext();
    }
}
