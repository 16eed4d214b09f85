/*
 * Sends form-encoded POST requests through commons-httpclient and returns the deserialized reply
 * as an InputStream or String, and on the serving side writes replies in the matching serialized
 * form. Callers supply parameters either as "name=value" strings or through a servlet request's
 * parameters and String attributes. Each path gathers them into a Hashtable and ends in
 * executeRequest. executeRequest sets the timeouts, any credentials, the correlation and
 * Datasource headers and the audit user id, then checks the status and deserializes the body.
 * enviaRespuesta writes the "#NULL#" marker for a null object, and enviaRequisicaoToStr turns that
 * marker back into null.
 */
package solsatec;

import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileWriter;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Serializable;
import java.net.URI;
import java.util.Enumeration;
import java.util.Hashtable;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.httpclient.HostConfiguration;
import org.apache.commons.httpclient.HttpClient;
import org.apache.commons.httpclient.HttpStatus;
import org.apache.commons.httpclient.UsernamePasswordCredentials;
import org.apache.commons.httpclient.methods.PostMethod;

public abstract class RequisicionHttpToXML {

	/**
	 * Connection timeout in milliseconds (10 s), used only when a call gives no positive timeout
	 * of its own.
	 */
	public static int TIME_OUT = 10 * 1000;

	public static int RETRY_COUNT = 1;

	/**
	 * Read timeout in milliseconds (40 s), used only when no positive per-call timeout is given;
	 * setTIME_OUT_RESPUESTA changes it for all later calls.
	 */
	public static int TIME_OUT_RESPUESTA = 40 * 1000;

	/**
	 * Mutable static sent as the "usuarioAuditId" POST parameter on each request built by
	 * executeRequest; it stays -1 until something assigns it.
	 */
	public static Long usuarioAuditId = -1L;

	/**
	 * Envia requisicion y recibe respuesta en Inputstream.
	 *
	 * @param unHost
	 *            URL donde recibira la requisicion.
	 * @param unosParametros
	 *            Parametros en formato "nombreParametro=valorParametro".
	 * @return Respuesta de la requisicion en InputStream.
	 */
	public static InputStream enviaRequisicao(String unHost, String[] unosParametros) throws Exception {
		// A timeout of 0 makes executeRequest fall back to TIME_OUT and TIME_OUT_RESPUESTA.
		return enviaRequisicao(unHost, unosParametros, 0);
	}

	public static InputStream enviaRequisicao(String unHost, String[] unosParametros, Integer timeOutRequisicion) throws Exception {
		return enviaRequisicao(null, unHost, unosParametros, timeOutRequisicion);
	}

	public static InputStream enviaRequisicao(String datasource, String unHost, String[] unosParametros) throws Exception {
		return enviaRequisicao(datasource, unHost, unosParametros, 0);
	}

	public static InputStream enviaRequisicao(String datasource, String unHost, String[] unosParametros, Integer timeOutRequisicion) throws Exception {
		Parameters parameters = new Parameters();
		parameters.setHttpSite(unHost);
		Hashtable misParametrosHash = new Hashtable();
		for (int miI = 0; miI < unosParametros.length; miI++) {
			// The limit of 2 keeps any further '=' in the value, so "a=b=c" gives key "a" and
			// value "b=c". Hashtable rejects null values, so "a=" or a bare "a" maps to the string
			// "null". A repeated key keeps its last value.
			String[] miString = unosParametros[miI].split("=", 2);
			if (miString.length > 1 && miString[1].length() > 0) {
				misParametrosHash.put(miString[0], miString[1]);
			} else {
				misParametrosHash.put(miString[0], "null");
			}
		}
		if (Session.getInstace() != null) {
			// Added after the caller's pairs, so it replaces any caller-supplied "printLog" value.
			misParametrosHash.put("printLog", Session.getInstace().getLogParameters());
		}
		
		return executeRequest(datasource, unHost, misParametrosHash, parameters, timeOutRequisicion);
	}

	/**
	 * Envia requisicion y recibe respuesta en String.
	 *
	 * @param unHost
	 *            URL donde recibira la requisicion.
	 * @param unosParametros
	 *            Parametros en formato "nombreParametro=valorParametro".
	 * @return Respuesta de la requisicion en String.
	 */
	public static String enviaRequisicaoToStr(String unHost, String[] unosParametros) throws Exception {
		InputStream miIS = enviaRequisicao(unHost, unosParametros);

		BufferedReader miBr;

		miBr = new BufferedReader(new InputStreamReader(miIS));

		StringBuilder miResponse = new StringBuilder("");

		String miStrIS = "";
		// readLine drops line breaks, so the reply's lines are joined with no separator between
		// them.
		while ((miStrIS = miBr.readLine()) != null) {
			miResponse.append(miStrIS);
		}
		miBr.close();

		// Any reply containing the marker that enviaRespuesta writes for a null object is reported
		// as null, even if the marker is only part of the text.
		return (miResponse.toString().indexOf("#NULL#") != -1) ? null : miResponse.toString();
	}

