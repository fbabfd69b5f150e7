/*
 * Supplies PurchaseViewModel objects to Dagger from seven Providers: local and remote config, plus
 * the billing use cases for purchase status, purchasing, product details, billing status and
 * restore. Construction only records the providers. get resolves all seven in declaration order
 * and hands them to newInstance, which calls the view model's constructor. The argument order in
 * get, create, newInstance and the constructor must all line up, so adding or reordering a
 * dependency means changing each of them in step.
 */
package com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.presentation.purchase;

import com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.core.config.LocalConfig;
import com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.core.config.RemoteConfig;
import com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.domain.usecase.billing.GetBillingStatusUseCase;
import com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.domain.usecase.billing.GetPurchaseStatusUseCase;
import com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.domain.usecase.billing.PurchaseUseCase;
import com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.domain.usecase.billing.QueryProductDetailUseCase;
import com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.domain.usecase.billing.RestorePurchaseUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PurchaseViewModel_Factory implements Factory<PurchaseViewModel> {
  /**
   * One field per constructor parameter, and none is read until get runs, so a provider that
   * cannot yet supply its value does not fail when the factory is constructed.
   */
  private final Provider<LocalConfig> localConfigProvider;

  private final Provider<GetPurchaseStatusUseCase> getPurchaseStatusUseCaseProvider;

  private final Provider<PurchaseUseCase> purchaseUseCaseProvider;

  private final Provider<QueryProductDetailUseCase> queryProductDetailUseCaseProvider;

  private final Provider<RemoteConfig> remoteConfigProvider;

  private final Provider<GetBillingStatusUseCase> getBillingStatusUseCaseProvider;

  private final Provider<RestorePurchaseUseCase> restorePurchaseUseCaseProvider;

  /**
   * Stores the references as given, with no null check; a null provider only shows up as a
   * NullPointerException when get later calls it.
   */
  public PurchaseViewModel_Factory(Provider<LocalConfig> localConfigProvider,
      Provider<GetPurchaseStatusUseCase> getPurchaseStatusUseCaseProvider,
      Provider<PurchaseUseCase> purchaseUseCaseProvider,
      Provider<QueryProductDetailUseCase> queryProductDetailUseCaseProvider,
      Provider<RemoteConfig> remoteConfigProvider,
      Provider<GetBillingStatusUseCase> getBillingStatusUseCaseProvider,
      Provider<RestorePurchaseUseCase> restorePurchaseUseCaseProvider) {
    this.localConfigProvider = localConfigProvider;
    this.getPurchaseStatusUseCaseProvider = getPurchaseStatusUseCaseProvider;
    this.purchaseUseCaseProvider = purchaseUseCaseProvider;
    this.queryProductDetailUseCaseProvider = queryProductDetailUseCaseProvider;
    this.remoteConfigProvider = remoteConfigProvider;
    this.getBillingStatusUseCaseProvider = getBillingStatusUseCaseProvider;
    this.restorePurchaseUseCaseProvider = restorePurchaseUseCaseProvider;
  }

  @Override
  public PurchaseViewModel get() {
    // Provider calls run left to right, so a failure in the purchase-status provider stops the
    // build before the five providers after it are asked. Each call requests values afresh, and
    // any sharing between view models comes from how the providers are scoped.
    return newInstance(localConfigProvider.get(), getPurchaseStatusUseCaseProvider.get(), purchaseUseCaseProvider.get(), queryProductDetailUseCaseProvider.get(), remoteConfigProvider.get(), getBillingStatusUseCaseProvider.get(), restorePurchaseUseCaseProvider.get());
  }

  /**
   * Static entry equivalent to the constructor, returning a new factory that wraps the same seven
   * providers without resolving any of them.
   */
  public static PurchaseViewModel_Factory create(Provider<LocalConfig> localConfigProvider,
      Provider<GetPurchaseStatusUseCase> getPurchaseStatusUseCaseProvider,
      Provider<PurchaseUseCase> purchaseUseCaseProvider,
      Provider<QueryProductDetailUseCase> queryProductDetailUseCaseProvider,
      Provider<RemoteConfig> remoteConfigProvider,
      Provider<GetBillingStatusUseCase> getBillingStatusUseCaseProvider,
      Provider<RestorePurchaseUseCase> restorePurchaseUseCaseProvider) {
    return new PurchaseViewModel_Factory(localConfigProvider, getPurchaseStatusUseCaseProvider, purchaseUseCaseProvider, queryProductDetailUseCaseProvider, remoteConfigProvider, getBillingStatusUseCaseProvider, restorePurchaseUseCaseProvider);
  }

  /**
   * Direct construction path for callers that already hold all seven dependencies, bypassing the
   * providers.
   */
  public static PurchaseViewModel newInstance(LocalConfig localConfig,
      GetPurchaseStatusUseCase getPurchaseStatusUseCase, PurchaseUseCase purchaseUseCase,
      QueryProductDetailUseCase queryProductDetailUseCase, RemoteConfig remoteConfig,
      GetBillingStatusUseCase getBillingStatusUseCase,
      RestorePurchaseUseCase restorePurchaseUseCase) {
    return new PurchaseViewModel(localConfig, getPurchaseStatusUseCase, purchaseUseCase, queryProductDetailUseCase, remoteConfig, getBillingStatusUseCase, restorePurchaseUseCase);
  }
}
