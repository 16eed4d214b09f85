package com.lanbemex.ventaboletos.web.utilerias;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.URL;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;

/**
 * IPs de este servidor, para comparar con las constantes que eligen el servidor que genera las
 * corridas. Cada metodo devuelve null cuando el IP no puede obtenerse.
 */
public class IPValidatorUtileria {

	/**
	 * Servicio de metadatos de la instancia, que devuelve su IP publico. Su direccion es el ajuste
	 * (propiedad del sistema) ventaboletos.ipExterno.url; sin el, se consulta esta maquina.
	 */
	private static final String URL_IP_PUBLICO_AWS = System.getProperty("ventaboletos.ipExterno.url",
			"http://localhost/latest/meta-data/public-ipv4");

	/**
	 * Applies to connecting and to reading separately, so a missing service holds the caller for
	 * about 2 s per phase.
	 */
	private static final int TIMEOUT_MS = 2000;

	private static Logger log = Logger.getLogger(IPValidatorUtileria.class);

	private IPValidatorUtileria() {
	}

	/**
	 * IP publico de la instancia AWS donde corre el servidor; fuera de AWS es null.
	 */
	public static String getIpExternalAWS() {
		HttpURLConnection conexion = null;
		try {
			conexion = (HttpURLConnection) new URL(URL_IP_PUBLICO_AWS).openConnection();
			conexion.setConnectTimeout(TIMEOUT_MS);
			conexion.setReadTimeout(TIMEOUT_MS);
			// Any status other than 200 gives null without reading the body.
			if (conexion.getResponseCode() != HttpURLConnection.HTTP_OK) {
				return null;
			}
			BufferedReader reader = new BufferedReader(new InputStreamReader(conexion.getInputStream(), "UTF-8"));
			try {
				// Only the first line is used; an empty line or end of stream gives null.
				return StringUtils.trimToNull(reader.readLine());
			} finally {
				reader.close();
			}
		} catch (Exception e) {
			// Timeouts and connection errors are logged at info and give null, the same as a bad
			// status.
			log.info("IP externo AWS no disponible: " + e.getMessage());
			return null;
		} finally {
			if (conexion != null) {
				// Runs on every path, including the early return for a bad status.
				conexion.disconnect();
			}
		}
	}

	/**
	 * IP local del servidor (el de su nombre de host).
	 */
	public static String getIp() {
		try {
			// The result depends on how the host name resolves, and can be a loopback address.
			return InetAddress.getLocalHost().getHostAddress();
		} catch (Exception e) {
			log.error("No fue posible obtener el IP local", e);
			return null;
		}
	}
}
