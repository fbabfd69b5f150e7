/*
 * Supplies LocalConfig objects: the stored Context provider is read on each get() and its value
 * passed to newInstance, which calls the LocalConfig constructor; newInstance can also be called
 * directly with a Context.
 */
package com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.core.config;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class LocalConfig_Factory implements Factory<LocalConfig> {
  private final Provider<Context> contextProvider;

  public LocalConfig_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public LocalConfig get() {
    return newInstance(contextProvider.get());
  }

  public static LocalConfig_Factory create(Provider<Context> contextProvider) {
    return new LocalConfig_Factory(contextProvider);
  }

  public static LocalConfig newInstance(Context context) {
    return new LocalConfig(context);
  }
}
