/*
 * Gives Dagger DeleteScannedCodeUseCase objects on demand. The factory holds a single
 * ScannedQRCodeRepository provider. Each get() pulls a repository from it and wraps it through
 * newInstance, and the factory keeps no state beyond that provider field.
 */
package com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.domain.usecase.db.scannedqrcode;

import com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.core.data.db.ScannedQRCodeRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DeleteScannedCodeUseCase_Factory implements Factory<DeleteScannedCodeUseCase> {
  private final Provider<ScannedQRCodeRepository> scannedQRCodeRepositoryProvider;

  public DeleteScannedCodeUseCase_Factory(
      Provider<ScannedQRCodeRepository> scannedQRCodeRepositoryProvider) {
    this.scannedQRCodeRepositoryProvider = scannedQRCodeRepositoryProvider;
  }

  @Override
  public DeleteScannedCodeUseCase get() {
    return newInstance(scannedQRCodeRepositoryProvider.get());
  }

  public static DeleteScannedCodeUseCase_Factory create(
      Provider<ScannedQRCodeRepository> scannedQRCodeRepositoryProvider) {
    return new DeleteScannedCodeUseCase_Factory(scannedQRCodeRepositoryProvider);
  }

  /**
   * Static, so the use case can be built from a ready repository without first creating a factory
   * or a provider.
   */
  public static DeleteScannedCodeUseCase newInstance(
      ScannedQRCodeRepository scannedQRCodeRepository) {
    return new DeleteScannedCodeUseCase(scannedQRCodeRepository);
  }
}
