/*
 * Final AccountManager2 subclass that stores its constructor's Context in context21 and has a
 * static instance field.
 */
package app.account;

import android.content.Context;

public final class AppAccountManager extends AccountManager2 {
    public Context context21;
    public static AppAccountManager instance;

    public AppAccountManager(final Context _context) {
        context21 = _context;
    }
}
