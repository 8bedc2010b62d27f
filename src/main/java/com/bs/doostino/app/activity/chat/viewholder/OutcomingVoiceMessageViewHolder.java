/*
 * Binds an outgoing voice message row and manages its audio file in the app cache directory, named
 * by message id. When a non-empty cached file exists, the row switches to play mode and either
 * restores the playing state from the message or reads the file to draw the waveform and duration.
 * Otherwise it queues a download once, when downloadid is 0, or shows the stored progress. The
 * holder registers itself as the download listener, and onStatusChanged posts a refresh for the
 * last bound message to the main thread. The ChatHistory object carries the download id, progress,
 * playing state and waveform bytes between binds.
 */
package com.bs.doostino.app.activity.chat.viewholder;

import download.DownloadListener;
import download.DownloadManager;
import download.DownloadRequest;

import app.dispatch.RefreshTask;
import app.ui3.PaddingProvider;
import app.ui3.ReplyProvider;
import app.chat.ui2.ReplyItemBinder;
import app.util3.AppUtils;

import android.content.Context;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bs.doostino.app.AppPrefs;
import com.bs.doostino.app.model.ChatHistory;
import com.bs.doostino.app.model.Reply;
import com.bs.doostino.app.myApplication;
import com.developer.progressx.ProgressWheel;
import com.google.gson.Gson;
import com.stfalcon.chatkit.messages.MessageHolders;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Calendar;
import java.util.Locale;

import voice.VoiceClickListener;

import rm.com.audiowave.AudioWaveView;

