package com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.presentation.scanresult;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * The factory has no fields, so every create() call can return the same shared instance.
 */
public final class ScanResultViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static ScanResultViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // Initialising the nested holder class on first use makes the shared instance lazy and created
    // exactly once.
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // Throws at once if the key is null.
    return Preconditions.checkNotNullFromProvides(ScanResultViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final ScanResultViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ScanResultViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
