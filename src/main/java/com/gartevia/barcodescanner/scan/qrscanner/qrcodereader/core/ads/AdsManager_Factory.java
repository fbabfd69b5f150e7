/*
 * Builds AdsManager objects for Dagger's Provider-based injection. The three providers passed to
 * create or to the constructor are stored, and each get() call takes a Context, a LocalConfig and
 * a RemoteConfig from them and hands them, in that order, to newInstance, which calls the
 * AdsManager constructor.
 */
package com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.core.ads;

import android.content.Context;

import com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.core.config.LocalConfig;
import com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.core.config.RemoteConfig;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AdsManager_Factory implements Factory<AdsManager> {
  private final Provider<Context> contextProvider;

  private final Provider<LocalConfig> localConfigProvider;

  private final Provider<RemoteConfig> remoteConfigProvider;

  public AdsManager_Factory(Provider<Context> contextProvider,
      Provider<LocalConfig> localConfigProvider, Provider<RemoteConfig> remoteConfigProvider) {
    this.contextProvider = contextProvider;
    this.localConfigProvider = localConfigProvider;
    this.remoteConfigProvider = remoteConfigProvider;
  }

  @Override
  public AdsManager get() {
    // The providers are asked on every call, not at construction, so each new AdsManager gets
    // whatever instances the providers return at that moment.
    return newInstance(contextProvider.get(), localConfigProvider.get(), remoteConfigProvider.get());
  }

  public static AdsManager_Factory create(Provider<Context> contextProvider,
      Provider<LocalConfig> localConfigProvider, Provider<RemoteConfig> remoteConfigProvider) {
    return new AdsManager_Factory(contextProvider, localConfigProvider, remoteConfigProvider);
  }

  public static AdsManager newInstance(Context context, LocalConfig localConfig,
      RemoteConfig remoteConfig) {
    return new AdsManager(context, localConfig, remoteConfig);
  }
}
