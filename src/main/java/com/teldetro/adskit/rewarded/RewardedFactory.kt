/*
 * Chooses which Rewarded implementation to create from the settings held by an AdsKitViewModel. A
 * Facebook ad provider always yields FacebookReward. Otherwise the choice depends on the platform:
 * HMS gives HuaweiReward and any other value gives GoogleReward. A null adId is passed on as an
 * empty string.
 */
package com.teldetro.adskit.rewarded

import com.teldetro.adskit.AdsKitViewModel
import com.teldetro.adskit.rewarded.base.Rewarded
import com.teldetro.adskit.rewarded.facebook.FacebookReward
import com.teldetro.adskit.rewarded.google.GoogleReward
import com.teldetro.adskit.rewarded.huawei.HuaweiReward
import com.teldetro.adskit.utils.AdProvider
import com.teldetro.adskit.utils.getAvailablePlatform
import com.teldetro.adskit.utils.PlatformType

object RewardedFactory {
    fun createRewarded(viewModel: AdsKitViewModel): Rewarded {
        // platformType wins over detection; e.g. platformType null and a detected platform of HMS,
        // with a non-Facebook provider, gives HuaweiReward. If both are null, the else branch runs
        // and context!! throws.
        return when (viewModel.platformType ?: viewModel.context?.getAvailablePlatform()) {
            PlatformType.HMS -> {
                if (viewModel.adProvider == AdProvider.FACEBOOK)
                    FacebookReward(viewModel.context!!, viewModel.adId.orEmpty())
                else
                    HuaweiReward(viewModel.context!!, viewModel.adId.orEmpty())
            }
            else -> {
                if (viewModel.adProvider == AdProvider.FACEBOOK)
                    FacebookReward(viewModel.context!!, viewModel.adId.orEmpty())
                else
                    GoogleReward(viewModel.context!!, viewModel.adId.orEmpty())
            }
        }
    }
}
