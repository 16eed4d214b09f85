package solsatec;

/**
 * Falla de una requisicion HTTP: el mensaje dice la direccion o el estado que fallo.
 */
public class RequisicionException extends Exception {

	/**
	 * Fixed so that serialized instances stay readable by builds that keep the same fields.
	 */
	private static final long serialVersionUID = 1L;

	public RequisicionException(String mensaje) {
		super(mensaje);
	}

}
