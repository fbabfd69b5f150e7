/*
 * Supplies QRTextCacheManager objects, which take no dependencies; create() returns a single
 * factory kept in a lazily loaded holder class, and each get() constructs a fresh
 * QRTextCacheManager.
 */
package com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.core.cache;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class QRTextCacheManager_Factory implements Factory<QRTextCacheManager> {
  @Override
  public QRTextCacheManager get() {
    return newInstance();
  }

  public static QRTextCacheManager_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static QRTextCacheManager newInstance() {
    return new QRTextCacheManager();
  }

  private static final class InstanceHolder {
    private static final QRTextCacheManager_Factory INSTANCE = new QRTextCacheManager_Factory();
  }
}
