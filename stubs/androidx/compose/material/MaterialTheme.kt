// Stand-in for Compose Material's theme (androidx.compose.material.MaterialTheme; the library is not served): the
// theme a host wraps its content in. No Material composable is in the tree, so there are no theme values to provide.
package androidx.compose.material

import androidx.compose.runtime.Composable

@Composable
fun MaterialTheme(content: @Composable () -> Unit) {
    content()
}
