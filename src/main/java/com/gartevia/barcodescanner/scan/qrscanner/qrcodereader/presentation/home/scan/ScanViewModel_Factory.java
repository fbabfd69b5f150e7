/*
 * Builds a ScanViewModel from local config, remote config, a use case that inserts a scanned QR
 * code, billing status, and a use case reporting when ads finish showing. The five providers are
 * captured at construction time without being called. Every get call asks each provider for a
 * value in field order and forwards the results to newInstance, which calls the view model
 * constructor. The static create method builds the same factory, and newInstance serves callers
 * that already hold the five dependencies.
 */
package com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.presentation.home.scan;

import com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.core.config.LocalConfig;
import com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.core.config.RemoteConfig;
import com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.domain.usecase.ads.GetFinishAdsShowingUseCase;
import com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.domain.usecase.billing.GetBillingStatusUseCase;
import com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.domain.usecase.db.scannedqrcode.InsertScannedQRCodeUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Unlike the other home-screen factories, this one has an ads use case in fifth place, and billing
 * status moves to fourth.
 */
public final class ScanViewModel_Factory implements Factory<ScanViewModel> {
  private final Provider<LocalConfig> localConfigProvider;

  private final Provider<RemoteConfig> remoteConfigProvider;

  /**
   * Supplies the use case that stores each scanned code.
   */
  private final Provider<InsertScannedQRCodeUseCase> insertScannedQRCodeUseCaseProvider;

  private final Provider<GetBillingStatusUseCase> getBillingStatusUseCaseProvider;

  private final Provider<GetFinishAdsShowingUseCase> getFinishAdsShowingUseCaseProvider;

  public ScanViewModel_Factory(Provider<LocalConfig> localConfigProvider,
      Provider<RemoteConfig> remoteConfigProvider,
      Provider<InsertScannedQRCodeUseCase> insertScannedQRCodeUseCaseProvider,
      Provider<GetBillingStatusUseCase> getBillingStatusUseCaseProvider,
      Provider<GetFinishAdsShowingUseCase> getFinishAdsShowingUseCaseProvider) {
    this.localConfigProvider = localConfigProvider;
    this.remoteConfigProvider = remoteConfigProvider;
    this.insertScannedQRCodeUseCaseProvider = insertScannedQRCodeUseCaseProvider;
    this.getBillingStatusUseCaseProvider = getBillingStatusUseCaseProvider;
    this.getFinishAdsShowingUseCaseProvider = getFinishAdsShowingUseCaseProvider;
  }

  /**
   * Every call requests all five dependencies anew from their providers, so nothing is shared
   * between the view models it returns unless a provider itself returns shared objects.
   */
  @Override
  public ScanViewModel get() {
    return newInstance(localConfigProvider.get(), remoteConfigProvider.get(), insertScannedQRCodeUseCaseProvider.get(), getBillingStatusUseCaseProvider.get(), getFinishAdsShowingUseCaseProvider.get());
  }

  /**
   * Static counterpart of the constructor, with parameters in the same order that get later uses
   * to resolve them.
   */
  public static ScanViewModel_Factory create(Provider<LocalConfig> localConfigProvider,
      Provider<RemoteConfig> remoteConfigProvider,
      Provider<InsertScannedQRCodeUseCase> insertScannedQRCodeUseCaseProvider,
      Provider<GetBillingStatusUseCase> getBillingStatusUseCaseProvider,
      Provider<GetFinishAdsShowingUseCase> getFinishAdsShowingUseCaseProvider) {
    return new ScanViewModel_Factory(localConfigProvider, remoteConfigProvider, insertScannedQRCodeUseCaseProvider, getBillingStatusUseCaseProvider, getFinishAdsShowingUseCaseProvider);
  }

  /**
   * The parameter order here mirrors the ScanViewModel constructor, so billing status must come
   * before the ads use case.
   */
  public static ScanViewModel newInstance(LocalConfig localConfig, RemoteConfig remoteConfig,
      InsertScannedQRCodeUseCase insertScannedQRCodeUseCase,
      GetBillingStatusUseCase getBillingStatusUseCase,
      GetFinishAdsShowingUseCase getFinishAdsShowingUseCase) {
    return new ScanViewModel(localConfig, remoteConfig, insertScannedQRCodeUseCase, getBillingStatusUseCase, getFinishAdsShowingUseCase);
  }
}
