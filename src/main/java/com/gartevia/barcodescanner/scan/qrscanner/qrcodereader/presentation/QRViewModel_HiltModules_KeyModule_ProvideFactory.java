package com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.presentation;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Stateless, so create() always returns the single instance held lazily by InstanceHolder.
 */
public final class QRViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static QRViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // Throws if KeyModule.provide() returns null.
    return Preconditions.checkNotNullFromProvides(QRViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final QRViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new QRViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
