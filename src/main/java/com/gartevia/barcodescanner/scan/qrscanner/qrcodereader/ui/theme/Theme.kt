/*
 * Defines the app's only color scheme, a light Material 3 one, and QRCodeTheme, which applies it
 * to its content. Roles not set here keep lightColorScheme's defaults. No dark scheme exists, so
 * the theme looks the same when the system is in dark mode.
 */
package com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.ui.theme

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

/**
 * background and surface share one value, as do onBackground and onSurface, so plain surfaces
 * blend into the page unless a container role is used.
 */
private val colorScheme = lightColorScheme(
    primary = Color(0xFF2D67F8),
    onPrimary = Color.White,
    primaryContainer = Color(0xFFDCE5FF),
    onPrimaryContainer = Color(0xFF0A1A4A),
    inversePrimary = Color(0xFFB4C8FF),
    secondary = Color(0xFF5B6478),
    secondaryContainer = Color(0xFFE1E6F4),
    onSecondaryContainer = Color(0xFF181C25),
    tertiary = Color(0xFFF5A623),
    tertiaryContainer = Color(0xFFFFE7C2),
    background = Color(0xFFF6F7FB),
    onBackground = Color(0xFF1A1C20),
    surface = Color(0xFFF6F7FB),
    onSurface = Color(0xFF1A1C20),
    surfaceVariant = Color(0xFFE6E8EF),
    onSurfaceVariant = Color(0xFF44474F),
    surfaceDim = Color(0xFFDADCE3),
    surfaceContainerLowest = Color.White,
    surfaceContainerLow = Color(0xFFF0F2F8),
    surfaceContainer = Color(0xFFEAECF3),
    surfaceContainerHighest = Color(0xFFDFE1E9),
    inverseOnSurface = Color(0xFFF1F0F4),
    outline = Color(0xFF8A8F9C),
    outlineVariant = Color(0xFFD0D3DC),
    error = Color(0xFFD93025),
    onError = Color.White,
)

@Composable
fun QRCodeTheme(content: @Composable () -> Unit) {
    MaterialTheme(colorScheme = colorScheme, content = content)
}
