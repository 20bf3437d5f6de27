/*
 * A ParseAccountService with a static singleton slot that keeps the context it was built with in
 * rootContext.
 */
package app.account;

import android.content.Context;

public final class LocalAccountService extends ParseAccountService
{
    public static LocalAccountService instance;

    public Context rootContext;

    public LocalAccountService(Context context)
    {
        this.rootContext = context;
    }

}
