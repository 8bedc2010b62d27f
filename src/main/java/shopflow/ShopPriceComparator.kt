package shopflow

import com.bs.doostino.app.model.PackageResponse

/** Orders shop packages by price, cheapest first. */
class ShopPriceComparator : (PackageResponse.Package, PackageResponse.Package) -> Int {
    override fun invoke(first: PackageResponse.Package, second: PackageResponse.Package): Int =
        first.price.compareTo(second.price)
}
