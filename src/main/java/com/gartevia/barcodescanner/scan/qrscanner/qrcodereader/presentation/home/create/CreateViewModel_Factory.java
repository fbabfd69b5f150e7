/*
 * Builds a CreateViewModel from five dependencies: local config, remote config, a use case that
 * reads all beauty QR codes, one that deletes a list of them, and billing status. The constructor
 * or the static create method stores one Provider per dependency, and nothing is resolved then.
 * Each call to get asks every provider for a value and passes the five values to newInstance,
 * which calls the view model constructor. Callers that already hold the dependencies can call
 * newInstance directly and skip the providers.
 */
package com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.presentation.home.create;

import com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.core.config.LocalConfig;
import com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.core.config.RemoteConfig;
import com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.domain.usecase.billing.GetBillingStatusUseCase;
import com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.domain.usecase.db.beautyqrcode.DeleteBeautyQRCodeListUseCase;
import com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.domain.usecase.db.beautyqrcode.GetAllBeautyQRCodeUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CreateViewModel_Factory implements Factory<CreateViewModel> {
  /**
   * Providers are kept instead of resolved values, so each get call asks for a fresh lookup and
   * the factory itself keeps no view model state.
   */
  private final Provider<LocalConfig> localConfigProvider;

  private final Provider<RemoteConfig> remoteConfigProvider;

  private final Provider<GetAllBeautyQRCodeUseCase> getAllBeautyQRCodeUseCaseProvider;

  private final Provider<DeleteBeautyQRCodeListUseCase> deleteBeautyQRCodeListUseCaseProvider;

  private final Provider<GetBillingStatusUseCase> getBillingStatusUseCaseProvider;

  public CreateViewModel_Factory(Provider<LocalConfig> localConfigProvider,
      Provider<RemoteConfig> remoteConfigProvider,
      Provider<GetAllBeautyQRCodeUseCase> getAllBeautyQRCodeUseCaseProvider,
      Provider<DeleteBeautyQRCodeListUseCase> deleteBeautyQRCodeListUseCaseProvider,
      Provider<GetBillingStatusUseCase> getBillingStatusUseCaseProvider) {
    this.localConfigProvider = localConfigProvider;
    this.remoteConfigProvider = remoteConfigProvider;
    this.getAllBeautyQRCodeUseCaseProvider = getAllBeautyQRCodeUseCaseProvider;
    this.deleteBeautyQRCodeListUseCaseProvider = deleteBeautyQRCodeListUseCaseProvider;
    this.getBillingStatusUseCaseProvider = getBillingStatusUseCaseProvider;
  }

  /**
   * Resolves the providers in constructor order (local config first, billing status last), so a
   * failing provider stops creation before any later provider is asked.
   */
  @Override
  public CreateViewModel get() {
    return newInstance(localConfigProvider.get(), remoteConfigProvider.get(), getAllBeautyQRCodeUseCaseProvider.get(), deleteBeautyQRCodeListUseCaseProvider.get(), getBillingStatusUseCaseProvider.get());
  }

  /**
   * Static twin of the constructor that takes the same five providers in the same order, for
   * callers that prefer a factory method to new.
   */
  public static CreateViewModel_Factory create(Provider<LocalConfig> localConfigProvider,
      Provider<RemoteConfig> remoteConfigProvider,
      Provider<GetAllBeautyQRCodeUseCase> getAllBeautyQRCodeUseCaseProvider,
      Provider<DeleteBeautyQRCodeListUseCase> deleteBeautyQRCodeListUseCaseProvider,
      Provider<GetBillingStatusUseCase> getBillingStatusUseCaseProvider) {
    return new CreateViewModel_Factory(localConfigProvider, remoteConfigProvider, getAllBeautyQRCodeUseCaseProvider, deleteBeautyQRCodeListUseCaseProvider, getBillingStatusUseCaseProvider);
  }

  /**
   * Takes already-resolved dependencies, so the argument order here must match the CreateViewModel
   * constructor exactly; swapping two providers of the same type would compile but wire them
   * wrongly.
   */
  public static CreateViewModel newInstance(LocalConfig localConfig, RemoteConfig remoteConfig,
      GetAllBeautyQRCodeUseCase getAllBeautyQRCodeUseCase,
      DeleteBeautyQRCodeListUseCase deleteBeautyQRCodeListUseCase,
      GetBillingStatusUseCase getBillingStatusUseCase) {
    return new CreateViewModel(localConfig, remoteConfig, getAllBeautyQRCodeUseCase, deleteBeautyQRCodeListUseCase, getBillingStatusUseCase);
  }
}
