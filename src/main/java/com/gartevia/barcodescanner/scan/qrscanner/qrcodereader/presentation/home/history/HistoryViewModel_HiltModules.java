package com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.presentation.home.history;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class HistoryViewModel_HiltModules {
  private HistoryViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Key must equal HistoryViewModel's full class name, identical to the string KeyModule
     * contributes.
     */
    @Binds
    @IntoMap
    @StringKey("com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.presentation.home.history.HistoryViewModel")
    public abstract ViewModel binds(HistoryViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // Has to match the @StringKey above exactly; renaming or moving the class requires changing
      // both.
      return "com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.presentation.home.history.HistoryViewModel";
    }
  }
}
