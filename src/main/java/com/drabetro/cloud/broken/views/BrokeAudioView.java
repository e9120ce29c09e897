/*
 * A tap-to-play audio row inflated from its own layout. setAudio stores the clip URI and length
 * and stops any earlier playback. A tap on the view creates a MediaPlayer and starts it, and a
 * second tap or the end of the clip releases it. At most one player exists at a time, and
 * detaching from the window also releases it. The delete mark only reports the tap to the
 * listener.
 */
package com.drabetro.cloud.broken.views;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.syxwnet.com.syfb.R;

import com.cytero.librarys.utils.BgTool;

/**
 * A recorded audio clip: play glyph, length and a delete mark. A tap plays the clip or stops it.
 */
public class BrokeAudioView extends LinearLayout {

    private TextView playIcon;
    private TextView timeText;
    private TextView deleteIcon;
    private String audioUri;
    /**
     * Non-null only while a clip is playing; null means stopped.
     */
    private MediaPlayer player;
    private OnDeleteAudioClickListener deleteListener;

    public BrokeAudioView(Context context) {
        super(context);
        // Inflated into this LinearLayout itself, so the ids below are found among its own
        // children.
        inflate(context, R.layout.broke_audio_view, this);
        playIcon = findViewById(R.id.audio_play_icon);
        timeText = findViewById(R.id.audio_time);
        deleteIcon = findViewById(R.id.audio_delete);
        BgTool.setTextColorAndIcon(context, playIcon, R.string.text_icon_play);
        deleteIcon.setText(R.string.text_icon_close);
        // The delete mark has its own click listener, so tapping it does not also start playback.
        deleteIcon.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (deleteListener != null) {
                    deleteListener.onDeleteAudioClick(v);
                }
            }
        });
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                togglePlay();
            }
        });
    }

    /**
     * fileUri is a file:// URI, seconds the clip's length; readOnly hides the delete mark.
     */
    public void setAudio(String fileUri, int seconds, boolean readOnly) {
        stop();
        audioUri = fileUri;
        // The length is shown with a trailing double quote as the seconds mark; for example, 12
        // shows as 12".
        timeText.setText(seconds + "\"");
        deleteIcon.setVisibility(readOnly ? View.GONE : View.VISIBLE);
    }

    public void setOnDeleteAudioClickListener(OnDeleteAudioClickListener listener) {
        this.deleteListener = listener;
    }

    private void togglePlay() {
        // A tap during playback stops it instead of restarting the clip.
        if (player != null) {
            stop();
            return;
        }
        // MediaPlayer.create prepares the clip and returns null when it cannot be opened; then
        // nothing plays and the next tap tries again.
        player = MediaPlayer.create(getContext(), Uri.parse(audioUri));
        if (player != null) {
            player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    // Releasing at the end of the clip lets the next tap start a fresh player.
                    stop();
                }
            });
            player.start();
        }
    }

    private void stop() {
        if (player != null) {
            // release frees the player's resources, and clearing the field lets togglePlay see the
            // stopped state.
            player.release();
            player = null;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops playback when the view leaves the window, so no player outlives the view.
        stop();
    }

    public interface OnDeleteAudioClickListener {
        void onDeleteAudioClick(View view);
    }
}
