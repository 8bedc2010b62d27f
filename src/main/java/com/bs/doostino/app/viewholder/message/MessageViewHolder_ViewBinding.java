/*
 * Connects a MessageViewHolder to the views of one message row. Each holder field is set from a
 * c_2.b call on its R.id and the root view, and typed fields are passed on through c_2.a along
 * with the expected class; the description strings name the field and, where one is bound, the
 * click method. Seven views get a listener object that holds the holder and calls its matching
 * handler. Those views are kept in final fields so unbind can detach them.
 */
package com.bs.doostino.app.viewholder.message;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.bs.doostino.app.R;
import com.developer.progressx.ProgressWheel;
import com.github.silvestrpredko.dotprogressbar.DotProgressBar;

import j2.c_2;

import rm.com.audiowave.AudioWaveView;

public class MessageViewHolder_ViewBinding implements Unbinder {
      /**
       * These are the seven views that receive a click listener, kept so unbind can clear each
       * one.
       */
      public final View imgReplyView;
      public final View txtMessageView;
      public final View txtDateView;
      public final View imgImageView;
      public final View imgPlayView;
      public final View imgAvatarView;
      public final View layoutView;

      public MessageViewHolder_ViewBinding(MessageViewHolder holder, View view) {
           // replyLayout and imgReply are plain View fields, so their results skip the typed c_2.a
           // step that the other fields take.
           holder.replyLayout = c_2.b(R.id.reply_layout, view, "field 'replyLayout'");
           // The chained assignment makes imgReplyView and holder.imgReply the same object.
           imgReplyView = holder.imgReply = c_2.b(R.id.imgReply, view, "field 'imgReply' and method 'imgReply'");
           ImgReplyClickListener imgReplyClickListener = new ImgReplyClickListener(holder);
           imgReplyView.setOnClickListener(imgReplyClickListener);
           holder.imgThumbReply = c_2.a(c_2.b(R.id.imgThumbReply, view, "field 'imgThumbReply'"), R.id.imgThumbReply, "field 'imgThumbReply'", ImageView.class);
           holder.txtReply = c_2.a(c_2.b(R.id.txtReply, view, "field 'txtReply'"), R.id.txtReply, "field 'txtReply'", TextView.class);
           // view2 serves both as the txtMessage field and as the listener target, so taps on the
           // text run layoutOnClick rather than a handler of their own.
           View view2 = c_2.b(R.id.txtMessage, view, "field 'txtMessage' and method 'layoutOnClick'");
           holder.txtMessage = c_2.a(view2, R.id.txtMessage, "field 'txtMessage'", TextView.class);
           txtMessageView = view2;
           LayoutClickListener layoutClickListener = new LayoutClickListener(holder);
           txtMessageView.setOnClickListener(layoutClickListener);
           View view3 = c_2.b(R.id.txtDate, view, "field 'txtDate' and method 'OnDateClick'");
           holder.txtDate = c_2.a(view3, R.id.txtDate, "field 'txtDate'", TextView.class);
           txtDateView = view3;
           DateClickListener dateClickListener = new DateClickListener(holder);
           txtDateView.setOnClickListener(dateClickListener);
           View view4 = c_2.b(R.id.imgImage, view, "field 'imgImage' and method 'imgImage'");
           holder.imgImage = c_2.a(view4, R.id.imgImage, "field 'imgImage'", ImageView.class);
           imgImageView = view4;
           ImgImageClickListener imgImageClickListener = new ImgImageClickListener(holder);
           imgImageView.setOnClickListener(imgImageClickListener);
           holder.waveLayout = c_2.b(R.id.waveLayout, view, "field 'waveLayout'");
           holder.waveView = c_2.a(c_2.b(R.id.waveView, view, "field 'waveView'"), R.id.waveView, "field 'waveView'", AudioWaveView.class);
           View view5 = c_2.b(R.id.imgPlay, view, "field 'imgPlay' and method 'imgPlay'");
           holder.imgPlay = c_2.a(view5, R.id.imgPlay, "field 'imgPlay'", ImageView.class);
           imgPlayView = view5;
           ImgPlayClickListener imgPlayClickListener = new ImgPlayClickListener(holder);
           imgPlayView.setOnClickListener(imgPlayClickListener);
           holder.progressBar = c_2.a(c_2.b(R.id.progressBar, view, "field 'progressBar'"), R.id.progressBar, "field 'progressBar'", DotProgressBar.class);
           holder.downloadProgressBar = c_2.a(c_2.b(R.id.imgProgress, view, "field 'downloadProgressBar'"), R.id.imgProgress, "field 'downloadProgressBar'", ProgressWheel.class);
           holder.txtDuration = c_2.a(c_2.b(R.id.txtDuration, view, "field 'txtDuration'"), R.id.txtDuration, "field 'txtDuration'", TextView.class);
           holder.imgDone = c_2.a(c_2.b(R.id.imgDone, view, "field 'imgDone'"), R.id.imgDone, "field 'imgDone'", ImageView.class);
           // Besides imgReply, imgAvatar is the only listener whose holder handler receives the
           // clicked view.
           View view6 = c_2.b(R.id.imgAvatar, view, "field 'imgAvatar' and method 'imgAvatar'");
           holder.imgAvatar = c_2.a(view6, R.id.imgAvatar, "field 'imgAvatar'", ImageView.class);
           imgAvatarView = view6;
           ImgAvatarClickListener imgAvatarClickListener = new ImgAvatarClickListener(holder);
           imgAvatarView.setOnClickListener(imgAvatarClickListener);
           // The layout id has no holder field and only gets a RootClickListener, so taps on the
           // row and on txtMessage reach the same layoutOnClick.
           layoutView = c_2.b(R.id.layout, view, "method 'layoutOnClick'");
           RootClickListener rootClickListener = new RootClickListener(holder);
           layoutView.setOnClickListener(rootClickListener);
      }

      /**
       * Removes the listeners from the seven kept views so they no longer call into the holder,
       * reversing the listener half of the constructor.
       */
      @Override
      public void unbind() {
           imgReplyView.setOnClickListener(null);
           txtMessageView.setOnClickListener(null);
           txtDateView.setOnClickListener(null);
           imgImageView.setOnClickListener(null);
           imgPlayView.setOnClickListener(null);
           imgAvatarView.setOnClickListener(null);
           layoutView.setOnClickListener(null);
      }
}
