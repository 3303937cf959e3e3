// Part of the Play Billing stand-in (see com.android.billingclient.api.BillingClient).
package billing;

public class QueryPurchasesParams {
  private final String productType;

  private QueryPurchasesParams(String productType) {
    this.productType = productType;
  }

  public String getProductType() {
    return productType;
  }

  public static Builder newBuilder() {
    return new Builder();
  }

  public static class Builder {
    private String productType;

    public Builder setProductType(String productType) {
      this.productType = productType;
      return this;
    }

    public QueryPurchasesParams build() {
      // A null product type is kept here, while Play Billing's builder throws.
      return new QueryPurchasesParams(productType);
    }
  }
}
