/*
 * Turns a gzip-compressed JSON array into a list of entries. The stream is unzipped by a helper,
 * read as UTF-8 text and parsed as one JSONArray. Each inner array is then handed to one
 * GalbeZoHmpParser, which is built from the defaultKph value given to the constructor.
 */
package parsers;

import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import app.config.contract.AppUtils;
import app.datamanager.parser.json.GalbeZoHmpParser;
import app.report.types.ReportList;

import org.json.JSONArray;
import org.json.JSONException;

public class GalbeZoListParser implements Parser {

    public GalbeZoHmpParser helper;

    public GalbeZoListParser(Integer defaultKph) {
        this.helper = new GalbeZoHmpParser(defaultKph);
    }

    @Override
    public Object parse(InputStream inputStream) {
        List traps = new ArrayList<>();
        InputStream s = AppUtils.Helpers.gunzipStream(inputStream, GalbeZoListParser.class.getSimpleName());
        // If unzipping yields null, the method returns the empty ArrayList made above, not a
        // ReportList.
        if (s != null) {
            JSONArray array = null;
            try {
                BufferedReader reader = new BufferedReader(new InputStreamReader(s, "UTF-8"));
                StringBuilder builder = new StringBuilder();
                String line;
                while ((line = reader.readLine()) != null) {
                    // readLine drops line terminators, so the lines are joined with no separators.
                    builder.append(line);
                }

                String json = builder.toString();
                // Empty text leaves array null, so the result is an empty ReportList.
                if (!TextUtils.isEmpty(json)) {
                    array = new JSONArray(json);
                }
            } catch (Exception e) {
                // Unreadable input leaves no array
                array = null;
            }
            traps = new ReportList<>();
            if (array != null) {
                for (int i = 0; i < array.length(); i++) {
                    try {
                        // An element that is not itself an array, or that makes the helper throw a
                        // JSONException, is skipped so the other entries are still read.
                        traps.add(this.helper.parse(array.getJSONArray(i)));
                    } catch (JSONException e) {
                        // Entries that cannot be read are skipped
                    }
                }
            }
        }
        return traps;
    }
}
