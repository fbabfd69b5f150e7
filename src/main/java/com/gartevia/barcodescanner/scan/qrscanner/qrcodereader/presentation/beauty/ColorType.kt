/*
 * Names which template colour the shared dialog is editing; None means no target.
 */
package com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.presentation.beauty

enum class ColorType { None, Background, Pixel, EyeFrame, EyeBall, Border, GradientStart, GradientEnd, LabelBackground, Label }
