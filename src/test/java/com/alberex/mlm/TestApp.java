package com.alberex.mlm;

import com.alberex.mlm.Globalvariable.Globalvariables;

import java.io.File;

/**
 * The host's part, not the app's: Robolectric leaves ApplicationInfo.nativeLibraryDir null, and
 * Fresco.initialize (in AppGlobals.onCreate) then dies in SoLoader. Give it an empty folder.
 */
public class TestApp extends Globalvariables {
    @Override
    public void onCreate() {
        if (getApplicationInfo().nativeLibraryDir == null) {
            File libDir = new File(getFilesDir(), "native-libs");
            libDir.mkdirs();
            getApplicationInfo().nativeLibraryDir = libDir.getAbsolutePath();
        }
        super.onCreate();
    }
}
