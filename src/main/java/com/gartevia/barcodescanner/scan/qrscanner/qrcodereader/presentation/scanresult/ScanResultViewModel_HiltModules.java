package com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.presentation.scanresult;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class ScanResultViewModel_HiltModules {
  private ScanResultViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * The key string here must equal the one KeyModule returns. Keep the two identical if the
     * class is renamed or changes package.
     */
    @Binds
    @IntoMap
    @StringKey("com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.presentation.scanresult.ScanResultViewModel")
    public abstract ViewModel binds(ScanResultViewModel viewModel);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.presentation.scanresult.ScanResultViewModel";
    }
  }
}
