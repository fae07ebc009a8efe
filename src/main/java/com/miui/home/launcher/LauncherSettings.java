package com.miui.home.launcher;

import android.content.Context;
import android.net.Uri;
import android.provider.BaseColumns;

import com.miui.home.launcher.util.Utilities;

public class LauncherSettings {
    private static final String TAG = "LauncherSettings";

    public final static String AUTHORITY = "com.POCOLauncher.mod.launcher.settings";

    public static final String TABLE_FAVORITES = "favorites";
    public static final String TABLE_PREFERENCE = "preference";
    public static final String TABLE_SCREENS = "screens";
    public static final String TABLE_PACKAGES = "packages";

    /**
     * Lower and upper bounds for the number of workspace screens, 1 to 30.
     */
    public static final int MINIMAL_SCREEN_COUNT = 1;
    public static final int MAXIMAL_SCREEN_COUNT = 30;

    /**
     * getDatabasePath only resolves a path under the app's database directory and does not create
     * the file.
     */
    public static String getDownloadInstallInfoPath(Context context) {
        return context.getDatabasePath("download_install_info.txt").getAbsolutePath();
    }

    public static String getRemovedComponentInfoPath(Context context) {
        return context.getDatabasePath("removed_component_info.txt").getAbsolutePath();
    }

    /**
     * Package-private column set that adds a modified column to the BaseColumns _id.
     */
    interface ChangeLogColumns extends BaseColumns {
        static final String MODIFIED = "modified";
    }

    public interface BaseLauncherColumns extends BaseColumns {
        public static final String TITLE = "title";
        public static final String INTENT = "intent";
        public static final String ICON_TYPE = "iconType";
        public static final String ICON = "icon";
        public static final String ICON_PACKAGE = "iconPackage";
        public static final String ICON_RESOURCE = "iconResource";
        public static final String ITEM_TYPE = "itemType";
        public static final String TOGGLE_ID = "ToggleId";

        /**
         * Item-type codes stored in ITEM_TYPE; Favorites adds further codes 2 to 14 and 1000 to
         * 1002, so new codes must not collide with any of these.
         */
        public static final int ITEM_TYPE_APPLICATION = 0;
        public static final int ITEM_TYPE_SHORTCUT = 1;

        /**
         * Codes stored in the ICON_TYPE column to say how an item's icon is stored.
         */
        static final int ICON_TYPE_RESOURCE = 0;
        static final int ICON_TYPE_BITMAP = 1;
        static final int ICON_TYPE_CONTACT = 2;
        static final int ICON_TYPE_TOGGLE = 3;
        static final int ICON_TYPE_PROGRESS = 4;
        static final int ICON_TYPE_SETTINGS_TOGGLE = 5;
    }

    public static final class Favorites implements BaseLauncherColumns {

        /**
         * Qualified with the table name, giving favorites._id, so that the column stays
         * unambiguous in queries that join tables which also have an _id.
         */
        public static final String CONCRETE_ID = TABLE_FAVORITES + "._id";
        public static final String CONTAINER = "container";
        public static final String SCREEN_ID = "screen";
        public static final String CELLX = "cellX";
        public static final String CELLY = "cellY";
        public static final String SPANX = "spanX";
        public static final String SPANY = "spanY";
        public static final String LAUNCH_COUNT = "launchCount";

        /**
         * Values for the SORT_MODE column.
         */
        public static final int SORT_NOT_DEFINED = 0;
        public static final int SORT_BY_ABC = 1;
        public static final int SORT_BY_FREQUENCY = 2;


        /**
         * ITEM_FLAGS holds a bitmask, so the flags combine with OR: a preset app with a customized
         * icon stores 1 | 2 = 3, and 0 means no bits are set.
         */
        public static final String ITEM_FLAGS = "itemFlags";
        public static final int ITEM_FLAGS_NORMAL_APP = 0;
        public static final int ITEM_FLAGS_PRESET_APP = 1;
        public static final int ITEM_FLAGS_CUSTOMIZED_ICON = 1 << 1;
        public static final int ITEM_FLAGS_NEW_INSTALLATION = 1 << 2;

        public static final String PROFILE_ID = "profileId";

