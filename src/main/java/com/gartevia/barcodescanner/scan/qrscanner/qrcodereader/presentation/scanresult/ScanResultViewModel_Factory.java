/*
 * Produces ScanResultViewModel objects for Dagger from eight Providers. They supply local and
 * remote config, an OpenGraphUseCase, a lookup of a scanned QR code by id, a QR text cache writer,
 * loading and fetching of finish ads, and a rate-us status updater. The providers stay untouched
 * until get, which resolves each one once per call and forwards the results to newInstance in the
 * exact order the view model constructor expects. create and the public constructor are
 * interchangeable ways to build the factory, and newInstance lets code that already has the
 * objects skip the providers.
 */
package com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.presentation.scanresult;

import com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.core.config.LocalConfig;
import com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.core.config.RemoteConfig;
import com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.domain.usecase.AddQRTextCacheUseCase;
import com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.domain.usecase.OpenGraphUseCase;
import com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.domain.usecase.UpdateShowRateUsStatusUseCase;
import com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.domain.usecase.ads.GetFinishAdsUseCase;
import com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.domain.usecase.ads.LoadFinishAdsUseCase;
import com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.domain.usecase.db.scannedqrcode.GetScannedQRCodeByIdUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ScanResultViewModel_Factory implements Factory<ScanResultViewModel> {
  /**
   * One field per dependency, matched by position to the constructor and newInstance parameters.
   * All eight types differ, so a mismatched order between get and newInstance fails to compile
   * rather than silently swapping arguments.
   */
  private final Provider<LocalConfig> localConfigProvider;

  private final Provider<RemoteConfig> remoteConfigProvider;

  private final Provider<OpenGraphUseCase> openGraphUseCaseProvider;

  private final Provider<GetScannedQRCodeByIdUseCase> getScannedQRCodeByIdUseCaseProvider;

  private final Provider<AddQRTextCacheUseCase> addQRTextCacheUseCaseProvider;

  private final Provider<LoadFinishAdsUseCase> loadFinishAdsUseCaseProvider;

  private final Provider<GetFinishAdsUseCase> getFinishAdsUseCaseProvider;

  private final Provider<UpdateShowRateUsStatusUseCase> updateShowRateUsStatusUseCaseProvider;

  /**
   * Accepts the providers without checking them; a null one is only noticed when get dereferences
   * it.
   */
  public ScanResultViewModel_Factory(Provider<LocalConfig> localConfigProvider,
      Provider<RemoteConfig> remoteConfigProvider,
      Provider<OpenGraphUseCase> openGraphUseCaseProvider,
      Provider<GetScannedQRCodeByIdUseCase> getScannedQRCodeByIdUseCaseProvider,
      Provider<AddQRTextCacheUseCase> addQRTextCacheUseCaseProvider,
      Provider<LoadFinishAdsUseCase> loadFinishAdsUseCaseProvider,
      Provider<GetFinishAdsUseCase> getFinishAdsUseCaseProvider,
      Provider<UpdateShowRateUsStatusUseCase> updateShowRateUsStatusUseCaseProvider) {
    this.localConfigProvider = localConfigProvider;
    this.remoteConfigProvider = remoteConfigProvider;
    this.openGraphUseCaseProvider = openGraphUseCaseProvider;
    this.getScannedQRCodeByIdUseCaseProvider = getScannedQRCodeByIdUseCaseProvider;
    this.addQRTextCacheUseCaseProvider = addQRTextCacheUseCaseProvider;
    this.loadFinishAdsUseCaseProvider = loadFinishAdsUseCaseProvider;
    this.getFinishAdsUseCaseProvider = getFinishAdsUseCaseProvider;
    this.updateShowRateUsStatusUseCaseProvider = updateShowRateUsStatusUseCaseProvider;
  }

  @Override
  public ScanResultViewModel get() {
    // LoadFinishAdsUseCase and GetFinishAdsUseCase come from two separate provider calls, and
    // every dependency is requested again on each get. Whether repeated calls return the same
    // instance depends on each provider's scope.
    return newInstance(localConfigProvider.get(), remoteConfigProvider.get(), openGraphUseCaseProvider.get(), getScannedQRCodeByIdUseCaseProvider.get(), addQRTextCacheUseCaseProvider.get(), loadFinishAdsUseCaseProvider.get(), getFinishAdsUseCaseProvider.get(), updateShowRateUsStatusUseCaseProvider.get());
  }

  /**
   * Static counterpart to the constructor, returning a new factory around the given eight
   * providers without resolving any of them.
   */
  public static ScanResultViewModel_Factory create(Provider<LocalConfig> localConfigProvider,
      Provider<RemoteConfig> remoteConfigProvider,
      Provider<OpenGraphUseCase> openGraphUseCaseProvider,
      Provider<GetScannedQRCodeByIdUseCase> getScannedQRCodeByIdUseCaseProvider,
      Provider<AddQRTextCacheUseCase> addQRTextCacheUseCaseProvider,
      Provider<LoadFinishAdsUseCase> loadFinishAdsUseCaseProvider,
      Provider<GetFinishAdsUseCase> getFinishAdsUseCaseProvider,
      Provider<UpdateShowRateUsStatusUseCase> updateShowRateUsStatusUseCaseProvider) {
    return new ScanResultViewModel_Factory(localConfigProvider, remoteConfigProvider, openGraphUseCaseProvider, getScannedQRCodeByIdUseCaseProvider, addQRTextCacheUseCaseProvider, loadFinishAdsUseCaseProvider, getFinishAdsUseCaseProvider, updateShowRateUsStatusUseCaseProvider);
  }

  /**
   * Builds the view model straight from instances the caller already has; no provider is touched
   * here.
   */
  public static ScanResultViewModel newInstance(LocalConfig localConfig, RemoteConfig remoteConfig,
      OpenGraphUseCase openGraphUseCase, GetScannedQRCodeByIdUseCase getScannedQRCodeByIdUseCase,
      AddQRTextCacheUseCase addQRTextCacheUseCase, LoadFinishAdsUseCase loadFinishAdsUseCase,
      GetFinishAdsUseCase getFinishAdsUseCase,
      UpdateShowRateUsStatusUseCase updateShowRateUsStatusUseCase) {
    return new ScanResultViewModel(localConfig, remoteConfig, openGraphUseCase, getScannedQRCodeByIdUseCase, addQRTextCacheUseCase, loadFinishAdsUseCase, getFinishAdsUseCase, updateShowRateUsStatusUseCase);
  }
}
