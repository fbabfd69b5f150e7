package com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.presentation.purchase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Holds no state, so a single shared instance can serve every create() call.
 */
public final class PurchaseViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static PurchaseViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // The holder class is initialised on first access, so the instance is built lazily and only
    // once.
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // Fails immediately if the key is null.
    return Preconditions.checkNotNullFromProvides(PurchaseViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final PurchaseViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new PurchaseViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
