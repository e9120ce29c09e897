/*
 * Plays a short bundled sound and vibrates for 200 milliseconds when called, each controlled by a
 * shared preference. updatePrefs reads the preferences, and it builds the MediaPlayer only when
 * the beep is on and no player exists. close releases the player, so the next updatePrefs builds a
 * fresh one. The methods are synchronized because they all read or replace the same player field.
 */
package com.example.qrcode;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Vibrator;
import android.preference.PreferenceManager;
import android.util.Log;

import java.io.Closeable;
import java.io.IOException;

public final class BeepManager implements MediaPlayer.OnErrorListener, Closeable {
  private static final String TAG = BeepManager.class.getSimpleName();
  private final Activity activity;
  private MediaPlayer mediaPlayer;
  private boolean playBeep;
  private boolean vibrate;

  BeepManager(Activity activity) {
    this.activity = activity;
    this.mediaPlayer = null;
    this.updatePrefs();
  }

  private MediaPlayer buildMediaPlayer(Context context) {
    MediaPlayer mediaPlayer = new MediaPlayer();
    // The player keeps its own copy of the descriptor, so the file is closed after use.
    try (AssetFileDescriptor file = context.getResources().openRawResourceFd(R.raw.beep)) {
      mediaPlayer.setDataSource(file.getFileDescriptor(), file.getStartOffset(), file.getLength());
      mediaPlayer.setOnErrorListener(this);
      mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
      mediaPlayer.setLooping(false);
      // Plays once per start, at a tenth of full volume, on the music stream.
      mediaPlayer.setVolume(0.1F, 0.1F);
      mediaPlayer.prepare();

      return mediaPlayer;
    } catch (IOException ioException) {
      Log.w(TAG, ioException);
      mediaPlayer.release();

      // With a null player, playBeepAndVibrate skips the sound but still vibrates if that is
      // enabled.
      return null;
    }
  }

  private static boolean shouldBeep(SharedPreferences prefs, Context context) {
    // The beep defaults to on, but any ringer mode other than normal (silent or vibrate) turns it
    // off.
    boolean shouldPlayBeep = prefs.getBoolean("beep_play", true);
    if (shouldPlayBeep) {
      AudioManager audioService = (AudioManager)context.getSystemService(Context.AUDIO_SERVICE);
      if (audioService.getRingerMode() != AudioManager.RINGER_MODE_NORMAL) {
        shouldPlayBeep = false;
      }
    }

    return shouldPlayBeep;
  }

  public synchronized void close() {
    if (this.mediaPlayer != null) {
      this.mediaPlayer.release();
      this.mediaPlayer = null;
    }

  }

  synchronized void playBeepAndVibrate() {
    if (this.playBeep && this.mediaPlayer != null) {
      this.mediaPlayer.start();
    }

    if (this.vibrate) {
      Vibrator vibrator = (Vibrator)this.activity.getSystemService(Context.VIBRATOR_SERVICE);
      // beep_vibrate defaults to off, so vibration happens only when the preference is set.
      vibrator.vibrate(200L);
    }

  }

  synchronized void updatePrefs() {
    SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this.activity);
    this.playBeep = shouldBeep(prefs, this.activity);
    this.vibrate = prefs.getBoolean("beep_vibrate", false);
    if (this.playBeep && this.mediaPlayer == null) {
      // Points the activity's volume control at the stream the beep plays on.
      this.activity.setVolumeControlStream(AudioManager.STREAM_MUSIC);
      this.mediaPlayer = this.buildMediaPlayer(this.activity);
    }

  }

  public synchronized boolean onError(MediaPlayer mp, int what, int extra) {
    // A dead media server closes the activity. Other errors rebuild the player. Returning true
    // marks the error as handled.
    if (what == MediaPlayer.MEDIA_ERROR_SERVER_DIED) {
      this.activity.finish();
    } else {
      this.close();
      this.updatePrefs();
    }

    return true;
  }
}
