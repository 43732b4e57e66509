/*
 * Placeholder for an Android 16 class that SDK 35 lacks. Robolectric 4.18.1's shadow of
 * WallpaperManager names it, so without it every WallpaperManager call under Robolectric at
 * SDK 35 dies with NoClassDefFoundError. It is empty and used by nothing in the app.
 */
package android.app.wallpaper;

public final class WallpaperDescription {
}
