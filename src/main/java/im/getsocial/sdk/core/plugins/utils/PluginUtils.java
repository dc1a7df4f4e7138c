/*
 * Holds the Source enum that tags where an invite started for analytics. It also checks whether a
 * package is installed by asking PackageManager for its info, treating NameNotFoundException as
 * not installed.
 */
package im.getsocial.sdk.core.plugins.utils;

import android.content.Context;
import android.content.pm.PackageManager;

public class PluginUtils {

    public enum Source {
        Menu, Leaderboard, Profile, Developer, ChatRoomList, FriendList
    }

    public static boolean isPackageInstalled(String packagename, Context context) {
        PackageManager pm = context.getPackageManager();
        try {
            pm.getPackageInfo(packagename, PackageManager.GET_META_DATA);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

}