        public static final String IS_SYSTEM_SHORTCUT = "isShortcut";
        public static final int SYSTEM_SHORTCUT = 1;

        public static final String APPWIDGET_ID = "appWidgetId";

        public static final String CONTENT_URI_STRING = "content://" + AUTHORITY + "/" + TABLE_FAVORITES;
        public static final Uri CONTENT_URI = Uri.parse(CONTENT_URI_STRING);

        /**
         * Special negative container values for the desktop and the hotseat; containerToString
         * prints any other value as a plain number.
         */
        public static final int CONTAINER_DESKTOP = -100;
        public static final int CONTAINER_HOTSEATS = -101;

        /**
         * Codes for the favorites ITEM_TYPE column in addition to the BaseLauncherColumns ones;
         * the three widget codes sit apart at 1000 to 1002.
         */
        public static final int ITEM_TYPE_USER_FOLDER = 2;
        public static final int ITEM_TYPE_WIDGET_CLOCK = 1000;
        public static final int ITEM_TYPE_WIDGET_SEARCH = 1001;
        public static final int ITEM_TYPE_WIDGET_PHOTO_FRAME = 1002;

        public static final int ITEM_TYPE_LIVE_FOLDER = 3;
        public static final int ITEM_TYPE_APPWIDGET = 4;
        public static final int ITEM_TYPE_GADGET = 5;

        public static final int ITEM_TYPE_APPWIDGET_PROVIDER = 6;
        public static final int ITEM_TYPE_SHORTCUT_PROVIDER = 7;
        public static final int ITEM_TYPE_SHORTCUT_PLACEHOLDER_PROVIDER = 8;

        public static final int ITEM_TYPE_FREE_BUTTON = 10;
        public static final int ITEM_TYPE_SHOWING_PROGRESS = 11;
        public static final int ITEM_TYPE_WALLPAPER = 12;


        public static final int ITEM_TYPE_RECOMMEND = 13;

        public static final int ITEM_TYPE_DEEP_SHORTCUT = 14;

        public static final String INTENT_RETAINED_SHORTCUT_NAME = "retained";

        /**
         * Table-qualified column names, favorites.screen and favorites.title, for queries whose
         * result would otherwise have ambiguous column names.
         */
        public static final String CONCRETE_SCREEN = TABLE_FAVORITES + "." + SCREEN_ID;
        static final String CONCRETE_TITLE = TABLE_FAVORITES + "." + TITLE;

        /**
         * Appends the row id after a slash, so id 42 yields the favorites content URI followed by
         * /42.
         */
        public static Uri getContentUri(long id) {
            return Uri.parse(CONTENT_URI_STRING + '/' + id);
        }

        /**
         * The selection is appended directly with no separator, so the caller must include any
         * leading slash or other delimiter itself.
         */
        public static Uri getJoinContentUri(String selection) {
            return Uri.parse(CONTENT_URI_STRING + selection);
        }

        public static final String DISPLAY_MODE = "displayMode";
        public static final String URI = "uri";
        public static final String SORT_MODE = "sortMode";

        /**
         * Maps -100 to "desktop" and -101 to "hotseat", and falls back to the number as text, so 5
         * becomes "5".
         */
        public static final String containerToString(int container) {
            switch (container) {
                case CONTAINER_DESKTOP:
                    return "desktop";
                case CONTAINER_HOTSEATS:
                    return "hotseat";
                default:
                    return String.valueOf(container);
            }
        }

    }

    /**
     * Screens table: the ORDER column holds a screen's position and the TYPE column holds one of
     * the SCREEN_TYPE codes, where -1 is none, 0 mixed, 1 icons only and 2 widgets only.
     */
    public static final class Screens implements BaseColumns {
        public static final String TITLE = "title";
        public static final String ORDER = "screenOrder";
        public static final String TYPE = "screenType";

        /**
         * Table-qualified forms, screens.screenOrder and screens._id, for use in joined queries.
         */
        public static final String CONCRETE_ORDER = TABLE_SCREENS + "." + ORDER;
        public static final String CONCRETE_ID = TABLE_SCREENS + "." + _ID;

