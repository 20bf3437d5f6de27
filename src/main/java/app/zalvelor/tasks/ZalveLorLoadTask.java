/*
 * Builds the road list for the activity's selected country off the main thread and hands it to the
 * list adapter. A Dutch country id selects Dutch roads and favorites, and every other id selects
 * Belgian ones. Favorite roads, if there are any, come first between two title rows, followed by
 * all roads of that type filtered by the search text.
 */
package app.zalvelor.tasks;

import android.os.AsyncTask;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import lu.rtl.newmedia.rtltrafic.R;

import app.countries.CountryHelper;
import app.destination.db.RoadDatabase;
import road.model.RoadList;
import app.list.summaries.SummaryListItem;
import app.list.item.report.TitleItem;

import nl.talririx.controllers.activities.zalvelor.ZalveLorActivity;
import nl.talririx.fmcore.service.roadinfo.model.BaseRoad;
import nl.talririx.fmcore.service.roadinfo.model.RoadBE;
import nl.talririx.fmcore.service.roadinfo.model.RoadNL;

public class ZalveLorLoadTask extends AsyncTask<Void, Object, List> {
    public final ZalveLorActivity activity;

    public ZalveLorLoadTask(ZalveLorActivity zalveLorActivity) {
        this.activity = zalveLorActivity;
    }

    @Override
    public List doInBackground(Void... voids) {
        List list = new ArrayList<>();
        // An empty or null search text counts as no query.
        boolean hasQuery = !TextUtils.isEmpty(ZalveLorActivity.getSearchText(this.activity));
        RoadList favorites;
        if (CountryHelper.isNetherlands(ZalveLorActivity.getCountryId(this.activity))) {
            favorites = this.activity.roadDatabase.getFavoriteNlRoads();
        } else {
            favorites = this.activity.roadDatabase.getFavoriteBeRoads();
        }
        // favourites are listed first under their own title
        if (favorites.size() > 0) {
            list.add(new TitleItem(this.activity.getString(R.string.common_favorite_roads)));
            for (BaseRoad road : (RoadList<BaseRoad>) favorites) {
                // Rows here carry true for both flags, while in the full list below only the third
                // flag can be true, so a favorite appears twice.
                list.add(new SummaryListItem(road.getCode(), road.getName() + " - " + road.getDestination(), true, true));
            }
            list.add(new TitleItem(this.activity.getString(R.string.common_other_roads)));
        }
        RoadDatabase database;
        Class roadType;
        if (CountryHelper.isNetherlands(ZalveLorActivity.getCountryId(this.activity))) {
            database = this.activity.roadDatabase;
            roadType = RoadNL.class;
        } else {
            database = this.activity.roadDatabase;
            roadType = RoadBE.class;
        }
        for (Iterator iterator = database.getRoadsByType(roadType).iterator(); iterator.hasNext();) {
            BaseRoad road = (BaseRoad) iterator.next();
            // A road matches when there is no query or when its code contains the text
            // case-sensitively; e.g. the query A2 keeps A2 and A20 but not a2.
            if (hasQuery && road.getCode().contains(ZalveLorActivity.getSearchText(this.activity)) || !hasQuery) {
                list.add(new SummaryListItem(road.getCode(), road.getName() + " - " + road.getDestination(), favorites.hasRoadNamed(road.getCode()), false));
            }
        }
        return list;
    }

    @Override
    public void onPostExecute(List list) {
        // This runs on the main thread after doInBackground, so the adapter is updated there.
        this.activity.itemListAdapter.updateItems(list);
    }
}
