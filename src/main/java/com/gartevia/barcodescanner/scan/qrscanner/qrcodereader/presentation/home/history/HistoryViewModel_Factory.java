/*
 * Builds a HistoryViewModel from local config, remote config, a use case that reads all scanned QR
 * codes, one that deletes a list of scanned codes, and billing status. Construction stores the
 * five providers and resolves none of them, so no dependency is created until a view model is
 * wanted. Each get call pulls one value from every provider in field order and hands them to
 * newInstance, which invokes the view model constructor. The static create method returns an
 * equivalent factory, and newInstance lets a caller supply dependencies it already has.
 */
package com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.presentation.home.history;

import com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.core.config.LocalConfig;
import com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.core.config.RemoteConfig;
import com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.domain.usecase.billing.GetBillingStatusUseCase;
import com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.domain.usecase.db.scannedqrcode.DeleteScannedCodeListUseCase;
import com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.domain.usecase.db.scannedqrcode.GetAllScannedQRCodeUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HistoryViewModel_Factory implements Factory<HistoryViewModel> {
  /**
   * Each provider field is final and is set once in the constructor, so one factory always draws
   * from the same five sources.
   */
  private final Provider<LocalConfig> localConfigProvider;

  private final Provider<RemoteConfig> remoteConfigProvider;

  private final Provider<GetAllScannedQRCodeUseCase> getAllScannedQRCodeUseCaseProvider;

  private final Provider<DeleteScannedCodeListUseCase> deleteScannedCodeListUseCaseProvider;

  private final Provider<GetBillingStatusUseCase> getBillingStatusUseCaseProvider;

  public HistoryViewModel_Factory(Provider<LocalConfig> localConfigProvider,
      Provider<RemoteConfig> remoteConfigProvider,
      Provider<GetAllScannedQRCodeUseCase> getAllScannedQRCodeUseCaseProvider,
      Provider<DeleteScannedCodeListUseCase> deleteScannedCodeListUseCaseProvider,
      Provider<GetBillingStatusUseCase> getBillingStatusUseCaseProvider) {
    this.localConfigProvider = localConfigProvider;
    this.remoteConfigProvider = remoteConfigProvider;
    this.getAllScannedQRCodeUseCaseProvider = getAllScannedQRCodeUseCaseProvider;
    this.deleteScannedCodeListUseCaseProvider = deleteScannedCodeListUseCaseProvider;
    this.getBillingStatusUseCaseProvider = getBillingStatusUseCaseProvider;
  }

  /**
   * Produces a view model using whatever each provider returns at this moment, so two calls can
   * differ if a provider hands out new objects each time.
   */
  @Override
  public HistoryViewModel get() {
    return newInstance(localConfigProvider.get(), remoteConfigProvider.get(), getAllScannedQRCodeUseCaseProvider.get(), deleteScannedCodeListUseCaseProvider.get(), getBillingStatusUseCaseProvider.get());
  }

  /**
   * Same as calling the constructor, and it needs the providers in the order local config, remote
   * config, get-all, delete-list, billing.
   */
  public static HistoryViewModel_Factory create(Provider<LocalConfig> localConfigProvider,
      Provider<RemoteConfig> remoteConfigProvider,
      Provider<GetAllScannedQRCodeUseCase> getAllScannedQRCodeUseCaseProvider,
      Provider<DeleteScannedCodeListUseCase> deleteScannedCodeListUseCaseProvider,
      Provider<GetBillingStatusUseCase> getBillingStatusUseCaseProvider) {
    return new HistoryViewModel_Factory(localConfigProvider, remoteConfigProvider, getAllScannedQRCodeUseCaseProvider, deleteScannedCodeListUseCaseProvider, getBillingStatusUseCaseProvider);
  }

  /**
   * Bypasses the providers entirely; it is the single place where the view model constructor is
   * called, and both get and outside callers route through it.
   */
  public static HistoryViewModel newInstance(LocalConfig localConfig, RemoteConfig remoteConfig,
      GetAllScannedQRCodeUseCase getAllScannedQRCodeUseCase,
      DeleteScannedCodeListUseCase deleteScannedCodeListUseCase,
      GetBillingStatusUseCase getBillingStatusUseCase) {
    return new HistoryViewModel(localConfig, remoteConfig, getAllScannedQRCodeUseCase, deleteScannedCodeListUseCase, getBillingStatusUseCase);
  }
}
