package com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.presentation.beauty;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BeautyViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  /**
   * Always returns the same shared instance. The JVM creates it once, when InstanceHolder is first
   * touched, without explicit locking.
   */
  public static BeautyViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  /**
   * Throws NullPointerException if KeyModule.provide() returns null.
   */
  public static String provide() {
    return Preconditions.checkNotNullFromProvides(BeautyViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final BeautyViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new BeautyViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
