package app.common;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Shared by the screens: the executor for background work and the key of the image path extra.
 */
public class AppConstants {

    public static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();

    public static final String EXTRA_IMAGE_PATH = "image_path";
}
