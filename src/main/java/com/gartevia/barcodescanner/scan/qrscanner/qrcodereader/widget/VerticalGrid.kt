/*
 * A custom Layout that measures every child against one cell width, splits the children into rows
 * of that many columns, and stacks the rows from the top.
 */
package com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.widget

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.Layout

/**
 * Lays its children out row by row in equal-width columns; each row is as tall as its tallest
 * child.
 */
@Composable
fun VerticalGrid(modifier: Modifier = Modifier, columns: Int, content: @Composable () -> Unit) {
    Layout(content = content, modifier = modifier) { measurables, constraints ->
        val cellWidth = constraints.maxWidth / columns
        val placeables = measurables.map { it.measure(constraints.copy(minWidth = 0, maxWidth = cellWidth, minHeight = 0)) }
        val rows = placeables.chunked(columns)
        val heights = rows.map { row -> row.maxOf { it.height } }
        // The reported height is the sum of the row heights, clamped to the incoming minimum and
        // maximum. A short last row leaves its remaining cells empty.
        layout(constraints.maxWidth, heights.sum().coerceIn(constraints.minHeight, constraints.maxHeight)) {
            var y = 0
            rows.forEachIndexed { index, row ->
                row.forEachIndexed { column, placeable ->
                    placeable.placeRelative(column * cellWidth + (cellWidth - placeable.width) / 2, y)
                }
                y += heights[index]
            }
        }
    }
}
