/*
 * Static helpers for the app's Persian UI: text normalising and number formatting, MD5 hashing,
 * device-id and VPN checks, avatar loading with status badges, asset sound playback, and builders
 * for dialogs, toasts and snackbars. Most dialog helpers style an AlertDialogBuilder with the same
 * font and colour and wrap each button, so the caller's optional listener runs before the dialog
 * dismisses; some show the dialog themselves, others return it unshown. Avatar and snackbar images
 * load from the server base stored in AppPrefs under "server" plus a relative path. showSnackbar
 * picks a container view, styles the layout from the stored profile's VIP flag, attaches a
 * ShopRedirectClickListener, and queues itself directly through SnackbarManager's lock and
 * records.
 */
package com.bs.doostino.app;

import callbacks.BlockReasonButtonCallback;
import callbacks.BlockReasonChoiceCallback;
import callbacks.SnackbarLayoutActionListener;
import callbacks.SoundCompletionListener;

import app.ui3.ImageLoader;

import alertbuilder.AlertDialogBuilder;
import app.dialog.ActionEvent;
import app.dialog.DialogButtonListener;

import snackbaractions.DismissingActionListener;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.AssetFileDescriptor;
import android.graphics.BlurMaskFilter;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.view.ViewCompat;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.GravityEnum;
import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.Theme;
import com.afollestad.materialdialogs.util.DialogUtils;
import com.bs.doostino.app.activity.profile.ProfileEditActivity;
import com.bs.doostino.app.event.GameRequestEvent;
import com.bs.doostino.app.extra.TSnackbar.SnackbarManager;
import com.bs.doostino.app.extra.TSnackbar.TSnackbar;
import com.bs.doostino.app.model.Member;
import com.bs.doostino.app.model.RequestBroadcastInfo;
import com.bs.doostino.app.model.Users;
import com.github.mmin18.widget.RealtimeBlurView;
import com.google.gson.Gson;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.Locale;

import services.ServiceLocator;

public final class AppUiUtils {
    /**
     * Holds the MediaPlayer created by the latest playSound call; each call replaces it with a new
     * instance.
     */
    public static MediaPlayer player;

    /**
     * Maps Arabic letter forms to their Persian equivalents so text compares and displays
     * consistently: kaf to keheh, both Arabic yeh and alef maksura to Farsi yeh, teh marbuta to
     * heh, and alef wasla to plain alef. Null input returns null rather than throwing.
     */
    public static final String normalizePersianChars(String text) {
        if (text == null) {
            return null;
        }
        return text.replace('\u0643', '\u06a9').replace('\u064a', '\u06cc').replace('\u0649', '\u06cc')
                .replace('\u0629', '\u0647').replace('\u0621', '\u0621').replace('\u0671', '\u0627');
    }

    /**
     * Splits location on a tab or a comma and, when there is more than one part, keeps only the
     * first two joined by an Arabic comma and a space. A non-null country other than "ایران" wins
     * over the location.
     */
    public static final String pickDisplayName(String country, String location) {
        String[] parts = location.split("\t|,");
        if (parts.length != 1) {
            // For example "Tehran,Karaj,X" becomes "Tehran، Karaj"; a location with no separator
            // passes through unchanged.
            location = parts[0] + "\u060c " + parts[1];
        }
        if (country != null && !country.equals("ایران")) {
            return country;
        }
        return location;
    }