        public static final int SCREEN_TYPE_NONE = -1;
        public static final int SCREEN_TYPE_MIX = 0;
        public static final int SCREEN_TYPE_ICON = 1;
        public static final int SCREEN_TYPE_WIDGET = 2;

        private static final String CONTENT_URI_STRING = "content://" + AUTHORITY + "/" +
                TABLE_SCREENS;

        public static final Uri CONTENT_URI = Uri.parse(CONTENT_URI_STRING);
    }

    /**
     * Columns of the packages table, keyed by package NAME with per-package markers for loading,
     * deleting and keeping items.
     */
    public static final class Packages implements BaseColumns {
        public static final String NAME = "name";
        public static final String LOAD_MISSING = "loadMissing";
        public static final String DELETE = "delete";
        public static final String KEEP_ITEM = "keepItem";

        private static final String CONTENT_URI_STRING = "content://" + AUTHORITY + "/" +
                TABLE_PACKAGES;

        public static final Uri CONTENT_URI = Uri.parse(CONTENT_URI_STRING);
    }

    /**
     * String names for the provider's method calls and the keys of their arguments and results;
     * callers match them as exact text, so changing a value breaks every caller using the old one.
     */
    public static final class Methods {
        public static final String METHOD_NEW_ITEM_ID = "generate_new_item_id";

        public static final String METHOD_REQUEST_JSON = "request_json";
        public static final String METHOD_RESULT_JSON = "result_json";
        public static final String METHOD_RESULT_BITMAP = "result_bitmap";
        public static final String METHOD_RESULT_STRING = "result_string";
        public static final String ARGS_WALLPAPER_COLOR_MODE = "wallpaperColorMode";
        public static final String METHOD_RESULT_BOOLEAN = "result_boolean";
        public static final String METHOD_RESULT_CHARSEQUENCE_ARRAYLIST = "result_charsequence_arraylist";

        public static final String METHOD_RECORD_EVENT = "recordEvent";
        public static final String METHOD_ENSURE_UNIQUE_ARGS_PACKAGELIST = "ensureItemUniqueArgPackagelist";
        public static final String METHOD_GET_SETTINGS_COMPONENT = "getSettingsComponent";
        public static final String METHOD_GET_SCREEN_CELLS_OPTION_LIST = "getScreenCellsOptionList";

        public static final String METHOD_ENABLE_PROVIDE_LOCK_WALLPAPER = "enableProvideLockWallpaper";
        /**
         * Chosen once, when Methods is first loaded, from Utilities.isMiuiDefaultLauncher(); it
         * does not change for the rest of the process.
         */
        public static final String DEFAULT_LOCK_WALLPAPER_PROVIDER_PKG = Utilities.isMiuiDefaultLauncher() ? "com.miui.android.fashiongallery" : "com.mfashiongallery.emag";
        public static final String METHOD_CALL_SET_LOCK_WALLPAPER_PROVIDER_AUTHORITY = "setLockWallpaperAuthority";
        public static final String METHOD_CALL_SET_LOCK_WALLPAPER_UPDATE_MINUTE = "setLockWallpaperUpdateMinute";
        public static final String METHOD_GET_WALLPAPER_PATH = "getWallPaperPath";
        public static final String METHOD_GET_LOCK_WALLPAPER_INFO = "getLockWallpaperInfo";
        public static final String METHOD_GET_LOCKSCREEN_PREVIEW = "getLockScreenPreview";
        public static final String METHOD_GET_LOCKSCREEN_PATH = "getLockScreenPath";

        public static final String METHOD_GET_HOME_PREVIEW = "getHomePreview";
        public static final String METHOD_GET_NEXT_LOCK_WALLPAPER = "getNextLockWallpaperUri";

        public static final String METHOD_CALL_IS_IN_RECOMMEND_FOLDER = "isInRecommendFolder";
        public static final String METHOD_CALL_IS_IN_SYSTOOL_FOLDER = "isInSysToolFolder";

        public static final String METHOD_CALL_FILLBACK_DATABASE = "fillBackDataBase";
        public static final String METHOD_CALL_DUMP_DEFAULT_WORKSPACE = "dumpDefaultWorkspace";
    }
}
