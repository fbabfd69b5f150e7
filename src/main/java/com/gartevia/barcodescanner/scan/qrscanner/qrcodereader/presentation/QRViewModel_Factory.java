/*
 * Builds QRViewModel objects for Dagger from nine providers: local config, brand color reads and
 * writes, app initialisation, splash ad loading and lookup, last splash show time, and rate-us
 * status reads and writes. The constructor and create() only store the providers. get() resolves
 * all nine at call time and passes them to newInstance, which calls the QRViewModel constructor.
 * Each get() therefore yields a new view model, and no provider is touched before then.
 */
package com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.presentation;

import com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.core.config.LocalConfig;
import com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.domain.usecase.GetShowRateUsStatusUseCase;
import com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.domain.usecase.InitAppUseCase;
import com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.domain.usecase.UpdateShowRateUsStatusUseCase;
import com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.domain.usecase.ads.GetSplashAdsUseCase;
import com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.domain.usecase.ads.LoadSplashAdsUseCase;
import com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.domain.usecase.ads.UpdateLastSplashShowTimeUseCase;
import com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.domain.usecase.db.brandcolor.GetBrandColorUseCase;
import com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.domain.usecase.db.brandcolor.UpdateBrandColorUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class QRViewModel_Factory implements Factory<QRViewModel> {
  /**
   * These fields are final and set once by the constructor. They are the factory's only state and
   * are all read together on every get().
   */
  private final Provider<LocalConfig> localConfigProvider;

  private final Provider<GetBrandColorUseCase> getBrandColorUseCaseProvider;

  private final Provider<UpdateBrandColorUseCase> updateBrandColorUseCaseProvider;

  private final Provider<InitAppUseCase> initAppUseCaseProvider;

  private final Provider<LoadSplashAdsUseCase> loadSplashAdsUseCaseProvider;

  private final Provider<GetSplashAdsUseCase> getSplashAdsUseCaseProvider;

  private final Provider<UpdateLastSplashShowTimeUseCase> updateLastSplashShowTimeUseCaseProvider;

  private final Provider<GetShowRateUsStatusUseCase> getShowRateUsStatusUseCaseProvider;

  private final Provider<UpdateShowRateUsStatusUseCase> updateShowRateUsStatusUseCaseProvider;

  /**
   * Parameter order here must mirror create() and newInstance(), since create() forwards its
   * arguments by position. The nine types all differ, so swapping two of them fails to compile
   * rather than wiring the wrong dependency.
   */
  public QRViewModel_Factory(Provider<LocalConfig> localConfigProvider,
      Provider<GetBrandColorUseCase> getBrandColorUseCaseProvider,
      Provider<UpdateBrandColorUseCase> updateBrandColorUseCaseProvider,
      Provider<InitAppUseCase> initAppUseCaseProvider,
      Provider<LoadSplashAdsUseCase> loadSplashAdsUseCaseProvider,
      Provider<GetSplashAdsUseCase> getSplashAdsUseCaseProvider,
      Provider<UpdateLastSplashShowTimeUseCase> updateLastSplashShowTimeUseCaseProvider,
      Provider<GetShowRateUsStatusUseCase> getShowRateUsStatusUseCaseProvider,
      Provider<UpdateShowRateUsStatusUseCase> updateShowRateUsStatusUseCaseProvider) {
    this.localConfigProvider = localConfigProvider;
    this.getBrandColorUseCaseProvider = getBrandColorUseCaseProvider;
    this.updateBrandColorUseCaseProvider = updateBrandColorUseCaseProvider;
    this.initAppUseCaseProvider = initAppUseCaseProvider;
    this.loadSplashAdsUseCaseProvider = loadSplashAdsUseCaseProvider;
    this.getSplashAdsUseCaseProvider = getSplashAdsUseCaseProvider;
    this.updateLastSplashShowTimeUseCaseProvider = updateLastSplashShowTimeUseCaseProvider;
    this.getShowRateUsStatusUseCaseProvider = getShowRateUsStatusUseCaseProvider;
    this.updateShowRateUsStatusUseCaseProvider = updateShowRateUsStatusUseCaseProvider;
  }

  @Override
  public QRViewModel get() {
    // Java evaluates arguments left to right, so localConfigProvider is queried first and
    // updateShowRateUsStatusUseCaseProvider last. Each provider is called exactly once per get().
    // If one provider throws, the later ones are never called and no view model is created.
    return newInstance(localConfigProvider.get(), getBrandColorUseCaseProvider.get(), updateBrandColorUseCaseProvider.get(), initAppUseCaseProvider.get(), loadSplashAdsUseCaseProvider.get(), getSplashAdsUseCaseProvider.get(), updateLastSplashShowTimeUseCaseProvider.get(), getShowRateUsStatusUseCaseProvider.get(), updateShowRateUsStatusUseCaseProvider.get());
  }

  public static QRViewModel_Factory create(Provider<LocalConfig> localConfigProvider,
      Provider<GetBrandColorUseCase> getBrandColorUseCaseProvider,
      Provider<UpdateBrandColorUseCase> updateBrandColorUseCaseProvider,
      Provider<InitAppUseCase> initAppUseCaseProvider,
      Provider<LoadSplashAdsUseCase> loadSplashAdsUseCaseProvider,
      Provider<GetSplashAdsUseCase> getSplashAdsUseCaseProvider,
      Provider<UpdateLastSplashShowTimeUseCase> updateLastSplashShowTimeUseCaseProvider,
      Provider<GetShowRateUsStatusUseCase> getShowRateUsStatusUseCaseProvider,
      Provider<UpdateShowRateUsStatusUseCase> updateShowRateUsStatusUseCaseProvider) {
    // Equivalent to calling the constructor directly: a static entry point that takes the nine
    // providers unchanged.
    return new QRViewModel_Factory(localConfigProvider, getBrandColorUseCaseProvider, updateBrandColorUseCaseProvider, initAppUseCaseProvider, loadSplashAdsUseCaseProvider, getSplashAdsUseCaseProvider, updateLastSplashShowTimeUseCaseProvider, getShowRateUsStatusUseCaseProvider, updateShowRateUsStatusUseCaseProvider);
  }

  public static QRViewModel newInstance(LocalConfig localConfig,
      GetBrandColorUseCase getBrandColorUseCase, UpdateBrandColorUseCase updateBrandColorUseCase,
      InitAppUseCase initAppUseCase, LoadSplashAdsUseCase loadSplashAdsUseCase,
      GetSplashAdsUseCase getSplashAdsUseCase,
      UpdateLastSplashShowTimeUseCase updateLastSplashShowTimeUseCase,
      GetShowRateUsStatusUseCase getShowRateUsStatusUseCase,
      UpdateShowRateUsStatusUseCase updateShowRateUsStatusUseCase) {
    // Takes already resolved dependencies, so a caller holding them can build the view model
    // without any providers. The argument list follows the QRViewModel constructor's parameter
    // order.
    return new QRViewModel(localConfig, getBrandColorUseCase, updateBrandColorUseCase, initAppUseCase, loadSplashAdsUseCase, getSplashAdsUseCase, updateLastSplashShowTimeUseCase, getShowRateUsStatusUseCase, updateShowRateUsStatusUseCase);
  }
}
