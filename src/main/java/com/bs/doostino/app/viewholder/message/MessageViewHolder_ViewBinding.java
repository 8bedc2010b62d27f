package com.bs.doostino.app.viewholder.message;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.bs.doostino.app.R;
import com.developer.progressx.ProgressWheel;
import com.github.silvestrpredko.dotprogressbar.DotProgressBar;

import butterknife.internal.Utils;

import rm.com.audiowave.AudioWaveView;

public class MessageViewHolder_ViewBinding implements Unbinder {
      /**
       * Views that received a click listener, held by the binding.
       */
      public final View imgReplyView;
      public final View txtMessageView;
      public final View txtDateView;
      public final View imgImageView;
      public final View imgPlayView;
      public final View imgAvatarView;
      public final View layoutView;

      /**
       * Looks up every bound view under view and assigns it to holder, then attaches the click
       * listeners.
       */
      public MessageViewHolder_ViewBinding(MessageViewHolder holder, View view) {
           holder.replyLayout = Utils.findRequiredView(view, R.id.reply_layout, "field 'replyLayout'");
           imgReplyView = holder.imgReply = Utils.findRequiredView(view, R.id.imgReply, "field 'imgReply' and method 'imgReply'");
           ImgReplyClickListener imgReplyClickListener = new ImgReplyClickListener(holder);
           imgReplyView.setOnClickListener(imgReplyClickListener);
           holder.imgThumbReply = Utils.castView(Utils.findRequiredView(view, R.id.imgThumbReply, "field 'imgThumbReply'"), R.id.imgThumbReply, "field 'imgThumbReply'", ImageView.class);
           holder.txtReply = Utils.castView(Utils.findRequiredView(view, R.id.txtReply, "field 'txtReply'"), R.id.txtReply, "field 'txtReply'", TextView.class);
           // txtMessage and the root layout both route clicks to layoutOnClick, so tapping either
           // behaves the same.
           View view2 = Utils.findRequiredView(view, R.id.txtMessage, "field 'txtMessage' and method 'layoutOnClick'");
           holder.txtMessage = Utils.castView(view2, R.id.txtMessage, "field 'txtMessage'", TextView.class);
           txtMessageView = view2;
           LayoutClickListener layoutClickListener = new LayoutClickListener(holder);
           txtMessageView.setOnClickListener(layoutClickListener);
           // OnDateClick anchors its popup on holder.txtDate, so this field must be bound for the
           // date click to work.
           View view3 = Utils.findRequiredView(view, R.id.txtDate, "field 'txtDate' and method 'OnDateClick'");
           holder.txtDate = Utils.castView(view3, R.id.txtDate, "field 'txtDate'", TextView.class);
           txtDateView = view3;
           DateClickListener dateClickListener = new DateClickListener(holder);
           txtDateView.setOnClickListener(dateClickListener);
           // The imgImage handler reads this view's tag as the Image extra, so the tag must be set
           // before it is clicked.
           View view4 = Utils.findRequiredView(view, R.id.imgImage, "field 'imgImage' and method 'imgImage'");
           holder.imgImage = Utils.castView(view4, R.id.imgImage, "field 'imgImage'", ImageView.class);
           imgImageView = view4;
           ImgImageClickListener imgImageClickListener = new ImgImageClickListener(holder);
           imgImageView.setOnClickListener(imgImageClickListener);
           holder.waveLayout = Utils.findRequiredView(view, R.id.waveLayout, "field 'waveLayout'");
           holder.waveView = Utils.castView(Utils.findRequiredView(view, R.id.waveView, "field 'waveView'"), R.id.waveView, "field 'waveView'", AudioWaveView.class);
           // The imgPlay handler finds its item by adapter position, not by the clicked view.
           View view5 = Utils.findRequiredView(view, R.id.imgPlay, "field 'imgPlay' and method 'imgPlay'");
           holder.imgPlay = Utils.castView(view5, R.id.imgPlay, "field 'imgPlay'", ImageView.class);
           imgPlayView = view5;
           ImgPlayClickListener imgPlayClickListener = new ImgPlayClickListener(holder);
           imgPlayView.setOnClickListener(imgPlayClickListener);
           holder.progressBar = Utils.castView(Utils.findRequiredView(view, R.id.progressBar, "field 'progressBar'"), R.id.progressBar, "field 'progressBar'", DotProgressBar.class);
           holder.downloadProgressBar = Utils.castView(Utils.findRequiredView(view, R.id.imgProgress, "field 'downloadProgressBar'"), R.id.imgProgress, "field 'downloadProgressBar'", ProgressWheel.class);
           holder.txtDuration = Utils.castView(Utils.findRequiredView(view, R.id.txtDuration, "field 'txtDuration'"), R.id.txtDuration, "field 'txtDuration'", TextView.class);
           holder.imgDone = Utils.castView(Utils.findRequiredView(view, R.id.imgDone, "field 'imgDone'"), R.id.imgDone, "field 'imgDone'", ImageView.class);
           View view6 = Utils.findRequiredView(view, R.id.imgAvatar, "field 'imgAvatar' and method 'imgAvatar'");
           holder.imgAvatar = Utils.castView(view6, R.id.imgAvatar, "field 'imgAvatar'", ImageView.class);
           imgAvatarView = view6;
           ImgAvatarClickListener imgAvatarClickListener = new ImgAvatarClickListener(holder);
           imgAvatarView.setOnClickListener(imgAvatarClickListener);
           // The root layout has no holder field; only its click is bound, to layoutOnClick.
           layoutView = Utils.findRequiredView(view, R.id.layout, "method 'layoutOnClick'");
           RootClickListener rootClickListener = new RootClickListener(holder);
           layoutView.setOnClickListener(rootClickListener);
      }

      /**
       * Nothing is released here.
       */
      @Override
      public void unbind() {
      }
}
