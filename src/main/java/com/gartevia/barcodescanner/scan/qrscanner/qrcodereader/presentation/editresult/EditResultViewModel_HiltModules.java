package com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.presentation.editresult;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class EditResultViewModel_HiltModules {
  private EditResultViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Adds EditResultViewModel to the ViewModel map under its fully qualified class name. Renaming
     * or moving the class requires updating this key and KeyModule.provide() together.
     */
    @Binds
    @IntoMap
    @StringKey("com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.presentation.editresult.EditResultViewModel")
    public abstract ViewModel binds(EditResultViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.presentation.editresult.EditResultViewModel";
    }
  }
}
