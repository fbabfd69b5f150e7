/*
 * Hands Dagger a new UpdateBrandColorUseCase on each get() call. The stored BrandColorRepository
 * provider is queried at that moment, and its result goes through newInstance, the one place here
 * that calls the use case constructor.
 */
package com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.domain.usecase.db.brandcolor;

import com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.core.data.db.BrandColorRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UpdateBrandColorUseCase_Factory implements Factory<UpdateBrandColorUseCase> {
  private final Provider<BrandColorRepository> repositoryProvider;

  public UpdateBrandColorUseCase_Factory(Provider<BrandColorRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public UpdateBrandColorUseCase get() {
    return newInstance(repositoryProvider.get());
  }

  public static UpdateBrandColorUseCase_Factory create(
      Provider<BrandColorRepository> repositoryProvider) {
    return new UpdateBrandColorUseCase_Factory(repositoryProvider);
  }

  /**
   * Callers that already hold a repository can call this directly and skip the provider lookup
   * that get() performs.
   */
  public static UpdateBrandColorUseCase newInstance(BrandColorRepository repository) {
    return new UpdateBrandColorUseCase(repository);
  }
}
