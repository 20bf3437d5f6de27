/*
 * A TextView that loads its font from a raw resource. getFontFromRes copies the resource bytes
 * into a cache file, builds a Typeface from that file, deletes the file and returns the typeface,
 * or null on an I/O error. setup is called by each constructor, can be overridden by subclasses,
 * and applies the regular font outside edit mode.
 */
package nl.selvoto.pelranor.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.TextView;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import nl.selvoto.pelranor.R;

public class RobotoTextView extends TextView {
    public static final String TAG = "RobotoTextView";

    public RobotoTextView(Context context) {
        super(context);
        setup();
    }

    public RobotoTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setup();
    }

    public RobotoTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setup();
    }

    public Typeface getFontFromRes(int resource) {
        // If the resource is missing, is stays null and the read below throws
        // NullPointerException, which the IOException handler does not catch.
        InputStream is = null;
        try {
            is = getResources().openRawResource(resource);
        } catch (Resources.NotFoundException e) {
            Log.e(TAG, "Could not find font in resources!");
        }

        // The timestamp gives a different file name to calls made in different milliseconds.
        String outPath = getContext().getCacheDir() + "/tmp" + System.currentTimeMillis() + ".raw";

        try {
            // The buffer is sized by available(), and data is copied in chunks of that size until
            // read returns 0 or -1.
            byte[] buffer = new byte[is.available()];
            BufferedOutputStream boutStream = new BufferedOutputStream(
                    new FileOutputStream(outPath));

            int readBytes;
            while ((readBytes = is.read(buffer)) > 0) {
                boutStream.write(buffer, 0, readBytes);
            }
            boutStream.close();

            // The Typeface is built from the file before it is deleted below.
            Typeface tf = Typeface.createFromFile(outPath);

            // clean up
            new File(outPath).delete();

            return tf;
        } catch (IOException e) {
            Log.e(TAG, "Error reading in font!");
            return null;
        }
    }

    public void setup() {
        if (!isInEditMode()) {
            setTypeface(getFontFromRes(R.raw.roboto_regular), Typeface.NORMAL);
        }
    }
}
