/*
 * Supplies GetScannedQRCodeByIdUseCase objects to Dagger. The single ScannedQRCodeRepository
 * provider is resolved lazily in get(), and the repository it returns is passed to newInstance. A
 * factory can therefore be built before any repository is obtained, and each get() builds its own
 * use case.
 */
package com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.domain.usecase.db.scannedqrcode;

import com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.core.data.db.ScannedQRCodeRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetScannedQRCodeByIdUseCase_Factory implements Factory<GetScannedQRCodeByIdUseCase> {
  private final Provider<ScannedQRCodeRepository> scannedQRCodeRepositoryProvider;

  public GetScannedQRCodeByIdUseCase_Factory(
      Provider<ScannedQRCodeRepository> scannedQRCodeRepositoryProvider) {
    this.scannedQRCodeRepositoryProvider = scannedQRCodeRepositoryProvider;
  }

  @Override
  public GetScannedQRCodeByIdUseCase get() {
    // One provider call per get(); whether the repositories differ between calls is up to the
    // provider.
    return newInstance(scannedQRCodeRepositoryProvider.get());
  }

  public static GetScannedQRCodeByIdUseCase_Factory create(
      Provider<ScannedQRCodeRepository> scannedQRCodeRepositoryProvider) {
    return new GetScannedQRCodeByIdUseCase_Factory(scannedQRCodeRepositoryProvider);
  }

  public static GetScannedQRCodeByIdUseCase newInstance(
      ScannedQRCodeRepository scannedQRCodeRepository) {
    return new GetScannedQRCodeByIdUseCase(scannedQRCodeRepository);
  }
}
