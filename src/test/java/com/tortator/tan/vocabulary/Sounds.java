package com.tortator.tan.vocabulary;

import android.media.MediaPlayer;

import com.tortator.tan.vocabulary.Class.cTuVung;

import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.util.ArrayList;
import java.util.List;

/** Records the raw sounds that MediaPlayer is asked to play, by their place in the resources, and its players. */
class Sounds {
    final List<DataSource> played = new ArrayList<>();
    final List<MediaPlayer> players = new ArrayList<>();

    Sounds() {
        ShadowMediaPlayer.setMediaInfoProvider(ds -> {
            played.add(ds);
            return new ShadowMediaPlayer.MediaInfo(100, 0);
        });
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
    }

    /** The data source of a word's US or UK sound. */
    static DataSource of(String co, boolean us) throws Exception {
        cTuVung word = new cTuVung();
        word.CO = co;
        int id = R.raw.class.getField(us ? word.GetCodeUs() : word.GetCodeUk()).getInt(null);
        return DataSource.toDataSource("android.resource://com.tortator.tan.vocabulary/" + id);
    }

    DataSource last() {
        return played.get(played.size() - 1);
    }
}
