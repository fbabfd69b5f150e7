/*
 * Produces GetAllScannedQRCodeUseCase instances for Dagger. The constructor and create() just keep
 * the ScannedQRCodeRepository provider. The repository is fetched only inside get(), which
 * forwards it to newInstance and returns a new use case every time.
 */
package com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.domain.usecase.db.scannedqrcode;

import com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.core.data.db.ScannedQRCodeRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetAllScannedQRCodeUseCase_Factory implements Factory<GetAllScannedQRCodeUseCase> {
  /**
   * Final and read on every get(); this field is the factory's only state.
   */
  private final Provider<ScannedQRCodeRepository> scannedQRCodeRepositoryProvider;

  public GetAllScannedQRCodeUseCase_Factory(
      Provider<ScannedQRCodeRepository> scannedQRCodeRepositoryProvider) {
    this.scannedQRCodeRepositoryProvider = scannedQRCodeRepositoryProvider;
  }

  @Override
  public GetAllScannedQRCodeUseCase get() {
    return newInstance(scannedQRCodeRepositoryProvider.get());
  }

  public static GetAllScannedQRCodeUseCase_Factory create(
      Provider<ScannedQRCodeRepository> scannedQRCodeRepositoryProvider) {
    return new GetAllScannedQRCodeUseCase_Factory(scannedQRCodeRepositoryProvider);
  }

  public static GetAllScannedQRCodeUseCase newInstance(
      ScannedQRCodeRepository scannedQRCodeRepository) {
    return new GetAllScannedQRCodeUseCase(scannedQRCodeRepository);
  }
}