    /**
     * Hashes the UTF-8 bytes of text with MD5 and returns 32 lowercase hex digits, two per digest
     * byte.
     */
    public static final String md5Hex(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
            StringBuffer stringBuffer = new StringBuffer();
            int length = digest.length;
            int i = 0;
            while (true) {
                if (i < length) {
                    // Masking to 0..255 and OR-ing 256 forces a three-digit hex string, so
                    // substring(1, 3) keeps a leading zero: byte 0x0A gives 0x10A, "10a", then
                    // "0a".
                    stringBuffer.append(Integer.toHexString(256 | (digest[i] & 255)).substring(1, 3));
                    i++;
                } else {
                    return stringBuffer.toString();
                }
            }
        } catch (NoSuchAlgorithmException | UnsupportedEncodingException e) {
            // Either failure yields null instead of a partial hash, so callers must handle a null
            // result.
            return null;
        }
    }

    /**
     * Builds and shows a one-button dialog with an optional image; the button runs the listener,
     * if any, and then dismisses. The dialog is returned even when showing it failed.
     */
    public static final ActionEvent showImageDialog(Context context, String buttonText, String title, String message, final DialogButtonListener listener, int imageRes) {
        Typeface typeface = ResourcesCompat.getFont(context, 2131296257);
        AlertDialogBuilder builder = new AlertDialogBuilder(context);
        builder.title = title;
        builder.message = message;
        builder.titleColor = context.getResources().getColor(2131099649);
        builder.messageColor = context.getResources().getColor(2131099649);
        builder.titleTypeface = typeface;
        builder.messageTypeface = typeface;
        builder.neutralEnabled = false;
        builder.positiveListener = new DialogButtonListener() {
            @Override
            public void onButtonClick(ActionEvent dialog) {
                DialogButtonListener callback = listener;
                if (callback != null) {
                    callback.onButtonClick(dialog);
                }
                dialog.dismiss();
            }
        };
        builder.positiveText = buttonText;
        ActionEvent dialog = builder.build();
        // Zero means no image, so the builder's default image view content is left untouched.
        if (imageRes != 0) {
            dialog.imageView.setImageResource(imageRes);
        }
        // Any exception thrown while showing is swallowed, so the caller gets the dialog object
        // whether or not it appeared.
        try {
            dialog.show();
        } catch (Exception e) {
        }
        return dialog;
    }

    /**
     * Uses a button label taken from string resources, an empty message and no listener, so the
     * button only dismisses.
     */
    public static final void showMessageDialog(Context context, String title, int imageRes) {
        showImageDialog(context, context.getString(2131951714), title, "", null, imageRes);
    }

    public static final void showTitledMessageDialog(Context context, String buttonText, String title, int imageRes) {
        showImageDialog(context, buttonText, title, "", null, imageRes);
    }

    /**
     * Builds, but does not show, a dialog with up to three buttons. Each button exists only when
     * its text is non-null, and its wrapper calls the matching listener, which may be null, before
     * dismissing.
     */
    public static final ActionEvent showActionDialog(Context context, String positiveText, String negativeText, String neutralText, String title, String message, String subMessage, final DialogButtonListener positiveListener, final DialogButtonListener negativeListener, final DialogButtonListener neutralListener, int iconRes, String footerText) {
        Typeface typeface = ResourcesCompat.getFont(context, 2131296257);
        AlertDialogBuilder builder = new AlertDialogBuilder(context);
        builder.title = title;
        builder.message = message;
        builder.subMessage = subMessage;
        builder.titleColor = context.getResources().getColor(2131099649);
        builder.messageColor = context.getResources().getColor(2131099649);
        builder.titleTypeface = typeface;
        builder.messageTypeface = typeface;
        // The neutral slot is enabled exactly when a neutral label is given, matching the listener
        // setup below.
        builder.neutralEnabled = neutralText != null;
        builder.footerText = footerText;
        if (positiveText != null) {
            builder.positiveListener = new DialogButtonListener() {
                @Override
                public void onButtonClick(ActionEvent dialog) {
                    DialogButtonListener callback = positiveListener;
                    if (callback != null) {
                        callback.onButtonClick(dialog);
                    }
                    dialog.dismiss();
                }
            };
            builder.positiveText = positiveText;
        }
        if (negativeText != null) {
            builder.negativeListener = new DialogButtonListener() {
                @Override
                public void onButtonClick(ActionEvent dialog) {
                    DialogButtonListener callback = negativeListener;
                    if (callback != null) {
                        callback.onButtonClick(dialog);
                    }
                    dialog.dismiss();
                }
            };
            builder.negativeText = negativeText;
        }
        if (neutralText != null) {
            builder.neutralListener = new DialogButtonListener() {
                @Override
                public void onButtonClick(ActionEvent dialog) {
                    DialogButtonListener callback = neutralListener;
                    if (callback != null) {
                        callback.onButtonClick(dialog);
                    }
                    dialog.dismiss();
                }
            };
            builder.neutralText = neutralText;
        }
        builder.iconRes = iconRes;
        // Returned unshown, so the caller must call show().
        return builder.build();
    }

    /**
     * A one-button alert, built but not shown, so the caller calls show(). The button runs the
     * listener, which may be null, and then dismisses.
     */
    public static final ActionEvent showAlertDialog(Context context, String title, String message, String buttonText, final DialogButtonListener listener, int iconRes) {
        return showActionDialog(context, buttonText, null, null, title, message, null, listener, null, null, iconRes, null);
    }

    /**
     * Shows a two-button confirmation at once. Only the positive button reaches the listener; the
     * negative one just closes the dialog.
     */
    public static final void showConfirmDialog(Context context, String positiveText, String negativeText, String title, String message, final DialogButtonListener listener, int iconRes) {
        Typeface typeface = ResourcesCompat.getFont(context, 2131296257);
        AlertDialogBuilder builder = new AlertDialogBuilder(context);
        builder.title = title;
        builder.message = message;
        builder.titleColor = context.getResources().getColor(2131099649);
        builder.messageColor = context.getResources().getColor(2131099649);
        builder.titleTypeface = typeface;
        builder.messageTypeface = typeface;
        builder.neutralEnabled = false;
        builder.positiveListener = new DialogButtonListener() {
            @Override
            public void onButtonClick(ActionEvent dialog) {
                DialogButtonListener callback = listener;
                if (callback != null) {
                    callback.onButtonClick(dialog);
                }
                dialog.dismiss();
            }
        };
        builder.positiveText = positiveText;
        builder.negativeListener = new DialogButtonListener() {
            @Override
            public void onButtonClick(ActionEvent dialog) {
                dialog.dismiss();
            }
        };
        builder.negativeText = negativeText;
        builder.iconRes = iconRes;
        ActionEvent dialog = builder.build();
        try {
            dialog.show();
        } catch (Exception e) {
        }
    }

    /**
     * Builds, without showing, a light-themed MaterialDialog around a caller-supplied view. The
     * single click listener is told apart by its argument: the dialog's root view on a positive
     * press, null on cancel, and it is not called at all on a negative press.
     */
    public static final MaterialDialog showCustomViewDialog(Context context, View view, String title, String positiveText, String negativeText, final View.OnClickListener onClickListener) {
        MaterialDialog.Builder builder = new MaterialDialog.Builder(context);
        builder.title(title);
        builder.titleGravity(GravityEnum.START);
        builder.contentGravity(GravityEnum.END);
        builder.customView(view, false);
        // Back presses and outside taps (enabled below) both cancel, so both reach the listener
        // with a null view.
        builder.cancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialogInterface) {
                View.OnClickListener listener = onClickListener;
                if (listener != null) {
                    listener.onClick(null);
                }
            }
        });
        builder.callback(new MaterialDialog.ButtonCallback() {
            @Override
            public void onPositive(MaterialDialog materialDialog) {
                View.OnClickListener listener = onClickListener;
                if (listener != null) {
                    listener.onClick(materialDialog.getView());
                }
            }
        });
        builder.canceledOnTouchOutside(true);
        builder.negativeText(negativeText);
        builder.positiveText(positiveText);
        builder.theme(Theme.LIGHT);
        MaterialDialog dialog = builder.build();
        // Action buttons exist only after build(), so the font is applied to them here rather than
        // through the builder.
        TextView textView = (TextView) dialog.getActionButton(DialogAction.NEGATIVE);
        Typeface typeface = ResourcesCompat.getFont(context, 2131296257);
        textView.setTypeface(typeface);
        ((TextView) dialog.getActionButton(DialogAction.POSITIVE)).setTypeface(typeface);
        return dialog;
    }

    /**
     * Shows a toast with a custom inflated layout whose text child receives the message; duration
     * is passed straight to Toast.
     */
    public static final void showToast(Activity activity, String text, int duration) {
        View inflate = activity.getLayoutInflater().inflate(2131558795, (ViewGroup) activity.findViewById(2131363011));
        Toast toast = new Toast(activity);
        ((TextView) inflate.findViewById(2131362918)).setText(text);
        toast.setDuration(duration);
        toast.setView(inflate);
        toast.show();
    }

    /**
     * Scales by the screen's physical horizontal dpi over 160 instead of the density bucket, then
     * rounds; for example xdpi 320 turns 10 dp into 20 px.
     */
    public static final int dpToPx(Context context, int dp) {
        return Math.round(((float) dp) * (context.getResources().getDisplayMetrics().xdpi / ((float) 160)));
    }

    /**
     * A non-empty "androidId" preference overrides the system ANDROID_ID, so a stored id stays
     * stable even if the system one changes.
     */
    public static final String getDeviceId(Context context) {
        String string = Settings.Secure.getString(context.getContentResolver(), "android_id");
        String stringPref = AppPrefs.getStringPref("androidId");
        return stringPref.isEmpty() ? string : stringPref;
    }

    /**
     * True exactly when the "androidId" preference is non-empty, which is the case in which
     * getDeviceId returns it.
     */
    public static final Boolean hasDeviceId() {
        return Boolean.valueOf(!AppPrefs.getStringPref("androidId").isEmpty());
    }

    // Treats an active tunnel or point-to-point interface as a VPN connection
    public static final boolean isVpnActive() {
        try {
            Iterator<NetworkInterface> iterator = Collections.list(NetworkInterface.getNetworkInterfaces()).iterator();
            String name = "";
            while (iterator.hasNext()) {
                NetworkInterface networkInterface = iterator.next();
                // name only ever takes the names of up interfaces, so a down interface re-tests
                // the last up name and cannot make the result true on its own.
                if (networkInterface.isUp()) {
                    name = networkInterface.getName();
                }
                if (name.contains("tun") || name.contains("ppp") || name.contains("pptp")) {
                    return true;
                }
            }
        } catch (SocketException e) {
            // A failure to enumerate interfaces is logged and reported as no VPN.
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Shows a multi-choice list of block reasons with nothing preselected, titled "علت بلاک" with
     * a "لغو" negative button, then inserts an extra layout holding an other-reason field and a
     * day count.
     */
    public static final void showReasonPicker(ProfileEditActivity profileEditActivity, ArrayList list, String positiveText, MaterialDialog.ButtonCallback callback) {
        Typeface typeface = ResourcesCompat.getFont(profileEditActivity, 2131296257);
        Integer[] selectedIndices = new Integer[0];
        MaterialDialog.Builder builder = new MaterialDialog.Builder(profileEditActivity);
        builder.typeface(typeface, typeface);
        builder.title("علت بلاک");
        builder.titleGravity(GravityEnum.START);
        builder.itemsGravity(GravityEnum.END);
        builder.contentGravity(GravityEnum.END);
        // With auto-dismiss off, button presses leave the dialog open unless the button callback
        // closes it.
        builder.autoDismiss(false);
        // The list must contain only Strings; any other element makes toArray throw
        // ArrayStoreException.
        CharSequence[] items = (CharSequence[]) list.toArray(new String[list.size()]);
        builder.items(items);
        BlockReasonChoiceCallback choiceCallback = new BlockReasonChoiceCallback();
        builder.itemsCallbackMultiChoice(selectedIndices, choiceCallback);
        builder.callback(new BlockReasonButtonCallback(callback));
        TypedValue typedValue = new TypedValue();
        Context context = builder.getContext();
        context.getResources().getValue(android.R.color.holo_green_dark, typedValue, true);
        // Types 28 to 31 are the TypedValue colour-int range, whose data is a plain colour;
        // anything else is loaded as a colour state list from the same resource.
        if (typedValue.type < 28 || typedValue.type > 31) {
            builder.positiveColor(context.getResources().getColorStateList(android.R.color.holo_green_dark));
        } else {
            builder.positiveColor(DialogUtils.getActionTextStateList(context, typedValue.data));
        }
        builder.positiveText(positiveText);
        builder.canceledOnTouchOutside(false);
        builder.negativeText("لغو");
        builder.theme(Theme.LIGHT);
        MaterialDialog dialog = builder.build();
        dialog.show();
        // The custom frame is looked up in the shown dialog's view, and the inflated fields are
        // appended to it.
        ViewGroup viewGroup = (FrameLayout) dialog.getView().findViewById(2131362132);
        View inflate = LayoutInflater.from(profileEditActivity).inflate(2131558740, null);
        EditText otherReasonText = (EditText) inflate.findViewById(2131362201);
        TextView dayText = (EditText) inflate.findViewById(2131362199);
        ServiceLocator instanceHolder = myApplication.instanceHolder;
        // The day count is prefilled from the "block_user_day" setting.
        dayText.setText(String.valueOf(myApplication.Companion.getSettingInt("block_user_day")));
        viewGroup.addView(inflate);
    }

    /**
     * Loads an avatar with a badge, at 64 size, with no extra VIP or priority flag.
     */
    public static final void loadAvatar(ImageView imageView, Object source) {
        loadAvatarWithBadge(imageView, source, Boolean.TRUE, Users.AvatarSize.Avatar64, Boolean.FALSE, false);
    }

    /**
     * source may be a relative avatar path, a Users.User or a Member; anything else has no avatar
     * and no gender. The flags it yields choose a badge background, and the image comes from the
     * server or from a gender placeholder.
     */
    public static final void loadAvatarWithBadge(ImageView imageView, Object source, Boolean withBadge, Users.AvatarSize size, Boolean customIsVip, boolean isPriority) {
        String avatar;
        String gender;
        boolean isAdmin = false;
        boolean isVerified;
        if (!(source instanceof String)) {
            if (source instanceof Users.User) {
                Users.User user = (Users.User) source;
                user.getName();
                user.getId();
                // For a User the caller's VIP and priority flags are OR-ed with the user's own, so
                // either side can turn them on.
                customIsVip = user.isVIP() || customIsVip;
                isPriority = user.isPriority() || isPriority;
                isAdmin = user.isAdmin();
                // A user without a default avatar is treated as having none, even if the requested
                // size might exist.
                if (user.getAvatar(Users.AvatarSize.Default) != null) {
                    avatar = user.getAvatar(size);
                } else {
                    avatar = null;
                }
                gender = user.getGender();
                isVerified = false;
            } else if (!(source instanceof Member)) {
                avatar = null;
                gender = null;
                isVerified = false;
            } else {
                Member member = (Member) source;
                isVerified = member.isVerified();
                member.getName();
                member.get_id();
                // For a Member the caller's flags are replaced, not combined, by the member's own
                // values.
                customIsVip = member.isVIP();
                isPriority = member.isPriority();
                isAdmin = member.isAdmin();
                avatar = member.getPicture();
                gender = member.getGender();
            }
        } else {
            avatar = (String) source;
            gender = null;
            isVerified = false;
        }
        ServiceLocator instanceHolder = myApplication.instanceHolder;
        myApplication.Companion.getSettingString("support_chat_user_id");
        if (withBadge) {
            boolean isUser = source instanceof Users.User;
            int background = 2131231014;
            // A verified User always gets background 2131231014, ignoring VIP and priority.
            if (isUser && ((Users.User) source).isVerified()) {
                imageView.setBackgroundResource(2131231014);
            } else {
                // Otherwise VIP picks between the admin and non-VIP choices, and a non-VIP
                // unverified source gets 2131231012; a verified non-VIP Member keeps the initial
                // 2131231014. For example a VIP admin Member without priority gets 2131231011.
                if (customIsVip) {
                    background = isAdmin ? 2131231011 : 2131231015;
                } else if (!isVerified) {
                    background = 2131231012;
                }
                // Priority overrides every other background choice on this path.
                imageView.setBackgroundResource(isPriority ? 2131231013 : background);
            }
        }
        if (avatar != null && imageView.getContext() != null) {
            // The avatar path is appended to the stored server base and loaded at 150 dp.
            ImageLoader.loadImageWithCallback(AppPrefs.getStringPref("server") + avatar, imageView, dpToPx(imageView.getContext(), 150), null);
            return;
        }
        // Falls back to a gender placeholder when there is no avatar
        ImageLoader.loadImage(!"male".equals(gender) && !"آقا".equals(gender) ? 2131231205 : 2131231214, imageView,
                dpToPx(imageView.getContext(), 150));
    }

    /**
     * Plays an asset file once with a new MediaPlayer stored in the static player field.
     */
    public static final void playSound(Context context, String assetName) {
        player = new MediaPlayer();
        try {
            AssetFileDescriptor openFd = context.getAssets().openFd(assetName);
            // Assets are read through a descriptor plus offset and length, so only this asset's
            // bytes inside the package file are played.
            player.setDataSource(openFd.getFileDescriptor(), openFd.getStartOffset(), openFd.getLength());
            player.setLooping(false);
            // prepare() blocks until the player is ready, so start() below can run immediately.
            player.prepare();
            player.setOnCompletionListener(new SoundCompletionListener());
            player.start();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (IllegalStateException e2) {
            e2.printStackTrace();
        } catch (IOException e3) {
            e3.printStackTrace();
        }
    }

    /**
     * Builds and shows a one-button dialog at once; the button calls the click listener with a
     * null view, then dismisses. Unlike showImageDialog, an exception from show() reaches the
     * caller.
     */
    public static final ActionEvent showInfoDialog(Context context, String title, String message, String buttonText, final View.OnClickListener onClickListener, int iconRes) {
        Typeface typeface = ResourcesCompat.getFont(context, 2131296257);
        AlertDialogBuilder builder = new AlertDialogBuilder(context);
        builder.title = title;
        builder.titleColor = context.getResources().getColor(2131099649);
        builder.messageColor = context.getResources().getColor(2131099649);
        builder.titleTypeface = typeface;
        builder.messageTypeface = typeface;
        builder.message = message;
        builder.positiveListener = new DialogButtonListener() {
            @Override
            public void onButtonClick(ActionEvent dialog) {
                View.OnClickListener listener = onClickListener;
                if (listener != null) {
                    listener.onClick(null);
                }
                dialog.dismiss();
            }
        };
        builder.positiveText = buttonText;
        builder.neutralEnabled = false;
        builder.iconRes = iconRes;
        if (buttonText != null) {
            // The fixed button width is set only when there is a button label.
            builder.positiveButtonWidth = 100;
        }
        ActionEvent dialog = builder.build();
        dialog.show();
        return dialog;
    }

    /**
     * Removes the leading run of characters that are '0' or 'A': "00A12" becomes "12" and "000"
     * becomes "".
     */
    public static final String stripLeadingZeros(String text) {
        int length = text.length();
        int i = 0;
        while (i < length && (text.charAt(i) == '0' || text.charAt(i) == 'A')) {
            i++;
        }
        StringBuffer stringBuffer = new StringBuffer(text);
        stringBuffer.replace(0, i, "");
        return stringBuffer.toString();
    }

    /**
     * Replaces each occurrence of "دوستانه" with the app name string padded by a space on each
     * side.
     */
    public static final String replaceAppName(String text) {
        ServiceLocator instanceHolder = myApplication.instanceHolder;
        return text.replace("دوستانه", " " + myApplication.appContext.getString(2131951666) + " ");
    }

    /**
     * Builds a custom top snackbar with a title, message, description and image, and queues it.
     * Non-VIP users see a blurred title and an action button, and tapping the snackbar leads them
     * toward the shop. The layout is returned for further tweaks.
     */
    public static final TSnackbar.SnackbarLayout showSnackbar(ViewGroup parentView, String title, CharSequence message, CharSequence description, String imageUrl, Boolean showAction, int duration, Boolean blurTitle) {
        Context context = parentView.getContext();
        Typeface typeface = ResourcesCompat.getFont(parentView.getContext(), 2131296257);
        Object snackbarStatic = TSnackbar.e;
        View view = parentView;
        ViewGroup container = null;
        // Walks up the hierarchy looking for a coordinator, the content frame or the view below a toolbar
        findParent:
        do {
            // A CoordinatorLayout or the activity's content frame ends the walk at once.
            if (view instanceof CoordinatorLayout) {
                container = (ViewGroup) view;
                break;
            }
            if (view instanceof FrameLayout) {
                if (view.getId() == android.R.id.content) {
                    container = (ViewGroup) view;
                    break;
                }
                // Other FrameLayouts are only remembered, so the outermost one passed is used if
                // nothing better is found.
                container = (ViewGroup) view;
            } else if ((view instanceof Toolbar || view instanceof android.widget.Toolbar)
                    && view.getParent() instanceof ViewGroup) {
                // For a toolbar, the first ViewGroup sibling after it in the same parent becomes
                // the container and ends the walk.
                ViewGroup toolbarParent = (ViewGroup) view.getParent();
                if (toolbarParent.getChildCount() > 1) {
                    int childCount = toolbarParent.getChildCount();
                    findToolbar:
                    for (int index = 0; index < childCount; index++) {
                        if (toolbarParent.getChildAt(index) == view) {
                            if (index < childCount - 1) {
                                View sibling;
                                do {
                                    if (index >= childCount) {
                                        break findToolbar;
                                    }
                                    index++;
                                    // Past the last child getChildAt returns null, which fails the
                                    // ViewGroup test and leads to the bound check on the next
                                    // pass.
                                    sibling = toolbarParent.getChildAt(index);
                                } while (!(sibling instanceof ViewGroup));
                                container = (ViewGroup) sibling;
                                break findParent;
                            }
                            break;
                        }
                    }
                }
            }
            ViewParent viewParent = view.getParent();
            if (viewParent instanceof View) {
                view = (View) viewParent;
            } else {
                view = null;
            }
        } while (view != null);
        TSnackbar snackbar = new TSnackbar(container);
        TSnackbar.SnackbarLayout messageLayout = snackbar.mView;
        messageLayout.getMessageView().setText(message);
        TextView descView = messageLayout.getDescView();
        descView.setText(description);
        // An empty description hides its view (GONE); any other text keeps it VISIBLE.
        descView.setVisibility(description.equals("") ? 8 : 0);
        snackbar.mDuration = duration;
        TSnackbar.SnackbarLayout layout = snackbar.mView;
        // VIP status comes from the stored profile and controls the action button, the title blur
        // and the click target below.
        boolean vip = AppPrefs.getProfile(context).isVIP();
        Boolean isVip = vip;
        if (!vip && showAction) {
            SnackbarLayoutActionListener actionListener = new SnackbarLayoutActionListener(layout);
            Button actionView = snackbar.mView.getActionView();
            // The label is a fixed non-empty literal, so this check always takes the branch that
            // shows the button.
            if (!TextUtils.isEmpty("ببینم\uD83D\uDE03")) {
                actionView.setVisibility(0);
                actionView.setText("ببینم\uD83D\uDE03");
                actionView.setOnClickListener(new DismissingActionListener(snackbar, actionListener));
            } else {
                actionView.setVisibility(8);
                actionView.setOnClickListener(null);
            }
        }
        layout.setBackgroundResource(2131231457);
        layout.getMessageView().setTypeface(typeface);
        // MEASURED_STATE_MASK equals 0xFF000000, so the text is drawn opaque black.
        layout.getMessageView().setTextColor(ViewCompat.MEASURED_STATE_MASK);
        layout.getDescView().setText(description);
        layout.getDescView().setTextColor(ViewCompat.MEASURED_STATE_MASK);
        ((TextView) layout.findViewById(2131362034)).setVisibility(8);
        TextView textView = (TextView) layout.findViewById(2131363107);
        textView.setText(title);
        // The title is left sharp only when the user is VIP and no blur was requested; otherwise
        // it is blurred and covered by the blur view.
        if (vip && !blurTitle) {
            ((RealtimeBlurView) layout.findViewById(2131361960)).setVisibility(8);
        } else {
            // The software layer type is set before the mask filter because hardware-accelerated
            // drawing does not apply BlurMaskFilter.
            textView.setLayerType(1, null);
            BlurMaskFilter.Blur blur = BlurMaskFilter.Blur.NORMAL;
            textView.getPaint().setMaskFilter(new BlurMaskFilter(12.0f, blur));
            ((RealtimeBlurView) layout.findViewById(2131361960)).setVisibility(0);
        }
        ImageView imageView = layout.getImageView();
        // Without an image URL a fixed drawable is shown instead.
        if (imageUrl != null) {
            ImageLoader.loadImage(AppPrefs.getStringPref("server") + imageUrl, imageView, dpToPx(imageView.getContext(), 150));
        } else {
            imageView.setImageResource(2131231478);
        }
        layout.setOnClickListener(new ShopRedirectClickListener(isVip, context));
        // Queues the snackbar with the manager, replacing a pending one or extending the current one
        SnackbarManager manager = SnackbarManager.getInstance();
        int snackbarDuration = snackbar.mDuration;
        SnackbarManager.Callback callback = snackbar.mManagerCallback;
        // All record reads and writes happen under the manager's shared lock, as with other
        // snackbars.
        synchronized (manager.mLock) {
            // If this snackbar is not the current one, its record becomes or updates the pending
            // next record.
            if (!manager.isCurrentSnackbar(callback)) {
                SnackbarManager.SnackbarRecord next = manager.mNextSnackbar;
                if (next != null && next.callback.get() == callback) {
                    manager.mNextSnackbar.duration = snackbarDuration;
                } else {
                    manager.mNextSnackbar = new SnackbarManager.SnackbarRecord(snackbarDuration, callback);
                }
                SnackbarManager.SnackbarRecord current = manager.mCurrentSnackbar;
                // A current snackbar that accepts cancellation ends this call, leaving this record
                // pending.
                if (current != null && SnackbarManager.cancelSnackbarLocked(current, 4)) {
                    return layout;
                }
                manager.mCurrentSnackbar = null;
                // With no current snackbar, the pending record is promoted and shown right away.
                SnackbarManager.SnackbarRecord pending = manager.mNextSnackbar;
                if (pending != null) {
                    manager.mCurrentSnackbar = pending;
                    manager.mNextSnackbar = null;
                    SnackbarManager.Callback pendingCallback = pending.callback.get();
                    // If the record's callback reference has been cleared, nothing can be shown,
                    // so the current slot is reset.
                    if (pendingCallback != null) {
                        pendingCallback.show();
                    } else {
                        manager.mCurrentSnackbar = null;
                    }
                }
                return layout;
            }
            // Already current: only the duration changes, and its timeout is cancelled and
            // scheduled again.
            SnackbarManager.SnackbarRecord current = manager.mCurrentSnackbar;
            current.duration = snackbarDuration;
            manager.mHandler.removeCallbacksAndMessages(current);
            manager.scheduleTimeoutLocked(manager.mCurrentSnackbar);
        }
        return layout;
    }

    /**
     * US symbols give comma grouping and ASCII digits on any device locale: 1234567 gives
     * "1,234,567" and -1500 gives "-1,500".
     */
    public static final String formatNumber(int number) {
        DecimalFormatSymbols decimalFormatSymbols = new DecimalFormatSymbols(Locale.US);
        DecimalFormat decimalFormat = new DecimalFormat("#,##0", decimalFormatSymbols);
        return decimalFormat.format(number);
    }

    /**
     * For example 1500 with a unit gives "1,500" followed by a space and the unit.
     */
    public static final String formatNumberWithUnit(int number, String unit) {
        return formatNumber(number) + " " + unit;
    }

    /**
     * Wraps a game request with the fixed game name "شطرنج" as a broadcast from this connection,
     * tagged with the sender, avatar and room.
     */
    public static final RequestBroadcastInfo buildBroadcastInfo(String target, String fromId, String fromName, String avatar, String roomId) {
        GameRequestEvent event = new GameRequestEvent("شطرنج", fromName, fromId, avatar, roomId);
        String json = new Gson().toJson(event);
        RequestBroadcastInfo broadcastInfo = new RequestBroadcastInfo();
        broadcastInfo.setConnId(myApplication.connectionId);
        broadcastInfo.setType("broadcast");
        // The target comes first, then a comma, then the Gson JSON of the event.
        broadcastInfo.setValue(target + "," + json);
        return broadcastInfo;
    }

    /**
     * Hides the soft keyboard for the view that has focus; with no focused view nothing happens.
     */
    public static final void hideKeyboard(Activity activity) {
        InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService("input_method");
        View currentFocus = activity.getCurrentFocus();
        if (currentFocus != null) {
            // Flag 2 is HIDE_NOT_ALWAYS, so a keyboard opened explicitly by the user may stay up.
            inputMethodManager.hideSoftInputFromWindow(currentFocus.getWindowToken(), 2);
        }
    }

    /**
     * The market this build is published in; its in-app billing decides whether the shop, the
     * coin counter and the gift-a-subscription button are offered.
     */
    public static final String MARKET = "myketjana";

    /**
     * The Play store build sells nothing inside the app, so the shop and gifting are hidden there.
     */
    public static final boolean isShopDisabled() {
        // With MARKET set to "myketjana" this returns false, so the shop stays enabled in this
        // build.
        return MARKET.contains("playstore");
    }
}
