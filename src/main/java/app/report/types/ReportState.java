/*
 * Holds a list of ids and, per Integer key, a Float paired with a Boolean. Both start empty.
 */
package app.report.types;

import android.util.Pair;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ReportState {
    public List<Integer> ids = new ArrayList<>();
    public HashMap<Integer, Pair<Float, Boolean>> values = new HashMap<>();
}
