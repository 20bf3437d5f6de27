package app.core.message;

import android.content.Context;

import lu.rtl.newmedia.rtltrafic.R;

/**
 * Texts the app shows back to the user.
 */
public final class MessageProvider {
    private MessageProvider() {
    }

    /** The thanks shown once a report or a vote on one has been sent. */
    public static String getThanksMessage(Context context) {
        // The same neutral thanks text serves both reports and votes.
        return context.getString(R.string.report_thanks_subtitle_neutral);
    }
}
