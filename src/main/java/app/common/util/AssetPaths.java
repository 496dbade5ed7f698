package app.common.util;

import android.content.Context;
import android.net.Uri;

import java.util.UUID;

/**
 * Asset uris, output file names and dp conversion.
 */
public class AssetPaths {

    /**
     * The uri of a path inside the assets folder, e.g. "maz/m1.png".
     */
    public static Uri fromAssets(String path) {
        return Uri.parse("file:///android_asset/" + path);
    }

    /**
     * A new unique name on each call, without extension.
     */
    public static String createFileName() {
        return UUID.randomUUID().toString();
    }

    public static float dp2px(Context context, float dp) {
        return dp * context.getResources().getDisplayMetrics().density;
    }
}
