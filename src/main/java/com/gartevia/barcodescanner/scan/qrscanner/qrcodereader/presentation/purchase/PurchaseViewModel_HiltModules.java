package com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.presentation.purchase;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class PurchaseViewModel_HiltModules {
  private PurchaseViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * This key string and the one returned by KeyModule must match exactly. Rename or move the
     * class only with both updated together.
     */
    @Binds
    @IntoMap
    @StringKey("com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.presentation.purchase.PurchaseViewModel")
    public abstract ViewModel binds(PurchaseViewModel viewModel);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.presentation.purchase.PurchaseViewModel";
    }
  }
}