public class OutcomingVoiceMessageViewHolder extends MessageHolders.BaseOutcomingMessageViewHolder<ChatHistory>
        implements PaddingProvider.PaddingHolder, DownloadListener, ReplyProvider.ReplyHolder {
    public static final int NO_FLAGS = 0;
    public final TextView dateText;
    public final TextView durationText;
    public final ImageView playButton;
    public final ProgressWheel progressWheel;
    public final AudioWaveView waveView;
    public final ImageView statusIcon;
    public final OutcomingVoiceMessageViewHolder self = this;
    /**
     * Replaced on every bind, so after the holder is recycled, status callbacks refresh the newest
     * bound message.
     */
    public ChatHistory currentMessage;
    public boolean editable = false;

    public OutcomingVoiceMessageViewHolder(View itemView, Object payload) {
        super(itemView, payload);
        new Handler(Looper.getMainLooper());
        this.dateText = itemView.findViewById(2131363074);
        this.durationText = itemView.findViewById(2131363080);
        this.playButton = itemView.findViewById(2131362385);
        this.progressWheel = itemView.findViewById(2131362176);
        this.waveView = itemView.findViewById(2131363196);
        this.statusIcon = itemView.findViewById(2131362356);
    }

    @Override
    public final void onBind(ChatHistory chatHistory) {
        super.onBind(chatHistory);
        currentMessage = chatHistory;
        Context context = myApplication.appContext;
        // Unlike the text holder, this has no null-id case: only the seen flag picks the icon.
        int seenIconId = chatHistory.isSeen() ? 2131230938 : 2131230939;
        statusIcon.setImageResource(seenIconId);

        Gson gson = new Gson();
        // Round-tripping getMessage() through JSON turns whatever form it has into a MessageType.
        // The download url is read from that MessageType.
        ChatHistory.MessageType messageType = gson.fromJson(gson.toJson(chatHistory.getMessage()), ChatHistory.MessageType.class);
        TextView textView = this.dateText;
        textView.getContext();
        textView.setText(AppUtils.formatElapsedTime(chatHistory.getRegDate()));

        // The path is the cache directory, a slash, then the id. For example, id 42 maps to the
        // file named 42 in the cache directory.
        File file = new File(context.getCacheDir() + "/" + chatHistory.getId());
        // An existing but zero-length file counts as missing, so it goes to the download branch.
        if (file.exists() && file.length() > 0) {
            // -1 is non-zero, so if the file later disappears, the row takes the progress branch
            // instead of queueing a new download.
            chatHistory.setDownloadid(-1);
            progressWheel.setVisibility(View.GONE);
            playButton.setVisibility(View.VISIBLE);
            playButton.setImageResource(chatHistory.isPlaying() ? 2131230970 : 2131230976);
            // While playing, the duration text and waveform come from state stored on the message,
            // so the file is not re-read on every bind.
            if (chatHistory.isPlaying()) {
                durationText.setText(chatHistory.getCurrentTime());
                if (chatHistory.getScaledData() != null)
                    waveView.setRawData(chatHistory.getScaledData());
            } else {
                readAudioFile(chatHistory, file);
            }
        } else {
            // 0 means nothing has been queued yet. Any other id, including -1, only shows the
            // stored progress.
            if (chatHistory.getDownloadid() == 0) {
                playButton.setVisibility(View.INVISIBLE);
                progressWheel.setVisibility(View.VISIBLE);
                progressWheel.setProgress(0);
                waveView.setProgress(0);
                String server = AppPrefs.getStringPref("server") + messageType.getUrl();

                if (server != null && !server.isEmpty()) {
                    final Uri uri = Uri.fromFile(file);
                    DownloadRequest downloadRequest = new DownloadRequest(Uri.parse(server));
                    downloadRequest.destinationUri = uri;
                    downloadRequest.statusListener = self;
                    // Add a download queue
                    int downloadId = ((DownloadManager) myApplication.instanceHolder.getValue()).add(downloadRequest);
                    chatHistory.setDownloadid(downloadId);

                    chatHistory.setProgress(0);
                } else
                    progressWheel.setVisibility(View.GONE);

            } else { //downloading Voice
                playButton.setVisibility(View.INVISIBLE);
                progressWheel.setVisibility(View.VISIBLE);
                progressWheel.setProgress(chatHistory.getProgress());
                waveView.setProgress(chatHistory.getProgress());
            }

        }
        // Rebuilt on every bind so the click handler always has the current message, message type
        // and file.
        VoiceClickListener voiceClickListener = new VoiceClickListener(OutcomingVoiceMessageViewHolder.this,
                messageType, chatHistory, file);
        playButton.setOnClickListener(voiceClickListener);

        Reply reply = chatHistory.getReply();
        new ReplyItemBinder(reply, itemView, imageLoader).bind();

        // Same rule as the text holder: a message created less than one hour ago is editable, and
        // older ones are editable only for an admin profile.
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.HOUR_OF_DAY, -1);
        editable = chatHistory.getCreatedAt().after(calendar.getTime()) ||
                AppPrefs.getProfile(context).isAdmin();
    }

    @Override
    public final int getExtraPadding() {
        // Non-zero only while the message can still be edited
        return editable ? getDefaultPadding() * 2 : 0;
    }

    @Override
    public final int getDefaultPadding() {
        return 16;
    }

    @Override
    public final void onStatusChanged() {
        ChatHistory chatHistory = currentMessage;
        // Posting to the main looper lets status changes reported off the UI thread update views
        // safely on the main thread.
        new Handler(Looper.getMainLooper()).post(new RefreshTask(this, 4, chatHistory));
    }

    /**
     * Loads the whole file into a byte array and uses the raw bytes as waveform data. It also
     * stores them on the message, so later binds while playing can redraw the waveform without
     * reading the file. It then asks MediaMetadataRetriever for the duration.
     */
    public final void readAudioFile(ChatHistory item, File file) {
        Log.i("audio", "readAudioFile");

        try {
            new FileInputStream(file);

            // The file length is cast to int, so the whole file must fit in a single array.
            int i = (int) file.length();
            byte[] bArr = new byte[i];
            try {
                BufferedInputStream bufferedInputStream =
                        new BufferedInputStream(new FileInputStream(file));
                bufferedInputStream.read(bArr, 0, i);
                bufferedInputStream.close();
                waveView.setRawData(bArr);
                item.setScaleData(bArr);


                Uri uri = Uri.parse(file.getAbsolutePath());
                MediaMetadataRetriever retriever = new MediaMetadataRetriever();
                retriever.setDataSource(myApplication.appContext, uri);

                String durationStr = retriever
                        .extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);

                // If there is no duration metadata, durationText keeps its previous text.
                if (durationStr != null) {
                    int millSecond = Integer.parseInt(durationStr);
                    // For example, 125000 ms is 125 s, which is 2 min 5 s, giving "02:05".
                    // Locale.ENGLISH keeps the digits ASCII.
                    String mSec = String.format(Locale.ENGLISH, "%02d:%02d", millSecond / 1000 / 60, (millSecond / 1000) % 60);
                    Log.i("audio", "duration: " + mSec);
                    durationText.setText(mSec);
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        } catch (FileNotFoundException e1) {
            e1.printStackTrace();
        }
    }
}
