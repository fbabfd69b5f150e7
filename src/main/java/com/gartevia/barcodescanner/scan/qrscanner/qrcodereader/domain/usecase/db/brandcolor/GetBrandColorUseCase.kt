/*
 * Reads the full brand color list from the repository in one suspending call and returns it as a
 * List, not a Flow.
 */
package com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.domain.usecase.db.brandcolor

import com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.core.data.db.BrandColorRepository
import com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.core.data.vo.BrandColor
import javax.inject.Inject

class GetBrandColorUseCase @Inject constructor(private val repository: BrandColorRepository) {

    suspend operator fun invoke(): List<BrandColor> = repository.getAll()

}
