/*
 * Static holder for a Context; getContext returns null until setContext has run.
 */
package unnamed;

import android.content.Context;

public class AppContextProvider {
    private static Context context;

    public static void setContext(Context appContext) {
        context = appContext;
    }

    public static Context getContext() {
        return context;
    }
}
