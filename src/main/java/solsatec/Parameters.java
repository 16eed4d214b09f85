package solsatec;

import org.apache.commons.httpclient.UsernamePasswordCredentials;

/**
 * Destino de una requisicion y, si la maquina sale por un proxy, sus datos: se leen de las
 * propiedades de sistema de Java http.proxyHost, http.proxyPort, http.proxyUser y
 * http.proxyPassword.
 */
public class Parameters {

	private String httpSite;
	private String proxy = System.getProperty("http.proxyHost");
	/**
	 * The port is read when the object is built. An unset http.proxyPort gives 80, and a
	 * non-numeric one throws NumberFormatException from the constructor.
	 */
	private int proxyPort = Integer.parseInt(System.getProperty("http.proxyPort", "80"));
	private String usuario = System.getProperty("http.proxyUser");
	private String password = System.getProperty("http.proxyPassword");

	public String getHttpSite() {
		return httpSite;
	}

	public void setHttpSite(String httpSite) {
		this.httpSite = httpSite;
	}

	/**
	 * Usuario y password del proxy, o null cuando no se informo usuario.
	 */
	public UsernamePasswordCredentials getCredentials() {
		// password is null when http.proxyUser is set without http.proxyPassword.
		return usuario == null ? null : new UsernamePasswordCredentials(usuario, password);
	}

	public boolean isProxied() {
		// A proxy host made only of spaces counts as no proxy.
		return proxy != null && proxy.trim().length() > 0;
	}

	public String getProxy() {
		return proxy;
	}

	public int getProxyPort() {
		return proxyPort;
	}

}
