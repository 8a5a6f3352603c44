package android.app.wallpaper;

/**
 * Host fix, not app code: Robolectric 4.18.1's wallpaper shadow names this Android 16 class in its
 * method signatures, which SDK 35 lacks, so WallpaperManager cannot load without it. The SDK 35
 * code paths never create one.
 */
public final class WallpaperDescription {
}
