/*
 * Builds DeleteScannedCodeListUseCase instances for Dagger from a ScannedQRCodeRepository
 * provider. The constructor and create() only store the provider. get() resolves it and passes the
 * repository to newInstance, so each get() constructs a separate use case around whatever
 * repository the provider returns at that time.
 */
package com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.domain.usecase.db.scannedqrcode;

import com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.core.data.db.ScannedQRCodeRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DeleteScannedCodeListUseCase_Factory implements Factory<DeleteScannedCodeListUseCase> {
  private final Provider<ScannedQRCodeRepository> scannedQRCodeRepositoryProvider;

  public DeleteScannedCodeListUseCase_Factory(
      Provider<ScannedQRCodeRepository> scannedQRCodeRepositoryProvider) {
    this.scannedQRCodeRepositoryProvider = scannedQRCodeRepositoryProvider;
  }

  @Override
  public DeleteScannedCodeListUseCase get() {
    // Nothing is cached in this class, so whether one repository is reused across calls depends
    // only on the provider.
    return newInstance(scannedQRCodeRepositoryProvider.get());
  }

  public static DeleteScannedCodeListUseCase_Factory create(
      Provider<ScannedQRCodeRepository> scannedQRCodeRepositoryProvider) {
    return new DeleteScannedCodeListUseCase_Factory(scannedQRCodeRepositoryProvider);
  }

  public static DeleteScannedCodeListUseCase newInstance(
      ScannedQRCodeRepository scannedQRCodeRepository) {
    return new DeleteScannedCodeListUseCase(scannedQRCodeRepository);
  }
}
