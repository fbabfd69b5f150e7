/*
 * Supplies EditViewModel instances for Dagger, each built with one AddQRTextCacheUseCase taken
 * from the stored provider when get() runs. newInstance lets a caller pass that use case in
 * directly.
 */
package com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.presentation.edit;

import com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.domain.usecase.AddQRTextCacheUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class EditViewModel_Factory implements Factory<EditViewModel> {
  private final Provider<AddQRTextCacheUseCase> addQRTextCacheUseCaseProvider;

  public EditViewModel_Factory(Provider<AddQRTextCacheUseCase> addQRTextCacheUseCaseProvider) {
    this.addQRTextCacheUseCaseProvider = addQRTextCacheUseCaseProvider;
  }

  @Override
  public EditViewModel get() {
    // The provider is asked for a value on every call, so whether the use case is fresh or shared
    // comes from its own binding, not from this factory.
    return newInstance(addQRTextCacheUseCaseProvider.get());
  }

  public static EditViewModel_Factory create(
      Provider<AddQRTextCacheUseCase> addQRTextCacheUseCaseProvider) {
    return new EditViewModel_Factory(addQRTextCacheUseCaseProvider);
  }

  public static EditViewModel newInstance(AddQRTextCacheUseCase addQRTextCacheUseCase) {
    return new EditViewModel(addQRTextCacheUseCase);
  }
}
