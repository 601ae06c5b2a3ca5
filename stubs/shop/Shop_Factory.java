// Stand-in for the not-served UI library's factory of Shop.
package shop;

public class Shop_Factory extends core.Factory<Shop> {
    public Shop_Factory(javax.inject.Provider... p) {
        super(Shop::new, (Object[]) p);
    }
}
