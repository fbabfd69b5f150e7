/*
 * Supplies AppStatusManager objects, which need no dependencies; create() hands back one shared
 * factory, built lazily through the holder class, while each get() still constructs a new
 * AppStatusManager.
 */
package com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.core.appstatus;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AppStatusManager_Factory implements Factory<AppStatusManager> {
  @Override
  public AppStatusManager get() {
    return newInstance();
  }

  public static AppStatusManager_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static AppStatusManager newInstance() {
    return new AppStatusManager();
  }

  private static final class InstanceHolder {
    private static final AppStatusManager_Factory INSTANCE = new AppStatusManager_Factory();
  }
}
