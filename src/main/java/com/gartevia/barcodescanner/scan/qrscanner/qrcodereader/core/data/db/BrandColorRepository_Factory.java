/*
 * Supplies BrandColorRepository objects from a Context provider. Each get() asks the provider for
 * a Context and passes it to newInstance, which calls the repository constructor, so every get()
 * yields a new repository instance.
 */
package com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.core.data.db;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class BrandColorRepository_Factory implements Factory<BrandColorRepository> {
  private final Provider<Context> contextProvider;

  public BrandColorRepository_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public BrandColorRepository get() {
    return newInstance(contextProvider.get());
  }

  public static BrandColorRepository_Factory create(Provider<Context> contextProvider) {
    return new BrandColorRepository_Factory(contextProvider);
  }

  public static BrandColorRepository newInstance(Context context) {
    return new BrandColorRepository(context);
  }
}
