package solsatec;

import org.apache.commons.httpclient.HttpClient;
import org.apache.commons.httpclient.MultiThreadedHttpConnectionManager;

/**
 * El cliente HTTP que comparten todas las requisiciones: se crea en la primera llamada, con un
 * administrador de conexiones que admite varios hilos a la vez.
 */
public class ClienteRequisicionHttp {

	private static HttpClient instancia;

	/**
	 * The method is synchronized, so concurrent first calls still create a single client. Every
	 * later call returns that same instance.
	 */
	public static synchronized HttpClient getInstancia() {
		if (instancia == null) {
			instancia = new HttpClient(new MultiThreadedHttpConnectionManager());
		}
		return instancia;
	}

}
