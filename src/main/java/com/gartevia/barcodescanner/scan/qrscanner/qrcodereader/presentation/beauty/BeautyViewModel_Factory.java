/*
 * Builds BeautyViewModel instances for Dagger from seven dependency providers: local
 * configuration, the QR text cache reader, the brand color reader, the beauty QR code inserter,
 * the two finish-ad use cases and the billing status reader. The providers are stored by the
 * constructor or by create. Each call to get() asks every provider for a value and hands the
 * results to newInstance, which calls the view model constructor. Because newInstance is static, a
 * caller that already holds the resolved dependencies can build the view model without any
 * providers.
 */
package com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.presentation.beauty;

import com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.core.config.LocalConfig;
import com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.domain.usecase.GetQRTextCacheUseCase;
import com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.domain.usecase.ads.GetFinishAdsUseCase;
import com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.domain.usecase.ads.LoadFinishAdsUseCase;
import com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.domain.usecase.billing.GetBillingStatusUseCase;
import com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.domain.usecase.db.beautyqrcode.InsertBeautyQRCodeUseCase;
import com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.domain.usecase.db.brandcolor.GetBrandColorUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BeautyViewModel_Factory implements Factory<BeautyViewModel> {
  /**
   * The seven provider fields are assigned once in the constructor and never reassigned; only
   * get() reads them, so no provider is asked for anything until a view model is requested.
   */
  private final Provider<LocalConfig> localConfigProvider;

  private final Provider<GetQRTextCacheUseCase> getQRTextCacheUseCaseProvider;

  private final Provider<GetBrandColorUseCase> getBrandColorUseCaseProvider;

  private final Provider<InsertBeautyQRCodeUseCase> insertBeautyQRCodeUseCaseProvider;

  private final Provider<LoadFinishAdsUseCase> loadFinishAdsUseCaseProvider;

  private final Provider<GetFinishAdsUseCase> getFinishAdsUseCaseProvider;

  private final Provider<GetBillingStatusUseCase> getBillingStatusUseCaseProvider;

  /**
   * The constructor stores the providers without calling them, so building the factory does not
   * resolve any dependency up front.
   */
  public BeautyViewModel_Factory(Provider<LocalConfig> localConfigProvider,
      Provider<GetQRTextCacheUseCase> getQRTextCacheUseCaseProvider,
      Provider<GetBrandColorUseCase> getBrandColorUseCaseProvider,
      Provider<InsertBeautyQRCodeUseCase> insertBeautyQRCodeUseCaseProvider,
      Provider<LoadFinishAdsUseCase> loadFinishAdsUseCaseProvider,
      Provider<GetFinishAdsUseCase> getFinishAdsUseCaseProvider,
      Provider<GetBillingStatusUseCase> getBillingStatusUseCaseProvider) {
    this.localConfigProvider = localConfigProvider;
    this.getQRTextCacheUseCaseProvider = getQRTextCacheUseCaseProvider;
    this.getBrandColorUseCaseProvider = getBrandColorUseCaseProvider;
    this.insertBeautyQRCodeUseCaseProvider = insertBeautyQRCodeUseCaseProvider;
    this.loadFinishAdsUseCaseProvider = loadFinishAdsUseCaseProvider;
    this.getFinishAdsUseCaseProvider = getFinishAdsUseCaseProvider;
    this.getBillingStatusUseCaseProvider = getBillingStatusUseCaseProvider;
  }

  @Override
  public BeautyViewModel get() {
    // Each call resolves all seven providers again, in the order listed. Whether two view models
    // share a use case instance depends on how those providers are scoped, not on this method.
    return newInstance(localConfigProvider.get(), getQRTextCacheUseCaseProvider.get(), getBrandColorUseCaseProvider.get(), insertBeautyQRCodeUseCaseProvider.get(), loadFinishAdsUseCaseProvider.get(), getFinishAdsUseCaseProvider.get(), getBillingStatusUseCaseProvider.get());
  }

  /**
   * Static entry point that does the same as the constructor. Its parameters are in the same
   * order, which is also the order newInstance and the BeautyViewModel constructor expect.
   */
  public static BeautyViewModel_Factory create(Provider<LocalConfig> localConfigProvider,
      Provider<GetQRTextCacheUseCase> getQRTextCacheUseCaseProvider,
      Provider<GetBrandColorUseCase> getBrandColorUseCaseProvider,
      Provider<InsertBeautyQRCodeUseCase> insertBeautyQRCodeUseCaseProvider,
      Provider<LoadFinishAdsUseCase> loadFinishAdsUseCaseProvider,
      Provider<GetFinishAdsUseCase> getFinishAdsUseCaseProvider,
      Provider<GetBillingStatusUseCase> getBillingStatusUseCaseProvider) {
    return new BeautyViewModel_Factory(localConfigProvider, getQRTextCacheUseCaseProvider, getBrandColorUseCaseProvider, insertBeautyQRCodeUseCaseProvider, loadFinishAdsUseCaseProvider, getFinishAdsUseCaseProvider, getBillingStatusUseCaseProvider);
  }

  public static BeautyViewModel newInstance(LocalConfig localConfig,
      GetQRTextCacheUseCase getQRTextCacheUseCase, GetBrandColorUseCase getBrandColorUseCase,
      InsertBeautyQRCodeUseCase insertBeautyQRCodeUseCase, LoadFinishAdsUseCase loadFinishAdsUseCase,
      GetFinishAdsUseCase getFinishAdsUseCase, GetBillingStatusUseCase getBillingStatusUseCase) {
    // Arguments are passed by position. If a BeautyViewModel constructor parameter is added or
    // reordered, the same change is needed here, in get(), in create and in the constructor.
    return new BeautyViewModel(localConfig, getQRTextCacheUseCase, getBrandColorUseCase, insertBeautyQRCodeUseCase, loadFinishAdsUseCase, getFinishAdsUseCase, getBillingStatusUseCase);
  }
}
