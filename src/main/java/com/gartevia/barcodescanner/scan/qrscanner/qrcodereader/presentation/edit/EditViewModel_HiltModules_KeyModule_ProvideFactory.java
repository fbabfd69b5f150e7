package com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.presentation.edit;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class EditViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  /**
   * Always returns the same shared instance. The JVM creates it once, on first access to
   * InstanceHolder.
   */
  public static EditViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  /**
   * Throws NullPointerException if KeyModule.provide() returns null.
   */
  public static String provide() {
    return Preconditions.checkNotNullFromProvides(EditViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final EditViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new EditViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
