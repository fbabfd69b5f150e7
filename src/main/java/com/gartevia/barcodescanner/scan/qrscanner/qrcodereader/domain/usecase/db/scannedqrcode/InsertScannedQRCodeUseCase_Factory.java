/*
 * Creates InsertScannedQRCodeUseCase instances for Dagger from a ScannedQRCodeRepository provider.
 * get() looks the repository up through the provider and passes it to newInstance, the only place
 * here that invokes the use case constructor, giving a new object per call.
 */
package com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.domain.usecase.db.scannedqrcode;

import com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.core.data.db.ScannedQRCodeRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class InsertScannedQRCodeUseCase_Factory implements Factory<InsertScannedQRCodeUseCase> {
  private final Provider<ScannedQRCodeRepository> scannedQRCodeRepositoryProvider;

  public InsertScannedQRCodeUseCase_Factory(
      Provider<ScannedQRCodeRepository> scannedQRCodeRepositoryProvider) {
    this.scannedQRCodeRepositoryProvider = scannedQRCodeRepositoryProvider;
  }

  @Override
  public InsertScannedQRCodeUseCase get() {
    return newInstance(scannedQRCodeRepositoryProvider.get());
  }

  public static InsertScannedQRCodeUseCase_Factory create(
      Provider<ScannedQRCodeRepository> scannedQRCodeRepositoryProvider) {
    // The provider is stored as is, so any failure from it surfaces later, when get() runs, not
    // here.
    return new InsertScannedQRCodeUseCase_Factory(scannedQRCodeRepositoryProvider);
  }

  public static InsertScannedQRCodeUseCase newInstance(
      ScannedQRCodeRepository scannedQRCodeRepository) {
    return new InsertScannedQRCodeUseCase(scannedQRCodeRepository);
  }
}
