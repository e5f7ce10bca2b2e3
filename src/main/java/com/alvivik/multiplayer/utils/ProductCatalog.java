/*
 * Fixed in-app product tables for two subscription tiers. Each table is built once on first
 * request and cached in the singleton. Every entry pairs a float price with a store SKU and a
 * display label. Each tier lists four terms in the order month, quarter, half year and year, so a
 * list index picks the term.
 */
package com.alvivik.multiplayer.utils;

import java.util.ArrayList;
import java.util.List;

public class ProductCatalog {

    /**
     * Created lazily by getInstance and kept for the process, so the cached lists live on between
     * callers.
     */
    private static ProductCatalog instance = null;

    List<Product> vipProducts = null;
    List<Product> vipPlusProducts = null;
    List<Product> extraProducts = null;

    public static ProductCatalog getInstance() {
        if (instance == null) {
            instance = new ProductCatalog();
        }
        return instance;
    }

    public List<Product> getVipProducts() {

        // Built only on the first call; later calls return the same list object, so any change a
        // caller makes is seen by all callers.
        if (vipProducts == null) {
            Product p = null;

            vipProducts = new ArrayList<Product>();

            p = new Product();
            // Price and label are separate values; changing one does not update the other.
            p.price = 1.99f;
            p.sku = "prop.vip.price.31";
            p.label = "1.99 $ / Month";
            vipProducts.add(p);

            p = new Product();
            p.price = 5.00f;
            p.sku = "prop.vip.price.93";
            p.label = "5 $ / quarter";
            vipProducts.add(p);

            p = new Product();
            p.price = 9.00f;
            p.sku = "prop.vip.price.186";
            p.label = "9 $/ halfyear";
            vipProducts.add(p);

            p = new Product();
            p.price = 16.00f;
            p.sku = "prop.vip.price.372";
            p.label = "16 $/ year";
            vipProducts.add(p);
        }

        return vipProducts;
    }

    public List<Product> getVipPlusProducts() {

        // Same lazy build as the VIP list, with the same four SKU suffixes and higher prices.
        if (vipPlusProducts == null) {
            Product p = null;

            vipPlusProducts = new ArrayList<Product>();

            p = new Product();
            p.price = 3.99f;
            p.sku = "prop.vipplus.price.31";
            p.label = "3.99 $/ Month";
            vipPlusProducts.add(p);

            p = new Product();
            p.price = 10.00f;
            p.sku = "prop.vipplus.price.93";
            p.label = "10 $/ quarter";
            vipPlusProducts.add(p);

            p = new Product();
            p.price = 19.00f;
            p.sku = "prop.vipplus.price.186";
            p.label = "19 $/ halfyear";
            vipPlusProducts.add(p);

            p = new Product();
            p.price = 35.00f;
            p.sku = "prop.vipplus.price.372";
            p.label = "35 $/ year";
            vipPlusProducts.add(p);
        }

        return vipPlusProducts;
    }

    /**
     * An inner, non-static class, so each Product is tied to a catalog instance; the getters
     * create them.
     */
    public class Product {
        public float price;
        public String sku;
        public String label;
    }
}