	/**
	 * Reencamina Requisicion via POST al siguiente HOST.
	 *
	 * @param unHost
	 *            URL donde recibira la requisicion.
	 * @param request
	 *            Requisicion a ser procesada.
	 */
	public static String reenviaRequisicaoToStr(String unHost, HttpServletRequest request) throws Exception {
		return reenviaRequisicaoToStr(null, unHost, request);
	}

	public static String reenviaRequisicaoToStr(String ds, String unHost, HttpServletRequest request) throws Exception {
		InputStream miIS = reenviaRequisicao(ds, unHost, request);

		BufferedReader miBr;

		miBr = new BufferedReader(new InputStreamReader(miIS));

		StringBuilder miResponse = new StringBuilder("");

		String miStrIS = "";
		while ((miStrIS = miBr.readLine()) != null) {
			miResponse.append(miStrIS);
		}
		miBr.close();

		// Unlike enviaRequisicaoToStr, this does not map the "#NULL#" marker to null.
		return miResponse.toString();
	}

	/**
	 * Reencamina Requisicion via POST al siguiente HOST.
	 *
	 * @param unHost
	 *            URL donde recibira la requisicion.
	 * @param request
	 *            Requisicion a ser procesada.
	 */
	public static InputStream reenviaRequisicao(String ds, String unHost, HttpServletRequest request) throws Exception {
		String requisicion = unHost.substring(0, unHost.indexOf(".do")) + ".do";

		Parameters parameters = new Parameters();
		parameters.setHttpSite(requisicion);
		Hashtable misParametros = new Hashtable();

		Enumeration misDatos = request.getParameterNames();
		while (misDatos.hasMoreElements()) {
			Object miDato = misDatos.nextElement();
			// getParameter yields only the first value of a multi-valued parameter, and a null
			// value is sent as the string "null".
			misParametros.put(miDato.toString(), (request.getParameter(miDato.toString()) == null) ? "null" : request.getParameter(miDato.toString()));
		}

		Enumeration misDatosAtributos = request.getAttributeNames();
		while (misDatosAtributos.hasMoreElements()) {
			Object miDato = misDatosAtributos.nextElement();
			// Only String attributes are forwarded. They are put after the parameters, so an
			// attribute replaces a parameter of the same name.
			if (request.getAttribute(miDato.toString()) instanceof String) {
				misParametros.put(miDato.toString(), (String) request.getAttribute(miDato.toString()));
			}
		}

		// This overload passes a timeout of 0, so forwarded requests always use the default
		// timeouts.
		return executeRequest(ds, requisicion, misParametros, parameters);
	}

	/**
	 * Envia el objeto serializado como respuesta, o "#NULL#" si es nulo.
	 */
	public static void enviaRespuesta(HttpServletResponse unoResponse, Serializable unObjetoResponse) throws Exception {
		// Once the response is committed nothing is written, and the object is dropped with only a
		// console message.
		if (unoResponse.isCommitted()) {
			System.out.println("*** Resposta ja enviada");
		} else {
			unoResponse.setContentType("application/octet-stream");
			if (unObjetoResponse != null) {
				// A StringBuilder is turned into a String first, so it gets the same
				// line-separator handling.
				if (unObjetoResponse instanceof StringBuilder) {
					unObjetoResponse = ((StringBuilder) unObjetoResponse).toString();
				}
				if (unObjetoResponse instanceof String) {
					String miNewLine = System.getProperty("line.separator");
					String responseStrToXML = (String) unObjetoResponse;
					// The platform line separator is used as a regex and replaced by a space, so
					// on Unix "a\nb" is sent as "a b".
					unObjetoResponse = responseStrToXML.replaceAll(miNewLine, " ");
				}
			} else {
				unObjetoResponse = "#NULL#";
			}
			byte[] deflated = Serializador.ObjToByteArr(unObjetoResponse);
			// The length is that of the serialized bytes, which are all written in one call before
			// the stream is closed.
			unoResponse.setContentLength(deflated.length);

			BufferedOutputStream bos = new BufferedOutputStream(unoResponse.getOutputStream());
			bos.write(deflated);
			bos.flush();
			bos.close();
		}
	}

	public static void enviaRespuestaJs(HttpServletResponse unoResponse, String unObjetoResponse) throws Exception {
		unoResponse.setContentType("application/json");
		// A null reply is sent as the empty JSON object.
		if (unObjetoResponse == null) {
			unObjetoResponse = "{}";
		}
		unoResponse.getWriter().write(unObjetoResponse);
	}

	private void estadistica(String cadena) throws Exception {
		try {
			File miEstadistica = new File(new URI(RequisicionHttpToXML.class.getResource("/") + "estadistica.txt"));
			if (!miEstadistica.exists()) {
				if (!miEstadistica.createNewFile()) {
					throw new Exception("No se pudo crear la estadistica : estadistica.txt");
				}
			}

			FileWriter out = new FileWriter(miEstadistica);
			out.close();
		} catch (Exception e) {

		}
	}

