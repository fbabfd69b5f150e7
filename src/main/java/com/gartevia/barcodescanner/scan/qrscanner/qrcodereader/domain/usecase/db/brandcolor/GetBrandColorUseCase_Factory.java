/*
 * Supplies GetBrandColorUseCase objects to Dagger by wrapping a BrandColorRepository provider.
 * Each get() asks the provider for a repository and hands it to newInstance, so every call yields
 * a new use case.
 */
package com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.domain.usecase.db.brandcolor;

import com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.core.data.db.BrandColorRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetBrandColorUseCase_Factory implements Factory<GetBrandColorUseCase> {
  private final Provider<BrandColorRepository> repositoryProvider;

  public GetBrandColorUseCase_Factory(Provider<BrandColorRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public GetBrandColorUseCase get() {
    // The repository is resolved here rather than in the constructor, so building the factory
    // never touches the provider.
    return newInstance(repositoryProvider.get());
  }

  public static GetBrandColorUseCase_Factory create(
      Provider<BrandColorRepository> repositoryProvider) {
    return new GetBrandColorUseCase_Factory(repositoryProvider);
  }

  public static GetBrandColorUseCase newInstance(BrandColorRepository repository) {
    return new GetBrandColorUseCase(repository);
  }
}
