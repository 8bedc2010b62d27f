/*
 * Binds an incoming voice message. The first time the message is shown, its audio is downloaded
 * into the app cache; after that, a waveform and duration are drawn from the cached file. Download
 * state lives on the ChatHistory itself. downloadid is 0 before any download, the id returned by
 * DownloadManager.add while one runs, and -1 once the file exists; progress, playing state,
 * current time and waveform bytes sit beside it. The holder registers itself as each request's
 * DownloadListener, and onStatusChanged posts a HistoryRunnable for the last bound message. Play
 * taps go to ButtonClickListener and content taps to VoiceContentClickListener.
 */
package com.bs.doostino.app.activity.chat.viewholder;

import app.chat.ui.HistoryRunnable;

import download.DownloadListener;
import download.DownloadManager;
import download.DownloadRequest;

import app.util3.AppUtils;

import app.ui3.PaddingProvider;
import app.ui3.ReplyProvider;

import android.content.Context;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.chat.click.ButtonClickListener;
import app.chat.ui2.ReplyItemBinder;
import app.chat.voice.VoiceContentClickListener;

import com.bs.doostino.app.AppPrefs;
import com.bs.doostino.app.R;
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
import java.util.Locale;

import rm.com.audiowave.AudioWaveView;

public class IncomingVoiceMessageViewHolder
        extends MessageHolders.BaseIncomingMessageViewHolder<ChatHistory>
        implements PaddingProvider.PaddingHolder, DownloadListener, ReplyProvider.ReplyHolder {

    /**
     * The last message bound. onStatusChanged reads it, so after the holder is recycled a status
     * report is handled for the newest message bound here.
     */
    public ChatHistory currentMessage;

    /**
     * The holder itself, set as statusListener on the download requests it creates.
     */
    public final IncomingVoiceMessageViewHolder self;
    public final AudioWaveView waveView;
    public final TextView durationText;
    public final ProgressWheel progressWheel;
    public final ImageView playIcon;
    public final View contentView;
    public final ImageView avatar;
    public final View bubble;
    public final TextView timeText;

    public IncomingVoiceMessageViewHolder(View itemView, Object payload) {
        super(itemView, payload);

        self = this;
        new Handler(Looper.getMainLooper());

        bubble = itemView.findViewById(R.id.bubble);
        contentView = itemView.findViewById(R.id.content);
        TextView messageText = (TextView) itemView.findViewById(R.id.voiceMessageText);
        // avatar holds the R.id.statusIcon view and serves as the online/offline indicator.
        avatar = (ImageView) itemView.findViewById(R.id.statusIcon);
        timeText = (TextView) itemView.findViewById(R.id.messageTime);
        durationText = (TextView) itemView.findViewById(R.id.duration);
        playIcon = (ImageView) itemView.findViewById(R.id.icplay);
        progressWheel = (ProgressWheel) itemView.findViewById(R.id.progress_wheel);
        waveView = (AudioWaveView) itemView.findViewById(R.id.waveView);
    }

    @Override
    public final void onStatusChanged() {
        ChatHistory msg = currentMessage;

        // Posting to the main looper keeps the UI update on the main thread, whichever thread
        // reports the change.
        new Handler(Looper.getMainLooper()).post(new HistoryRunnable(this, 3, msg));
    }

    @Override
    public final int getReplySwipeDirection() {
        return 32;
    }

    @Override
    public final int getActionSwipeDirection() {
        return AppPrefs.getProfile(myApplication.appContext).isAdmin() ? 0x010 : 0;
    }

    public static final int INCOMING_VOICE_FLAG = 0;

    @Override
    public final void onBind(ChatHistory msg) {
        super.onBind(msg);
        currentMessage = msg;

        String supportUserId = myApplication.Companion.getSettingString("support_chat_user_id");
        int bubbleBackground = !supportUserId.isEmpty() && msg.getSender().isVerify() ? R.drawable.ic_self_message_verify : R.drawable.ic_self_message;

        if (msg.getSender().isVip())
            bubbleBackground = R.drawable.ic_self_message_vip;

        bubble.setBackgroundResource(bubbleBackground);


        Context ctx = myApplication.appContext;
        Gson gson = new Gson();
        // Round-trips the message through Gson JSON to turn whatever object getMessage returns
        // into a MessageType, whose URL is used for the download.
        ChatHistory.MessageType messageType = gson.fromJson(gson.toJson(msg.getMessage()), ChatHistory.MessageType.class);


        TextView timeText = this.timeText;
        timeText.getContext();
        timeText.setText(AppUtils.formatElapsedTime(msg.getRegDate()));

        // Cache file named by the message id. Whether it exists decides which of the three
        // branches below runs.
        File file = new File(ctx.getCacheDir() + "/" + msg.getId());

        // File present: mark downloadid -1 and show play or pause from the playing state. While
        // playing, the stored time and waveform are reused instead of rereading the file;
        // otherwise loadAudio reads it.
        if (file.exists() && file.length() > 0) {
            msg.setDownloadid(-1);
            progressWheel.setVisibility(View.GONE);
            playIcon.setVisibility(View.VISIBLE);
            playIcon.setImageResource(msg.isPlaying() ? R.drawable.ic_pause_blue : R.drawable.ic_play_red);

            if (msg.isPlaying()) {
                durationText.setText(msg.getCurrentTime());
                if (msg.getScaledData() != null)
                    waveView.setRawData(msg.getScaledData());
            } else {
                loadAudio(msg, file);
            }
        } else if (msg.getDownloadid() == 0) {
            playIcon.setVisibility(View.INVISIBLE);
            progressWheel.setVisibility(View.VISIBLE);
            progressWheel.setProgress(0.0F);
            waveView.setProgress(0.0F);
            String url = AppPrefs.getStringPref("server") +
                    messageType.getUrl();
            if (url != null && !url.isEmpty()) {
                Uri destination = Uri.fromFile(file);
                DownloadRequest request = new DownloadRequest(Uri.parse(url));
                request.destinationUri = destination;
                request.statusListener = self;
                msg.setDownloadid(((DownloadManager) myApplication.instanceHolder.getValue()).add(request));
                msg.setProgress(0);
            } else {
                progressWheel.setVisibility(View.GONE);
            }
        } else {
            playIcon.setVisibility(View.INVISIBLE);
            progressWheel.setVisibility(View.VISIBLE);
            progressWheel.setProgress(msg.getProgress());
            waveView.setProgress(msg.getProgress());
        }


        // The play button gets the resolved type, the message and the cache file.
        ButtonClickListener playCL = new ButtonClickListener(this, messageType, msg, file, 0);
        playIcon.setOnClickListener(playCL);

        Reply rep = msg.getReply();
        ReplyItemBinder replyItemBinder = new ReplyItemBinder(rep, itemView, imageLoader);
        replyItemBinder.bind();


        View.OnClickListener listener = new VoiceContentClickListener(this, 1, msg);
        contentView.setOnClickListener(listener);

        avatar.setImageResource(msg.getUser().isActive() ?
                R.drawable.ic_status_online : R.drawable.ic_status_offline);
        // Visible for restricted or inactive users, hidden for an active, unrestricted one.
        avatar.setVisibility(msg.getUser().isRestrict() ||
                !msg.getUser().isActive() ?
                View.VISIBLE : View.GONE);

    }

    /**
     * Reads the whole file into memory as waveform data and keeps the bytes on the message, so a
     * later bind while playing can redraw without rereading. The duration comes from the file's
     * metadata in milliseconds: 125000 ms gives 125 s, which is 2 minutes 5 seconds, shown as
     * 02:05. I/O errors are printed and leave the duration text unchanged.
     */
    public final void loadAudio(ChatHistory msg, File file) {
        try {
            new FileInputStream(file);
            int size = (int) file.length();
            byte[] bytes = new byte[size];
            final BufferedInputStream buf = new BufferedInputStream(new FileInputStream(file));
            buf.read(bytes, 0, bytes.length);
            buf.close();
            waveView.setRawData(bytes);
            msg.setScaleData(bytes);

            Uri uri = Uri.parse(file.getAbsolutePath());
            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
            retriever.setDataSource(myApplication.appContext, uri);
            String time = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            if (time != null) {

                int timeInmillisec = Integer.parseInt(time);
                int seconds = timeInmillisec / 1000 % 60;
                int minutes = timeInmillisec / 1000 / 60;
                // Locale.ENGLISH keeps ASCII digits whatever the device locale.
                durationText.setText(String.format(Locale.ENGLISH, "%02d:%02d", minutes, seconds));
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
