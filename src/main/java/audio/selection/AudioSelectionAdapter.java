/*
 * Shows a list of named sounds, marks the stored choice, and writes a new choice to a string
 * preference. Holders report taps to onEntry, which stores the selection, rebinds every row and
 * passes the entry to an optional listener. Until the first pick, binding only sets the text and
 * the check marks. After that, each bind also reads the sound's duration from the assets and runs
 * the progress bar on the checked row.
 */
package audio.selection;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.MediaMetadataRetriever;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import app.callbacks.entry.EntryCallback;
import app.model.keyed.KeyedValue;
import app.ui.list.picker.StringPickerViewHolder;
import app.misc.Prefs;

/**
 * Lists sounds and lets the user pick one; the picked sound is stored in the preferences.
 */
public class AudioSelectionAdapter extends RecyclerView.Adapter implements EntryCallback {

    /**
     * Maps sound file names to the names that are shown.
     */
    public final Map<String, String> tracks;

    /**
     * The filename of the currently selected track.
     */
    public String selectedKey;

    public KeyedValue<String> preferences;

    /**
     * True until the first onEntry, and nothing here sets it back.
     */
    public boolean initialBinding;
    public Context context;

    public EntryCallback listener;

    public AudioSelectionAdapter(Context context, LinkedHashMap<String, String> tracks, KeyedValue<String> preferences) {
        this.context = context;
        this.tracks = tracks;
        this.preferences = preferences;
        // The preference is read once, so changes made to it outside this adapter are not seen.
        this.selectedKey = Prefs.getStringPref(context, preferences);
        this.initialBinding = true;
    }

    @Override
    public int getItemCount() {
        return tracks.keySet().size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        StringPickerViewHolder holder = (StringPickerViewHolder) viewHolder;
        // Row positions follow the map's iteration order, and copying the entry set makes each
        // bind linear in the number of tracks.
        Map.Entry<String, String> entry = new ArrayList<>(tracks.entrySet()).get(position);

        boolean isChecked = entry.getKey().equals(selectedKey);
        boolean initial = initialBinding;

        holder.selectedEntry = entry;
        holder.stringTextView.setText(holder.selectedEntry.getValue());
        holder.checkBoxChecked.setVisibility(isChecked ? View.VISIBLE : View.GONE);
        holder.checkBoxUnchecked.setVisibility(isChecked ? View.GONE : View.VISIBLE);
        // The holder was built with this adapter as its callback, which is how a tap reaches
        // onEntry.
        holder.itemView.setOnClickListener(view -> holder.onClick(view));
        if (!initial) {
            // Stays -1 when opening the asset, reading the metadata or parsing the number fails,
            // and that value stops the bar.
            int duration = -1;

            Context context = holder.itemView.getContext();
            String filename = holder.selectedEntry.getKey();

            try {
                // openFd only works on assets stored uncompressed, and they are looked up under
                // mp3/.
                String name = "mp3/" + filename;
                AssetFileDescriptor afd = context.getAssets().openFd(name);

                MediaMetadataRetriever retriever = new MediaMetadataRetriever();
                try {
                    retriever.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());

                    String dur = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
                    duration = Integer.parseInt(dur);
                } finally {
                    // The nested finally closes the descriptor even if release throws.
                    try {
                        retriever.release();
                    } finally {
                        afd.close();
                    }
                }
            } catch (Exception e) {
                //ignore
            }

            // Example: a checked row whose file lasts 3000 ms starts its bar with 3000. Every
            // other row stops its bar, which clears one left running from an earlier bind.
            if (isChecked && duration > 0) {
                holder.progressBar.beginProgress(duration);
            } else {
                holder.progressBar.stopAnimation();
            }
        }
    }

    @Override
    public void onEntry(Map.Entry<String, String> entry) {
        // From now on, every bind reads durations.
        initialBinding = false;

        selectedKey = entry.getKey();
        Prefs.setStringPref(context, preferences, selectedKey);
        // Rebinds every row because both the old and the new row change their check mark.
        notifyDataSetChanged();

        if (listener != null) {
            listener.onEntry(entry);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new StringPickerViewHolder(parent, this);
    }
}
