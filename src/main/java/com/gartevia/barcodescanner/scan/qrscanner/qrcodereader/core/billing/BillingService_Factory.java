/*
 * Supplies BillingService objects from a Context provider and a LocalConfig provider. create or
 * the constructor keeps both providers, and each get() reads them once and hands the values to
 * newInstance, which calls the BillingService constructor in that argument order.
 */
package com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.core.billing;

import android.content.Context;

import com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.core.config.LocalConfig;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class BillingService_Factory implements Factory<BillingService> {
  private final Provider<Context> contextProvider;

  private final Provider<LocalConfig> localConfigProvider;

  public BillingService_Factory(Provider<Context> contextProvider,
      Provider<LocalConfig> localConfigProvider) {
    this.contextProvider = contextProvider;
    this.localConfigProvider = localConfigProvider;
  }

  @Override
  public BillingService get() {
    // Nothing here caches the result, so every get() builds a new BillingService.
    return newInstance(contextProvider.get(), localConfigProvider.get());
  }

  public static BillingService_Factory create(Provider<Context> contextProvider,
      Provider<LocalConfig> localConfigProvider) {
    return new BillingService_Factory(contextProvider, localConfigProvider);
  }

  public static BillingService newInstance(Context context, LocalConfig localConfig) {
    return new BillingService(context, localConfig);
  }
}
