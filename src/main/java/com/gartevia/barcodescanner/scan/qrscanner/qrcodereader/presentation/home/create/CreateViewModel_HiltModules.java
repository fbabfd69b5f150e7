package com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.presentation.home.create;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class CreateViewModel_HiltModules {
  private CreateViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * This map key must equal CreateViewModel's full class name, the same string KeyModule
     * returns.
     */
    @Binds
    @IntoMap
    @StringKey("com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.presentation.home.create.CreateViewModel")
    public abstract ViewModel binds(CreateViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // Must match the @StringKey above exactly; moving or renaming the class means updating both.
      return "com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.presentation.home.create.CreateViewModel";
    }
  }
}
