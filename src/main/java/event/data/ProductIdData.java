/*
 * Product data holding an optional product id. It is equal to any ProductData with the same id,
 * and a null id hashes to 1000003.
 */
package event.data;

import com.google.android.datatransport.ProductData;

public final class ProductIdData extends ProductData {

    public final Integer productId;

    public ProductIdData(Integer p) {
        this.productId = p;
    }

    @Override
    public final Integer getProductId() {
        return productId;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) return true;
        if (obj instanceof ProductData) {
            // Two null ids are equal. Otherwise Integer.equals compares the values.
            return productId == null ? ((ProductData) obj).getProductId() == null : productId.equals(((ProductData) obj).getProductId());
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return (productId == null ? 0 : productId.hashCode()) ^ 1000003;
    }

    @Override
    public final String toString() {
        return "ProductData{productId=" + productId + "}";
    }
}
