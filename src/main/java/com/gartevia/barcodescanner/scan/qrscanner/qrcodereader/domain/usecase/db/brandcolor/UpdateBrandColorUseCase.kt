package com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.domain.usecase.db.brandcolor

import com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.core.data.db.BrandColorRepository
import com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.core.data.vo.BrandColor
import javax.inject.Inject

class UpdateBrandColorUseCase @Inject constructor(private val repository: BrandColorRepository) {

    /**
     * brandColorList is passed whole to updateAll in a single call; this call does not suspend.
     */
    operator fun invoke(brandColorList: List<BrandColor>) = repository.updateAll(brandColorList)

}