	private static InputStream executeRequest(String ds, String unHost, Hashtable misParametros, Parameters parameters) throws Exception {
		// Passes a timeout of 0, which selects the static defaults.
		return executeRequest(ds, unHost, misParametros, parameters, 0);
	}

	private static InputStream executeRequest(String ds, String unHost, Hashtable misParametros, Parameters parameters, Integer timeOutRequisicion)
			throws Exception {
		int status = 0;
		PostMethod post = new PostMethod(parameters.getHttpSite());

		try {
			String correlationTotalbusId;
			// The value under "correlationTotalbusId" is copied into a header of the same name.
			// Any exception here is only logged, so the request still goes out.
			if (misParametros != null && !misParametros.isEmpty()) {
				correlationTotalbusId = (String) misParametros.get("correlationTotalbusId");
				post.addRequestHeader("correlationTotalbusId", correlationTotalbusId);
			}
		} catch (Exception e) {
			System.err.println("Erro ao definir o correlationTotalbusId.");
		}

		HttpClient cliente = null;

		try {
			cliente = ClienteRequisicionHttp.getInstancia();
			// A positive per-call value sets both timeouts: 5000 gives 5 s to connect and 5 s to
			// read. A value of 0 or null gives 10 s and 40 s.
			cliente.setConnectionTimeout(timeOutRequisicion != null && timeOutRequisicion > 0 ? timeOutRequisicion : TIME_OUT);
			cliente.setTimeout(timeOutRequisicion != null && timeOutRequisicion > 0 ? timeOutRequisicion : TIME_OUT_RESPUESTA);
			UsernamePasswordCredentials miCred = parameters.getCredentials();

			// Credentials go to the proxy when Parameters reports one, else to the target host. No
			// credentials means neither is set.
			if (miCred != null) {
				if (parameters.isProxied()) {
					HostConfiguration hc = new HostConfiguration();
					hc.setProxy(parameters.getProxy(), parameters.getProxyPort());
					cliente.setHostConfiguration(hc);
					cliente.getState().setProxyCredentials(null, null, miCred);
				} else {
					cliente.getState().setCredentials(null, null, miCred);
				}
			}

			String param = "";
			// misParametros must be non-null at this point, even though the header step above
			// tolerates null.
			Enumeration misDatos = misParametros.keys();
			while (misDatos.hasMoreElements()) {
				Object miDato = misDatos.nextElement();
					post.addParameter(miDato.toString(), misParametros.get(miDato).toString());
					param = param + miDato.toString() +"="+misParametros.get(miDato).toString()+";";
			}

			try {
				// A failure here, such as a null usuarioAuditId, is only logged, and the request
				// is sent without the audit id.
				post.addParameter("usuarioAuditId", usuarioAuditId.toString());
			} catch (Exception e) {
				System.err.println("Erro ao definir o ID do usuario para auditoria.");
			}

			if (ds != null) {
				post.addRequestHeader("Datasource", ds);
			}

			status = cliente.executeMethod(post);

			// The whole body is buffered before the connection is released, so the connection is
			// freed even when the status check below throws.
			byte[] res = post.getResponseBody();
			post.releaseConnection();

			if (status != HttpStatus.SC_OK) {
				throw new Exception("Existió una Excepción en Servidor. Favor de verificar el log. (HTTP status code: " + status + ")");
			}

			Serializable objeto = null;
			String verificarResposta = new String(res);
			// The raw bytes are searched case-insensitively, so any body containing "exception" is
			// raised as an error whose message is that text, before any deserializing.
			if (verificarResposta.toLowerCase().contains("exception")) {
				throw new Exception(verificarResposta);
			} else {
				try {
					objeto = (Serializable) Serializador.byteArrToObj(res);
				} catch (Exception e) {
					e.printStackTrace();
					throw new Exception("Existió una Excepción en Servidor. Favor de verificar el log. " + e.toString());
				}

				byte[] data = null;
				if (objeto instanceof String) {
					String texto = (String) objeto;
					// A String reply loses tabs, line feeds, vertical tabs, form feeds and
					// carriage returns, so "a\r\nb" becomes "ab", and is encoded with the platform
					// charset. Any other object must be a byte[], or the cast throws.
					data = texto.replaceAll("[\\t\\n\\x0B\\f\\r]", "").getBytes();
				} else {
					data = (byte[]) objeto;
				}
				InputStream inflated = new ByteArrayInputStream(data);
				return inflated;
			}
		} catch (Exception e) {
			// Every failure is printed and rethrown unchanged.
			e.printStackTrace();
			throw e;
		}
	}

	public static void setTIME_OUT_RESPUESTA(int time_out_respuesta) {
		TIME_OUT_RESPUESTA = time_out_respuesta;
	}

}
