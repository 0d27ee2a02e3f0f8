/*
 * Maps menu codes to drawable icons and holds static menu state shared across the process: a
 * visibility flag, a FaqItem config and a Section with pendency info.
 */
package com.oi.codigital.util;

import android.app.Activity;
import android.graphics.drawable.Drawable;

import com.oi.codigital.model.FaqItem;
import com.oi.codigital.model.Section;
import com.vtal.codigital.R;

public class MenuHelper {
    /**
     * Starts hidden until setMenuVisible(true) is called.
     */
    private static boolean menuVisible = false;
    private static FaqItem menuConfig;
    private static Section pendencyInfo;

    /**
     * Exactly six codes map to drawables, and matching is case-sensitive. Any other code throws
     * with the localized NoActionMenuFound text followed by menuLabel, so callers must catch the
     * exception. A null menuCode throws NullPointerException from the string switch.
     */
    public static Drawable getMenuIcon(Activity activity, String menuCode, String menuLabel) throws Exception {
        Drawable icon;

        switch (menuCode) {
            case "general":
                icon = activity.getResources().getDrawable(R.drawable.ajuda_duvidas);
                break;

            case "about_ba":
                icon = activity.getResources().getDrawable(R.drawable.ajuda_sobre);
                break;

            case "facilities":
                icon = activity.getResources().getDrawable(R.drawable.ajuda_facilidades);
                break;

            case "suspend":
                icon = activity.getResources().getDrawable(R.drawable.action_pendency);
                break;

            case "access_doubts":
                icon = activity.getResources().getDrawable(R.drawable.action_networkconfig);
                break;

            case "supervisor_approval":
                icon = activity.getResources().getDrawable(R.drawable.icon_aprovacao);
                break;

            default:
                throw new Exception(activity.getString(R.string.NoActionMenuFound) + " " + menuLabel);
        }

        return icon;
    }

    public static Section getPendencyInfo() {
        return pendencyInfo;
    }

    public static FaqItem getMenuConfig() {
        return menuConfig;
    }

    public static boolean isMenuVisible() {
        return menuVisible;
    }

    public static void setMenuVisible(boolean value) {
        menuVisible = value;
    }

    public static void setPendencyInfo(Section value) {
        pendencyInfo = value;
    }

    public static void setMenuConfig(FaqItem value) {
        menuConfig = value;
    }
}
