/*
 * Supplies BeautyQRCodeRepository objects from a Context provider. Each get() reads the provider
 * and passes the Context to newInstance, which calls the repository constructor; no result is
 * cached, so every get() yields a new repository.
 */
package com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.core.data.db;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class BeautyQRCodeRepository_Factory implements Factory<BeautyQRCodeRepository> {
  private final Provider<Context> contextProvider;

  public BeautyQRCodeRepository_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public BeautyQRCodeRepository get() {
    return newInstance(contextProvider.get());
  }

  public static BeautyQRCodeRepository_Factory create(Provider<Context> contextProvider) {
    return new BeautyQRCodeRepository_Factory(contextProvider);
  }

  public static BeautyQRCodeRepository newInstance(Context context) {
    return new BeautyQRCodeRepository(context);
  }
}
