package com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.presentation.beauty;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class BeautyViewModel_HiltModules {
  private BeautyViewModel_HiltModules() {
  }

  /**
   * Adds BeautyViewModel to the ViewModel map under its fully qualified class name. This key must
   * stay identical to the string returned by KeyModule.provide().
   */
  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.presentation.beauty.BeautyViewModel")
    public abstract ViewModel binds(BeautyViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.presentation.beauty.BeautyViewModel";
    }
  }
}
