/*
 * Plain bean for one payment record: the creation time as a string, a currency code, a
 * description, an in/out type, an order id, a quantity, a status, a transaction type and a user
 * id. Each field has one setter and one getter with no validation or conversion.
 */
package com.alvivik.multiplayer.entity;

public class PayRecordInfo {

    /**
     * Kept as the raw string; nothing here parses it into a date.
     */
    private String created;
    /**
     * currency, inoutType, status and transactionType are raw integer codes; this class defines no
     * constants or mapping for them.
     */
    private int currency;
    private String description;
    private int inoutType;
    private String orderId;
    /**
     * Quantity is a long, so large amounts fit without overflow where an int would not.
     */
    private long qty;
    private int status;

    private int transactionType;
    private long userId;



    public void setCreated(String created) {
         this.created = created;
     }
     public String getCreated() {
         return created;
     }

    public void setCurrency(int currency) {
         this.currency = currency;
     }
     public int getCurrency() {
         return currency;
     }

    public void setDescription(String description) {
         this.description = description;
     }
     public String getDescription() {
         return description;
     }

    public void setInoutType(int inoutType) {
         this.inoutType = inoutType;
     }
     public int getInoutType() {
         return inoutType;
     }

    public void setOrderId(String orderId) {
         this.orderId = orderId;
     }
     public String getOrderId() {
         return orderId;
     }

    public void setQty(long qty) {
         this.qty = qty;
     }
     public long getQty() {
         return qty;
     }

    public void setStatus(int status) {
         this.status = status;
     }
     public int getStatus() {
         return status;
     }

    public void setTransactionType(int transactionType) {
         this.transactionType = transactionType;
     }
     public int getTransactionType() {
         return transactionType;
     }

    public void setUserId(long userId) {
         this.userId = userId;
     }
     public long getUserId() {
         return userId;
     }

}
