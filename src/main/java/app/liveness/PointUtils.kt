/*
 * Gives the squared Euclidean distance between two points without taking the square root; for
 * (0,0) and (3,4) it returns 25.
 */
package app.liveness

import android.graphics.PointF

object PointUtils {
    @JvmStatic
    fun squaredDistance(a: PointF, b: PointF): Float {
        val dx = a.x - b.x
        val dy = a.y - b.y
        return dx * dx + dy * dy
    }
}
