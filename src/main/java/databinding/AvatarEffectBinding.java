package databinding;

import android.view.View;

/**
 * Views of the avatar-effect sheet ({@code res/layout/sheet_avatar_effect.xml}), filled in by
 * AvatarEffectSheet after it has looked each one up: the card, the buy and clear buttons, the
 * avatar preview and the list of effects.
 */
public final class AvatarEffectBinding {
    public View root;
    public View buyButton;
    public View clearButton;
    public View avatarImage;
    public View recycler;
}
