/*
 * Turns alert codes into one readable line of cause texts, looked up in an offline SQLite table
 * for the current map language and country. formatAlertCauses reads the language settings.
 * queryAlertCauses runs one parameterised query that returns distinct causes in the same order as
 * the input codes, and readCauseList drains the cursor into strings. Every database use happens
 * under the shared lock, and the database is closed again after each query.
 */
package app.destination.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.config2.ConfigAccess;
import n.a.f.d.a.offlinedb.AlertCodeDatabase;
import language.Language;

public final class AlertCodeLoader {

    /**
     * Guards the whole open, query and close sequence, so two lookups on one loader never
     * interleave on the helper's database.
     */
    public final Object lock = new Object();
    public Context context;
    public AlertCodeDatabase databaseHelper;

    public AlertCodeLoader(Context context) {
        this.context = context;
        this.databaseHelper = AlertCodeDatabase.create(this.context);
    }

    /**
     * Joins the looked-up causes with ", " and then appends customCause unless it is empty or
     * already appears in them as a substring. Example: causes X and Y with custom Z give "X, Y, Z"
     * when newLines is true and "X, Y (Z)" when false. With no causes the result is just "Z" in
     * both modes, and with nothing at all it is "".
     */
    public String formatAlertCauses(List<String> codes, String customCause, boolean newLines) {
        Language mapSettings = ConfigAccess.getMapSettings();
        // The country is lower-cased before matching LandCode; the language code is passed
        // unchanged.
        List<String> causes = queryAlertCauses(codes, mapSettings.code,
                mapSettings.country.toLowerCase());
        String alertCauses = "";
        Iterator causeIterator = causes.iterator();

        while (causeIterator.hasNext()) {
            String cause = (String) causeIterator.next();
            alertCauses = new StringBuilder(alertCauses).append(cause).toString();
            if (causeIterator.hasNext()) {
                alertCauses = alertCauses + ", ";
            }
        }

        if (!TextUtils.isEmpty(customCause) && !alertCauses.contains(customCause)) {
            if (newLines) {
                alertCauses = new StringBuilder(alertCauses)
                        .append(TextUtils.isEmpty(alertCauses) ? "" : ", ")
                        .append(customCause).toString();
            } else {
                alertCauses = new StringBuilder(alertCauses)
                        .append(TextUtils.isEmpty(alertCauses) ? "" : " (")
                        .append(customCause)
                        .append(TextUtils.isEmpty(alertCauses) ? "" : ")").toString();
            }
        }

        return alertCauses;
    }

    private List<String> queryAlertCauses(List<String> causeCodes, String languageCode, String countryCode) {
        List<String> result = new ArrayList<>();
        // An empty code list returns at once without opening the database.
        if (causeCodes.size() == 0) {
            return result;
        }

        String codeList = "AlertC IN (";
        String caseStatement = "ORDER BY CASE AlertC";
        int codeCount = causeCodes.size();
        // Argument layout is language, country, then each code twice. Example with codes A and B:
        // "AlertC IN (?,?)" takes A and B at indexes 2 and 3, and "ORDER BY CASE AlertC WHEN ?
        // THEN 0 WHEN ? THEN 1 END" takes them again at 4 and 5, so rows come back in input order.
        String[] selectionArgs = new String[2 + codeCount * 2];
        selectionArgs[0] = String.valueOf(languageCode);
        selectionArgs[1] = countryCode;

        for (int i = 0; i < codeCount; i++) {
            String code = causeCodes.get(i);
            codeList = new StringBuilder(codeList).append("?")
                    .append(i != codeCount - 1 ? "," : "").toString();
            caseStatement += " WHEN ? THEN " + i;
            selectionArgs[2 + i] = code;
            selectionArgs[2 + codeCount + i] = code;
        }

        codeList = codeList + ")";
        caseStatement = caseStatement + " END";
        synchronized (lock) {
            SQLiteDatabase db = this.databaseHelper.getWritableDatabase();
            if (db != null) {
                try {
                    result = readCauseList(db.rawQuery("SELECT DISTINCT Oorzaak FROM alertc_vertalingen WHERE TaalCode = ? AND LandCode = ? AND " + codeList + " " + caseStatement,
                            selectionArgs));
                } catch (SQLiteException e) {
                    // On a SQLite error, result is still the empty list created above, so the
                    // caller gets no causes rather than an exception.
                    StringBuilder sb = new StringBuilder();
                    sb.append("Exception while getting AlertC codes: ");
                    sb.append(e.toString());
                } finally {
                    db.close();
                }
            }
            return result;
        }
    }

    /**
     * Reads column 0 of every row from the first onward. An exception stops reading but keeps the
     * rows gathered so far, and the cursor is closed in every case.
     */
    public final List<String> readCauseList(Cursor mCursor) {
        ArrayList resultList = new ArrayList();
        try {
            mCursor.moveToFirst();
            while (!mCursor.isAfterLast()) {
                resultList.add(mCursor.getString(0));
                mCursor.moveToNext();
            }

        } catch (Exception e) {
            StringBuilder sb = new StringBuilder();
            sb.append("Exception creating Oorzaak list: ");
            sb.append(e);
        } finally {
            mCursor.close();
        }
        return resultList;
    }
}
