package shopflow

import com.bs.doostino.app.model.PackageResponse

/** Lets a package ordering function sort a list through Collections.sort. */
class ShopComparatorAdapter(
    private val order: (PackageResponse.Package, PackageResponse.Package) -> Int,
) : Comparator<PackageResponse.Package> {
    override fun compare(first: PackageResponse.Package, second: PackageResponse.Package): Int =
        order(first, second)
}
