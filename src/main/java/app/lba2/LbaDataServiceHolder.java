/*
 * Subclass of LbaDataService that adds a public static instance slot and keeps the Context given
 * to its constructor.
 */
package app.lba2;

import android.content.Context;

public final class LbaDataServiceHolder extends LbaDataService{

    public static LbaDataServiceHolder instance;


    public Context context;

    public LbaDataServiceHolder(Context context) {
        super();
        this.context = context;
    }
}
