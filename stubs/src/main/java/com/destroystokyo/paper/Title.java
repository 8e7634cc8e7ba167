/* Stand-in for Paper's com.destroystokyo.paper.Title. */
package com.destroystokyo.paper;

import net.md_5.bungee.api.chat.BaseComponent;
import net.md_5.bungee.api.chat.TextComponent;

public final class Title {
    private final BaseComponent[] title;
    private final BaseComponent[] subtitle;
    private final int fadeIn;
    private final int stay;
    private final int fadeOut;

    /**
     * Negative fade or stay times are kept here; Paper's Title rejects them.
     */
    public Title(String title, String subtitle, int fadeIn, int stay, int fadeOut) {
        this.title = TextComponent.fromLegacyText(title);
        this.subtitle = subtitle == null ? null : TextComponent.fromLegacyText(subtitle);
        this.fadeIn = fadeIn;
        this.stay = stay;
        this.fadeOut = fadeOut;
    }

    public BaseComponent[] getTitle() {
        return title;
    }

    public BaseComponent[] getSubtitle() {
        return subtitle;
    }

    public int getFadeIn() {
        return fadeIn;
    }

    public int getStay() {
        return stay;
    }

    public int getFadeOut() {
        return fadeOut;
    }
}
