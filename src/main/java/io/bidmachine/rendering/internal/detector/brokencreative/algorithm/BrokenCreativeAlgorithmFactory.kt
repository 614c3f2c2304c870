/*
 * Maps the type in the params to its detector and hands the same params on, so the detector reads
 * its threshold from them. The when has no else branch, so each type needs its own case.
 */
package io.bidmachine.rendering.internal.detector.brokencreative.algorithm

import io.bidmachine.rendering.model.BrokenCreativeAlgorithmParams
import io.bidmachine.rendering.model.BrokenCreativeAlgorithmType

object BrokenCreativeAlgorithmFactory {

    fun create(params: BrokenCreativeAlgorithmParams): BrokenCreativeAlgorithm {
        return when (params.type) {
            BrokenCreativeAlgorithmType.ColorHistogram -> ColorHistogramAlgorithm(params)
            BrokenCreativeAlgorithmType.BrightnessVariance -> BrightnessVarianceAlgorithm(params)
            BrokenCreativeAlgorithmType.EdgeDetection -> EdgeDetectionAlgorithm(params)
        }
    }

}
