/*
 * Adds two relative line segments and a close to a Compose PathBuilder, then returns the builder's
 * accumulated nodes.
 */
package evbelor.vfito;

import androidx.compose.ui.graphics.vector.PathBuilder;

import java.util.List;

public final class PathBuilderHelper {

    public static List buildRelativePath(PathBuilder builder, float lineX, float lineY, float relLineX, float relLineY) {
        PathBuilder pathBuilder = builder;
        pathBuilder.lineToRelative(lineX, lineY);
        pathBuilder.lineToRelative(relLineX, relLineY);
        pathBuilder.close();
        // The list also holds any nodes added to the builder before this call.
        return pathBuilder.getNodes();
    }
}
