// Stand-in for the not-served UI library's factory of HttpClient, one shared instance.
package network;

public class HttpClient_Factory extends core.Factory<HttpClient> {
    public interface InstanceHolder {
        HttpClient_Factory INSTANCE = new HttpClient_Factory();
    }

    HttpClient_Factory() {
        super(HttpClient::new);
    }
}
