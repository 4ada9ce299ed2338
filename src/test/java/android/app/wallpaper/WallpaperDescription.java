package android.app.wallpaper;

/**
 * Empty placeholder for a class of SDK 36 that android-all 15 lacks. Robolectric 4.18.1's
 * ShadowWallpaperManager names it, so without it WallpaperManager.getInstance throws
 * NoClassDefFoundError at sdk 35.
 */
public class WallpaperDescription {
}
