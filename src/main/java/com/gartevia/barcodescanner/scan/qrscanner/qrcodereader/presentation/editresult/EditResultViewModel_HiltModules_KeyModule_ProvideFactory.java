package com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.presentation.editresult;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class EditResultViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  /**
   * Always returns the same shared instance. The JVM creates it once, on first access to
   * InstanceHolder, with no locking.
   */
  public static EditResultViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  /**
   * Throws NullPointerException if KeyModule.provide() returns null.
   */
  public static String provide() {
    return Preconditions.checkNotNullFromProvides(EditResultViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final EditResultViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new EditResultViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
