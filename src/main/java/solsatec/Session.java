package solsatec;

/**
 * Sesion del usuario en el punto de venta: mientras esta abierta, sus parametros de log viajan en
 * cada requisicion como "printLog". Antes de abrirla, getInstace devuelve null y las requisiciones
 * van sin esos parametros.
 */
public class Session {

	private static Session instancia;

	private final String logParameters;

	private Session(String logParameters) {
		this.logParameters = logParameters;
	}

	/**
	 * Abre la sesion del proceso con los parametros de log dados, en lugar de la anterior.
	 */
	public static synchronized Session abrir(String logParameters) {
		// Replaces any open session, so requests sent after this carry the new log parameters.
		instancia = new Session(logParameters);
		return instancia;
	}

	/**
	 * Returns null until abrir is first called.
	 */
	public static synchronized Session getInstace() {
		return instancia;
	}

	public String getLogParameters() {
		return logParameters;
	}

}
