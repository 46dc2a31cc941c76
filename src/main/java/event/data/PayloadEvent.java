/*
 * An event carrying a messaging extension payload and product data, with a null code and default
 * priority. Equality compares against any Event through its getters. The hash folds code, payload,
 * priority and product data, in that order, by xor and multiplication by 1000003.
 */
package event.data;

import com.google.android.datatransport.Event;
import com.google.android.datatransport.EventContext;
import com.google.android.datatransport.Priority;
import com.google.android.datatransport.ProductData;
import com.google.firebase.messaging.reporting.MessagingClientEventExtension;

public final class PayloadEvent extends Event {

    /**
     * Code is always null, so equality only holds against events whose code is also null.
     */
    public final Integer code = null;
    public final Object payload;
    public final Priority priority = Priority.DEFAULT;

    public final ProductData productData;

    /**
     * The payload must be non-null, since equals and hashCode dereference it.
     */
    public PayloadEvent(MessagingClientEventExtension p, ProductIdData pi) {
        payload = p;
        productData = pi;
    }

    @Override
    public final Integer getCode() {
        return code;
    }

    @Override
    public final Object getPayload() {
        return payload;
    }

    @Override
    public final Priority getPriority() {
        return priority;
    }

    @Override
    public final ProductData getProductData() {
        return productData;
    }

    /** The event carries no context. */
    @Override
    public final EventContext getEventContext() {
        return null;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) return true;
        if (obj instanceof Event) {
            // Comparison goes through the Event getters, so another Event subclass holding the
            // same values counts as equal.
            return (code == null ? ((Event) obj).getCode() == null : code.equals(((Event) obj).getCode()))
                    && payload.equals(((Event) obj).getPayload())
                    && priority.equals(((Event) obj).getPriority())
                    && (productData == null ? ((Event) obj).getProductData() == null : productData.equals(((Event) obj).getProductData()));
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // A null code or null product data contributes 0 at its step.
        return ((((((code == null ? 0 : code.hashCode()) ^ 1000003) * 1000003)
                ^ payload.hashCode()) * 1000003)
                ^ priority.hashCode()) * 1000003
                ^ (productData == null ? 0 : productData.hashCode());
    }

    @Override
    public final String toString() {
        return "Event{code=" + code + ", payload=" + payload + ", priority=" + priority + ", productData=" + productData + "}";
    }
}
