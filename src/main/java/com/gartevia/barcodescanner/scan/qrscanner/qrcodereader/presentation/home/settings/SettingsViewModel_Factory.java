/*
 * Builds SettingsViewModel objects for Dagger from three injected Providers: a local config, a
 * remote config and a billing-status use case. The constructor and create only store the
 * providers, and nothing is resolved until get is called. get then pulls one value from each
 * provider and passes them to newInstance in the order the view model's constructor expects.
 */
package com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.presentation.home.settings;

import com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.core.config.LocalConfig;
import com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.core.config.RemoteConfig;
import com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.domain.usecase.billing.GetBillingStatusUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SettingsViewModel_Factory implements Factory<SettingsViewModel> {
  private final Provider<LocalConfig> localConfigProvider;

  private final Provider<RemoteConfig> remoteConfigProvider;

  private final Provider<GetBillingStatusUseCase> getBillingStatusUseCaseProvider;

  public SettingsViewModel_Factory(Provider<LocalConfig> localConfigProvider,
      Provider<RemoteConfig> remoteConfigProvider,
      Provider<GetBillingStatusUseCase> getBillingStatusUseCaseProvider) {
    this.localConfigProvider = localConfigProvider;
    this.remoteConfigProvider = remoteConfigProvider;
    this.getBillingStatusUseCaseProvider = getBillingStatusUseCaseProvider;
  }

  @Override
  public SettingsViewModel get() {
    // Each call asks every provider again, so whether two view models share a dependency depends
    // on how that provider is scoped, not on this factory.
    return newInstance(localConfigProvider.get(), remoteConfigProvider.get(), getBillingStatusUseCaseProvider.get());
  }

  public static SettingsViewModel_Factory create(Provider<LocalConfig> localConfigProvider,
      Provider<RemoteConfig> remoteConfigProvider,
      Provider<GetBillingStatusUseCase> getBillingStatusUseCaseProvider) {
    return new SettingsViewModel_Factory(localConfigProvider, remoteConfigProvider, getBillingStatusUseCaseProvider);
  }

  /**
   * Skips the providers entirely, so callers that already hold the three objects can build the
   * view model directly.
   */
  public static SettingsViewModel newInstance(LocalConfig localConfig, RemoteConfig remoteConfig,
      GetBillingStatusUseCase getBillingStatusUseCase) {
    return new SettingsViewModel(localConfig, remoteConfig, getBillingStatusUseCase);
  }
}
