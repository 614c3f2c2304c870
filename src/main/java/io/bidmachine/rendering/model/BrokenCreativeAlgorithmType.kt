package io.bidmachine.rendering.model

enum class BrokenCreativeAlgorithmType { ColorHistogram, BrightnessVariance, EdgeDetection }
