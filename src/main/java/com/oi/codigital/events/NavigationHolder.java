/*
 * Carries a name plus one of two kinds of destination, depending on the constructor used: a
 * BaTarget screen, or a PendencyTarget with an enabled flag.
 */
package com.oi.codigital.events;

public class NavigationHolder {

    private String name;
    private PendencyActionHolder.PendencyTarget target;
    /**
     * Package-private, so other classes in this package can read or change it directly.
     */
    boolean enabled;
    private BaHolder.BaTarget screen;


    /**
     * Leaves target null and enabled false.
     */
    public NavigationHolder(String name, BaHolder.BaTarget target) {
        this.name = name;
        this.screen = target;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public String getName() {
        return name;
    }

    public BaHolder.BaTarget getScreen() {
        return screen;
    }

    public PendencyActionHolder.PendencyTarget getTarget() {
        return target;
    }

    /**
     * Leaves screen null.
     */
    public NavigationHolder(String name, PendencyActionHolder.PendencyTarget target, boolean enabled) {
        this.name = name;
        this.target = target;
        this.enabled = enabled;
    }


}
