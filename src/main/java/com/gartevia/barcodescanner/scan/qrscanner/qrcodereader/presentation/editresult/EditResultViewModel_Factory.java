/*
 * Supplies EditResultViewModel instances for Dagger from five providers: local and remote
 * configuration, the beauty QR code lookup by id, the QR text cache writer and the rate-us status
 * updater. The providers are stored by create or by the constructor. Each call to get() resolves
 * every provider once and passes the values to the static newInstance, which invokes the view
 * model constructor. A caller that already holds the dependencies can use newInstance and skip the
 * providers.
 */
package com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.presentation.editresult;

import com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.core.config.LocalConfig;
import com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.core.config.RemoteConfig;
import com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.domain.usecase.AddQRTextCacheUseCase;
import com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.domain.usecase.UpdateShowRateUsStatusUseCase;
import com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.domain.usecase.db.beautyqrcode.GetBeautyQRCodeByIdUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class EditResultViewModel_Factory implements Factory<EditResultViewModel> {
  /**
   * The fields are final and assigned only in the constructor; nothing is resolved until get() is
   * called.
   */
  private final Provider<LocalConfig> localConfigProvider;

  private final Provider<RemoteConfig> remoteConfigProvider;

  private final Provider<GetBeautyQRCodeByIdUseCase> getBeautyQRCodeByIdUseCaseProvider;

  private final Provider<AddQRTextCacheUseCase> addQRTextCacheUseCaseProvider;

  private final Provider<UpdateShowRateUsStatusUseCase> updateShowRateUsStatusUseCaseProvider;

  public EditResultViewModel_Factory(Provider<LocalConfig> localConfigProvider,
      Provider<RemoteConfig> remoteConfigProvider,
      Provider<GetBeautyQRCodeByIdUseCase> getBeautyQRCodeByIdUseCaseProvider,
      Provider<AddQRTextCacheUseCase> addQRTextCacheUseCaseProvider,
      Provider<UpdateShowRateUsStatusUseCase> updateShowRateUsStatusUseCaseProvider) {
    this.localConfigProvider = localConfigProvider;
    this.remoteConfigProvider = remoteConfigProvider;
    this.getBeautyQRCodeByIdUseCaseProvider = getBeautyQRCodeByIdUseCaseProvider;
    this.addQRTextCacheUseCaseProvider = addQRTextCacheUseCaseProvider;
    this.updateShowRateUsStatusUseCaseProvider = updateShowRateUsStatusUseCaseProvider;
  }

  @Override
  public EditResultViewModel get() {
    // All five providers are resolved in declaration order on each call. If any provider throws,
    // the exception propagates and no view model is built.
    return newInstance(localConfigProvider.get(), remoteConfigProvider.get(), getBeautyQRCodeByIdUseCaseProvider.get(), addQRTextCacheUseCaseProvider.get(), updateShowRateUsStatusUseCaseProvider.get());
  }

  public static EditResultViewModel_Factory create(Provider<LocalConfig> localConfigProvider,
      Provider<RemoteConfig> remoteConfigProvider,
      Provider<GetBeautyQRCodeByIdUseCase> getBeautyQRCodeByIdUseCaseProvider,
      Provider<AddQRTextCacheUseCase> addQRTextCacheUseCaseProvider,
      Provider<UpdateShowRateUsStatusUseCase> updateShowRateUsStatusUseCaseProvider) {
    return new EditResultViewModel_Factory(localConfigProvider, remoteConfigProvider, getBeautyQRCodeByIdUseCaseProvider, addQRTextCacheUseCaseProvider, updateShowRateUsStatusUseCaseProvider);
  }

  public static EditResultViewModel newInstance(LocalConfig localConfig,
      RemoteConfig remoteConfig, GetBeautyQRCodeByIdUseCase getBeautyQRCodeByIdUseCase,
      AddQRTextCacheUseCase addQRTextCacheUseCase,
      UpdateShowRateUsStatusUseCase updateShowRateUsStatusUseCase) {
    // This is a positional call, so the argument order must match the EditResultViewModel
    // constructor. It mirrors the parameter order of create and the constructor above, and
    // changing one of them means changing all of them.
    return new EditResultViewModel(localConfig, remoteConfig, getBeautyQRCodeByIdUseCase, addQRTextCacheUseCase, updateShowRateUsStatusUseCase);
  }
}
